/*
 * Adds one line to the server's cart for a new user, then opens the old cart screen. The cart must
 * list both the line's shop name and its item name. The screen is given credentials by writing the
 * user's id and a fresh login token into DataManager's temp data before it is built.
 */
package com.lz.lswbuyer.ui;

import android.widget.ExpandableListView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.CartApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertTrue;

/** G1: the old cart, opened by its class, lists the server's cart lines with their names. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void cartListsTheServersLinesWithTheirNames() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "123456");
        Store.Item item = s.items.get(1001L);
        // Adds the first SKU of item 1001 to this user's server-side cart.
        CartApi.add(s, u, item.id, item.skus.get(0).id, 0, 2);
        DataManager data = DataManager.getInstance(RuntimeEnvironment.getApplication());
        data.saveTempData("id", String.valueOf(u.id));
        data.saveTempData("token", s.login(u));

        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.ivShoppingList);
        // The ExpandableListView's adapter counts visible group rows plus expanded child rows. One
        // shop group with its single line expanded gives 2.
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 2);
        List<String> shown = HomeSeed.texts(list);
        // The expected shop name is found through the item's shopId in the store.
        assertTrue(shown.toString(), shown.contains(s.shops.get(item.shopId).name) && shown.contains(item.name));
    }
}
