/*
 * Walks from an item detail page to its shop and checks the shop page. The page must show the
 * shop's name, list that shop's items and leave out another shop's item. The test then checks that
 * picking a category in the shop's search narrows the results grid. Item 9501 is seeded into the
 * shared store for the category check and removed in the finally block. Each screen is built by
 * hand from the intent its predecessor started, with polling wherever data comes from the server.
 * target is a package-level helper that ShopBasicInfoActivityTest also uses.
 */
package com.fenbelix.buyer.shop;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.buyer.adapter.StarShopAdapter;
import com.fenbelix.network.HeadData;
import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lsw.app.buyer.basic.item.detail.ItemDetailContainerActivity;
import lsw.app.content.ItemIntentManager;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a shop from an item shows the shop's name and its items; its categories filter them. */
@RunWith(RobolectricTestRunner.class)
public class StarShopActivityTest {

    static {
        // Runs at class load, before the @BeforeClass method repeats the same start.
        TestServer.start();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void openingAShopFromAnItemShowsItsNameItemsAndCategories() {
        HeadData.getInstance().deviceId = "robolectric-device";   // no ANDROID_ID under Robolectric
        HeadData.getInstance().clientCodeLS = "robolectric-device";
        HomeSeed.addItem(TestServer.server().store(), 9501, 11, "测试全棉府绸", 30);   // shop 501, 棉布
        // Everything after the seeding sits in the try, so item 9501 is removed even when an
        // assertion fails.
        try {
            ItemDetailContainerActivity detail = Robolectric.buildActivity(ItemDetailContainerActivity.class,
                    ItemIntentManager.buildItemDetailsIntent("1001")).setup().get();
            View page = detail.findViewById(R.id.view_pager);
            TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "杭州丝绸坊") != null);
            // The shop name is found as a text inside the detail pager, and the row holding it is
            // clicked to start the shop screen.
            HomeSeed.clickRow(HomeSeed.findText(page, "杭州丝绸坊"));
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(StarShopActivity.class.getName(), target(next));

            StarShopActivity shop = Robolectric.buildActivity(StarShopActivity.class, next).setup().get();
            TextView name = (TextView) shop.findViewById(R.id.starShopName);
            View root = shop.findViewById(R.id.container);
            TestServer.waitUntil(() -> HomeSeed.settle(root) && "杭州丝绸坊".equals(name.getText().toString()));
            TabLayout tabs = (TabLayout) shop.findViewById(R.id.sticky_indicator);
            ViewPager pager = (ViewPager) shop.findViewById(R.id.sticky_vp);
            // The tabs are built after the shop data loads. The test waits for exactly two tabs so
            // that index 1 exists before it is selected.
            TestServer.waitUntil(() -> HomeSeed.settle(root) && tabs.getTabCount() == 2);
            tabs.getTabAt(1).select();                                             // 宝贝
            // The texts are read from the view of the adapter's fragment at position 1. The
            // pager's own children may hold other pages.
            View items = ((StarShopAdapter) pager.getAdapter()).getItem(1).getView();
            // Waiting on the seeded item's name ensures the item list has loaded before all its
            // texts are collected.
            TestServer.waitUntil(() -> HomeSeed.settle(root) && HomeSeed.findText(items, "测试全棉府绸") != null);
            List<String> shown = HomeSeed.texts(items);
            assertTrue(shown.toString(), shown.contains("真丝双绉") && shown.contains("真丝素绉缎"));
            // List.contains compares whole strings, so the seeded item's longer name does not trip
            // this check even though it contains this one.
            assertFalse(shown.toString(), shown.contains("全棉府绸"));             // an item of shop 502

            // the shop's categories (in its item search) filter the items
            shop.findViewById(R.id.textSearch).performClick();
            // The search bar's click starts StarShopSearchActivity, whose intent is taken here and
            // built below.
            Intent search = shadowOf(shop).getNextStartedActivity();
            StarShopSearchActivity results = Robolectric.buildActivity(StarShopSearchActivity.class, search).setup().get();
            View content = results.findViewById(R.id.drawerLayout);
            // Opening the category panel triggers the category request. The right list gets an
            // adapter with rows only once that answer has arrived.
            results.findViewById(R.id.shopCategory).performClick();
            ListView right = (ListView) results.findViewById(R.id.listViewRight);
            TestServer.waitUntil(() -> HomeSeed.settle(content) && right.getAdapter() != null && right.getAdapter().getCount() > 0);
            ListView left = (ListView) results.findViewById(R.id.listViewLeft);
            // The index of the cotton category in the left list's texts is used as the row
            // position. This assumes the texts come in row order starting at position 0.
            int cotton = HomeSeed.texts(left).indexOf("棉布");
            // The same index serves as child index, position and id, matching how the list was
            // read.
            left.performItemClick(left.getChildAt(cotton), cotton, cotton);
            // Lets the left click's handling run, so the right list shows that category's entries
            // before its first row is clicked.
            HomeSeed.settle(content);
            right.performItemClick(right.getChildAt(0), 0, 0);
            View grid = results.findViewById(R.id.gridView);
            // The seeded item belongs to the chosen category, so its appearance in the grid shows
            // the filtered search has returned.
            TestServer.waitUntil(() -> HomeSeed.settle(content) && HomeSeed.findText(grid, "测试全棉府绸") != null);
            List<String> filtered = HomeSeed.texts(grid);
            // The silk item from the shop page is not in the chosen category, so a grid that still
            // lists it was not filtered.
            assertFalse(filtered.toString(), filtered.contains("真丝双绉"));
        } finally {
            // The key is a long literal, matching the 1001L used elsewhere to read items. In a map
            // keyed by Long, an int literal would box to Integer and remove nothing.
            TestServer.server().store().items.remove(9501L);
        }
    }

    static String target(Intent intent) {
        // Resolving through the package manager names the handling activity even when the intent
        // carries only an action or data.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // When nothing resolves, the component's string is returned instead ("null" when the
        // intent has none). That string will not equal a plain class name, so the caller's
        // assertEquals fails and shows it.
        return info == null ? String.valueOf(intent.getComponent()) : info.activityInfo.name;
    }
}
