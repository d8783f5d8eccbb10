package lsw.app.buyer.trade.cart;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lsw.app.content.HomeIntentManager;
import server.CartApi;
import server.Store;
import testsupport.HomeSeed;
import testsupport.OrderSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 14: the home page's cart entry shows what the server's cart holds; ticking a line totals it, the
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
        Store.CartRow row = CartApi.add(s, u, 1003, 10031, 2, 2);   // 全棉府绸 样布 2 米 x 18.00

        Intent open = HomeIntentManager.buildShopCartIntent();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        assertEquals(ShoppingCartActivity.class.getName(), target.activityInfo.name);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, open).setup().get();
        View list = cart.findViewById(R.id.recycler_view);
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "全棉府绸") != null);
        assertNotNull(HomeSeed.findText(list, "柯桥棉纺"));

        TextView total = (TextView) cart.findViewById(R.id.text_total_price);
        list.findViewById(R.id.checkbox).performClick();
        HomeSeed.settle(list);
        assertEquals("¥36.00", total.getText().toString());

        list.findViewById(R.id.btn_add_quantity).performClick();
        TestServer.waitUntil(() -> row.quantity == 3 && "¥54.00".equals(total.getText().toString()));

        list.findViewById(R.id.btn_delete).performClick();
        TestServer.waitUntil(() -> s.cartCount(u.id) == 0 && HomeSeed.settle(cart.getWindow().getDecorView())
                && cart.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        TextView empty = (TextView) cart.findViewById(R.id.text_message);
        assertTrue(empty.getText().toString().contains("购物车还是空的"));
    }
}
