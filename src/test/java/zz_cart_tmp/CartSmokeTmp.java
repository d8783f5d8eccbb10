package zz_cart_tmp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lsw.basic.core.AppUserManager;
import server.AddressApi;
import server.CartApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

/** Temporary smoke run of the older cart, confirm and address screens (not kept). */
@RunWith(RobolectricTestRunner.class)
public class CartSmokeTmp {
    static {
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static void show(String name, Activity a) {
        View d = a.getWindow().getDecorView();
        try {
            TestServer.waitUntil(() -> HomeSeed.settle(d) && HomeSeed.texts(d).size() > 3 && false);
        } catch (AssertionError ignored) {
        }
        System.out.println("SMOKE " + name + " finishing=" + a.isFinishing() + " texts=" + HomeSeed.texts(d));
    }

    private static <A extends Activity> void run(String name, Class<A> type, Intent intent) {
        try {
            A a = Robolectric.buildActivity(type, intent).setup().get();
            show(name, a);
        } catch (Throwable t) {
            System.out.println("SMOKE " + name + " CRASH " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void smoke() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "smoke-buyer");
        App.isLogin = true;
        App.setToken(AppUserManager.getInstance().getAppUserInfo().getToken());
        com.fenbelix.network.HeadData.getInstance().deviceId = "robolectric-device";
        CartApi.add(s, u, 1003, 10031, 2, 2);
        android.content.Context c = RuntimeEnvironment.getApplication();
        run("G2 cart", com.lz.lswbuyer.ui.view.cart.ShoppingCartActivity.class, new Intent(c, com.lz.lswbuyer.ui.view.cart.ShoppingCartActivity.class));
        run("G3 coupons", com.fenbelix.buyer.coupons.CouponActivity.class, new Intent(c, com.fenbelix.buyer.coupons.CouponActivity.class));
        run("G3 coupon history", com.fenbelix.buyer.coupons.CouponHistoryActivity.class, new Intent(c, com.fenbelix.buyer.coupons.CouponHistoryActivity.class));
        Bundle b = new Bundle();
        b.putLong("shopId", 502);
        b.putIntArray("itemTypeIds", new int[]{2});
        run("G3 delivery", com.fenbelix.buyer.delivery.OrderDeliveryActivity.class, new Intent(c, com.fenbelix.buyer.delivery.OrderDeliveryActivity.class).putExtras(b));
        run("G3 zzs invoice", com.fenbelix.buyer.invoice.OrderZzsInvoiceActivity.class, new Intent(c, com.fenbelix.buyer.invoice.OrderZzsInvoiceActivity.class).putExtra("shopId", "502"));
        run("G2 vouchers", com.lz.lswbuyer.ui.view.user.VouchersActivity.class, new Intent(c, com.lz.lswbuyer.ui.view.user.VouchersActivity.class));
        run("G4 address list", lsw.app.buyer.user.address.UserAddressListActivity.class, new Intent(c, lsw.app.buyer.user.address.UserAddressListActivity.class));
        run("G4 area", lsw.app.buyer.user.area.AreaManagerActivity.class, new Intent("lsw.intent.action.ACTION_CHOOSE_AREA").setPackage(c.getPackageName()).setClass(c, lsw.app.buyer.user.area.AreaManagerActivity.class));
        run("G1 cart", com.lz.lswbuyer.ui.ShoppingCarActivity.class, new Intent(c, com.lz.lswbuyer.ui.ShoppingCarActivity.class));
        run("G1 addresses", com.lz.lswbuyer.ui.my.manager.ReceiveAddress.class, new Intent(c, com.lz.lswbuyer.ui.my.manager.ReceiveAddress.class));
    }
}
