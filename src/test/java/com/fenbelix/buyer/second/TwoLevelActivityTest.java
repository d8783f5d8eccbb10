/*
 * Opens the home tab's "面辅料频道" entry and checks the second-level page. Its top tabs are the root
 * categories, and its lower tabs are the sub-categories of the selected root, with items loaded
 * from the server. Selecting another top tab must replace both the sub tabs and the items. A
 * second test adds two root categories to the store and expects four top tabs. These are removed
 * in finally.
 */
package com.fenbelix.buyer.second;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;

/** The home tab's channel entry opens the second-level page with the root tabs, their sub-category tabs and items. */
@RunWith(RobolectricTestRunner.class)
public class TwoLevelActivityTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void channelEntryShowsTabsAndItems() {
        TwoLevelActivity channel = PaySeed.next(HomeSeed.tapHomeEntry("面辅料频道"), TwoLevelActivity.class);
        View root = channel.getWindow().getDecorView();
        TabLayout tops = (TabLayout) channel.findViewById(R.id.bannerTab);
        TabLayout subs = (TabLayout) channel.findViewById(R.id.tabs);
        // Tabs and items load from the server, so the lists are read only after the view tree
        // settles and an item of the first sub-category shows.
        TestServer.waitUntil(() -> HomeSeed.settle(root) && HomeSeed.findText(root, "全棉府绸") != null);
        assertEquals("面辅料频道", channel.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("面料", "辅料"), names(tops));
        assertEquals(Arrays.asList("棉布", "丝绸", "化纤"), names(subs));

        // Selecting the second root reloads its sub tabs and items. The wait is for an item
        // belonging to that root.
        tops.getTabAt(1).select();
        TestServer.waitUntil(() -> HomeSeed.settle(root) && HomeSeed.findText(root, "树脂四眼纽扣") != null);
        assertEquals(Arrays.asList("纽扣", "拉链"), names(subs));
    }

    @Test
    public void channelEntryWithFourRootCategoriesShowsFourTopTabs() {
        Store store = TestServer.server().store();
        // ids and roots are paired by index. For example, index 0 adds category 9003 named "坯布".
        long[] ids = {9003, 9004};
        String[] roots = {"坯布", "家纺"};
        for (int i = 0; i < ids.length; i++) {
            Store.Category root = new Store.Category();
            root.id = ids[i];
            root.name = roots[i];
            root.imgUrl = "img/test-cat-" + ids[i] + ".png";
            store.categories.put(root.id, root);
        }
        try {
            // the home's entry link now carries four ids and four names
            TwoLevelActivity channel = PaySeed.next(HomeSeed.tapHomeEntry("面辅料频道"), TwoLevelActivity.class);
            View root = channel.getWindow().getDecorView();
            TabLayout tops = (TabLayout) channel.findViewById(R.id.bannerTab);
            TestServer.waitUntil(() -> HomeSeed.settle(root) && HomeSeed.findText(root, "全棉府绸") != null);
            // The new roots follow the two existing ones in the order they were added.
            assertEquals(Arrays.asList("面料", "辅料", "坯布", "家纺"), names(tops));
        } finally {
            // Removing both ids keeps the other test's two-tab expectation valid.
            store.categories.remove(9003L);
            store.categories.remove(9004L);
        }
    }

    /**
     * Collects tab texts in tab order, so the list comparisons also check ordering.
     */
    private static List<String> names(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }
}
