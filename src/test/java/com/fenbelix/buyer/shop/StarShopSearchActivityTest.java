/*
 * Searches inside shop 501 and checks that the results grid lists that shop's matching items but
 * not a matching item of shop 502. Item 9511 is seeded for this and removed in the finally block.
 * The shop screen is built first and its name awaited, because the search screen is started from
 * it and receives the shop from its intent.
 */
package com.fenbelix.buyer.shop;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbelix.network.HeadData;
import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lsw.app.content.ShopIntentManager;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching inside a shop shows only that shop's matching items. */
@RunWith(RobolectricTestRunner.class)
public class StarShopSearchActivityTest {

    static {
        // Runs at class load; the @BeforeClass method repeats the start.
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void searchingInsideAShopShowsOnlyItsMatchingItems() {
        HeadData.getInstance().deviceId = "robolectric-device";   // no ANDROID_ID under Robolectric
        HeadData.getInstance().clientCodeLS = "robolectric-device";
        // addItem returns the stored item, and setting shopId on it moves the item to shop 502.
        // Its name contains the keyword, so a search that ignored the shop would list it.
        HomeSeed.addItem(TestServer.server().store(), 9511, 12, "测试真丝乔其", 40).shopId = 502;   // another shop's match
        try {
            StarShopActivity shop = Robolectric.buildActivity(StarShopActivity.class,
                    ShopIntentManager.buildShopHomeIntent("501", null)).setup().get();
            TextView name = (TextView) shop.findViewById(R.id.starShopName);
            View root = shop.findViewById(R.id.container);
            // The search button is only clicked after the shop has loaded.
            TestServer.waitUntil(() -> HomeSeed.settle(root) && "杭州丝绸坊".equals(name.getText().toString()));

            shop.findViewById(R.id.textSearch).performClick();
            Intent search = shadowOf(shop).getNextStartedActivity();
            StarShopSearchActivity results = Robolectric.buildActivity(StarShopSearchActivity.class, search).setup().get();
            EditText keyword = (EditText) results.findViewById(R.id.editSearch);
            keyword.setText("真丝");
            // Triggers the editor action as the keyboard's search key would. The text is set first
            // so the handler reads the keyword.
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            View grid = results.findViewById(R.id.gridView);
            View content = results.findViewById(R.id.drawerLayout);
            // Waits for one expected item before reading the grid, so the assertions below see the
            // finished result.
            TestServer.waitUntil(() -> HomeSeed.settle(content) && HomeSeed.findText(grid, "真丝双绉") != null);
            List<String> shown = HomeSeed.texts(grid);
            assertTrue(shown.toString(), shown.contains("真丝素绉缎"));
            // The other shop's item has the keyword in its name, so its absence shows the search
            // was limited to shop 501.
            assertFalse(shown.toString(), shown.contains("测试真丝乔其"));
        } finally {
            TestServer.server().store().items.remove(9511L);
        }
    }
}
