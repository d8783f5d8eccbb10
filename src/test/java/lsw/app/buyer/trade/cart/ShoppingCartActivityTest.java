package lsw.app.buyer.trade.cart;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;

import lsw.app.buyer.trade.order.ConfirmOrderActivity;
import lsw.app.content.HomeIntentManager;
import lsw.basic.core.AppUserManager;
import server.CartApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding an item from its page puts it in the server's cart; the home page's cart entry shows it; ticking a line totals it, the
 * plus button changes the quantity on the server and the total, delete removes the line and the empty
 * cart shows its empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    static {
        TestServer.start();
    }

    /** Runs before Robolectric makes the Application, so the static initializer has set "lsw.server". */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void cartShowsLinesAndChangesQuantityAndDeletes() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "cart-buyer");
        App.isLogin = true;
        App.setToken(AppUserManager.getInstance().getAppUserInfo().getToken());

        // the item page's 加入购物车 puts its colour card (样卡) into the server's cart
        Intent item = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", 1003L);
        GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, item).setup().get();
        View page = detail.getWindow().getDecorView();
        TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "全棉府绸") != null);
        detail.findViewById(R.id.btnDY).performClick();
        TestServer.waitUntil(() -> s.cartCount(u.id) == 1);
        Store.CartRow card = s.cart.stream().filter(r -> r.userId == u.id).findFirst().get();
        assertEquals(1003, card.itemId);
        assertEquals(1, card.itemTypeId);
        // a swatch line of another shop, already in the cart
        Store.CartRow row = CartApi.add(s, u, 1005, 10051, 2, 2);   // 树脂四眼纽扣 样品 2 颗 x 0.50

        Intent open = HomeIntentManager.buildShopCartIntent();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        assertEquals(ShoppingCartActivity.class.getName(), target.activityInfo.name);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, open).setup().get();
        View list = cart.findViewById(R.id.recycler_view);
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "全棉府绸") != null
                && HomeSeed.findText(list, "树脂四眼纽扣") != null);
        assertNotNull(HomeSeed.findText(list, "柯桥棉纺"));

        // tick the buttons line: 2 x 0.50; the plus button makes it 3 on the server and in the total
        TextView total = (TextView) cart.findViewById(R.id.text_total_price);
        rowOf(list, "树脂四眼纽扣").findViewById(R.id.checkbox).performClick();
        HomeSeed.settle(list);
        assertEquals("¥1.00", total.getText().toString());
        rowOf(list, "树脂四眼纽扣").findViewById(R.id.btn_add_quantity).performClick();
        TestServer.waitUntil(() -> row.quantity == 3 && "¥1.50".equals(total.getText().toString()));

        // delete both lines: the server's cart empties and the empty page shows; each delete reloads the cart,
        // and the second waits for the first one's reload, whose older reply would otherwise land last
        Object shown = ((RecyclerView) list).getAdapter();
        rowOf(list, "树脂四眼纽扣").findViewById(R.id.btn_delete).performClick();
        TestServer.waitUntil(() -> s.cartCount(u.id) == 1 && HomeSeed.settle(list)
                && ((RecyclerView) list).getAdapter() != shown && HomeSeed.findText(list, "树脂四眼纽扣") == null);
        rowOf(list, "全棉府绸").findViewById(R.id.btn_delete).performClick();
        TestServer.waitUntil(() -> s.cartCount(u.id) == 0 && HomeSeed.settle(cart.getWindow().getDecorView())
                && cart.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        TextView empty = (TextView) cart.findViewById(R.id.text_message);
        assertTrue(empty.getText().toString().contains("购物车还是空的"));
    }

    /** Ticking one of a shop's two lines and going to pay leaves the other line in the cart when the buyer comes back. */
    @Test
    public void uncheckedLineStaysAfterGoingToPayAndBack() {
        Store s = TestServer.server().store();
        Store.User u = OrderSeed.signInNewUser(s, "cart-partial-buyer");
        App.isLogin = true;
        App.setToken(AppUserManager.getInstance().getAppUserInfo().getToken());
        CartApi.add(s, u, 1003, 10031, 2, 2);   // 全棉府绸 样布 2 米 x 18.00, shop 502
        CartApi.add(s, u, 1004, 10041, 2, 1);   // 涤棉帆布 样布 1 米 x 15.00, shop 502

        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class,
                HomeIntentManager.buildShopCartIntent()).setup();
        ShoppingCartActivity cart = controller.get();
        View list = cart.findViewById(R.id.recycler_view);
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "全棉府绸") != null
                && HomeSeed.findText(list, "涤棉帆布") != null);
        rowOf(list, "全棉府绸").findViewById(R.id.checkbox).performClick();
        cart.findViewById(R.id.btn_go_pay).performClick();

        // the confirm page opens with the ticked line; the buyer presses back
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        confirm.onBackPressed();
        assertTrue(confirm.isFinishing());
        controller.restart().start().resume();

        // ticking the whole shop now buys both lines
        rowOf(list, "柯桥棉纺").findViewById(R.id.checkbox_shop_name).performClick();
        HomeSeed.settle(list);
        assertNotNull(HomeSeed.findText(list, "涤棉帆布"));
        assertEquals("¥51.00", ((TextView) cart.findViewById(R.id.text_total_price)).getText().toString());
    }

    /** The cart row (a direct child of the list) that shows the item. */
    private static View rowOf(View list, String itemName) {
        View row = HomeSeed.findText(list, itemName);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }
}
