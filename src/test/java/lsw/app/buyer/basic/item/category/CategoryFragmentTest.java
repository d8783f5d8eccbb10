/*
 * Adds a temporary category with one item to the shared store, opens the category tab of the main
 * screen, and checks its pager and labels. Choosing the new category must start SearchItemActivity
 * with an intent that lists only that category's items. The finally block removes both seeded
 * records, so other tests on the same store see the original data.
 */
package lsw.app.buyer.basic.item.category;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lsw.app.buyer.search.item.SearchItemActivity;
import lsw.app.content.CommonIntentManager;
import server.Store;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab lists the server's categories; choosing one shows its items. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void categoryTabListsServerCategories_choosingOneShowsItsItems() {
        Store store = TestServer.server().store();
        Store.Category knit = new Store.Category();
        // The new category goes under parentId 1, next to the existing 棉布 entry, so it appears in
        // the list the tab already shows.
        knit.id = 9014;
        knit.parentId = 1;
        knit.name = "针织";
        knit.imgUrl = "img/test-cat-9014.png";
        store.categories.put(knit.id, knit);
        // Item 9101 is placed in category 9014, which is what the result grid is expected to show.
        HomeSeed.addItem(store, 9101, 9014, "罗纹针织布", 26);
        try {
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, CommonIntentManager.buildMainIntent()).setup().get();
            ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
            // The tab1 fragment is created only after the tab is selected, so the test waits for
            // it before reading its view.
            TestServer.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null);
            Fragment categories = main.getSupportFragmentManager().findFragmentByTag("tab1");
            ViewPager pager = categories.getView().findViewById(R.id.view_pager_content);
            TestServer.waitUntil(() -> HomeSeed.settle(pager) && pager.getAdapter() != null
                    && HomeSeed.findText(pager, "针织") != null);
            // The pager has exactly two pages; 品类 and 成分 appear as their titles, and 棉布 is an
            // entry from the server's data.
            assertEquals(2, pager.getAdapter().getCount());
            List<String> shown = HomeSeed.texts(pager);
            assertTrue(shown.toString(), shown.contains("品类"));
            assertTrue(shown.toString(), shown.contains("成分"));
            assertTrue(shown.toString(), shown.contains("棉布"));

            HomeSeed.clickRow(HomeSeed.findText(pager, "针织"));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(next);
            // The intent is resolved through the package manager rather than read from its
            // component, so an implicit intent passes as long as it lands on SearchItemActivity.
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            assertEquals(SearchItemActivity.class.getName(), target.activityInfo.name);

            // The results screen is built from the very intent the click produced, so the category
            // filter it carries is the one under test.
            SearchItemActivity results = Robolectric.buildActivity(SearchItemActivity.class, next).setup().get();
            View grid = results.findViewById(R.id.recycler_grid);
            TestServer.waitUntil(() -> HomeSeed.settle(grid) && HomeSeed.findText(grid, "罗纹针织布") != null);
            // 全棉府绸 belongs to another category, so its absence shows the results are filtered
            // rather than showing all items.
            assertFalse(HomeSeed.texts(grid).contains("全棉府绸"));
        } finally {
            // The keys are boxed as Long; a plain int would box to Integer, match no key and leave
            // the record behind.
            store.items.remove(9101L);
            store.categories.remove(9014L);
        }
    }
}
