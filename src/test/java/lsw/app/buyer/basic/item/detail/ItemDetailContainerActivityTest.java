package lsw.app.buyer.basic.item.detail;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lsw.app.buyer.search.item.SearchItemActivity;
import lsw.app.content.CategoryPageManager;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: opening an item from the results shows its name, price, pictures and specs from the server. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailContainerActivityTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void openingAnItemShowsNamePricePicturesAndSpecs() {
        HomeSeed.addItem(TestServer.server().store(), 9401, 12, "重磅真丝缎", 66);
        try {
            SearchItemActivity results = Robolectric.buildActivity(SearchItemActivity.class,
                    CategoryPageManager.buildFindItemIntent("重磅真丝缎", "0")).setup().get();
            View grid = results.findViewById(R.id.recycler_grid);
            TestServer.waitUntil(() -> HomeSeed.settle(grid) && HomeSeed.findText(grid, "重磅真丝缎") != null);
            HomeSeed.clickRow(HomeSeed.findText(grid, "重磅真丝缎"));

            Intent next = shadowOf(results).getNextStartedActivity();
            assertNotNull(next);
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            assertEquals(ItemDetailContainerActivity.class.getName(), target.activityInfo.name);
            ItemDetailContainerActivity detail = Robolectric.buildActivity(ItemDetailContainerActivity.class, next).setup().get();
            View page = detail.findViewById(R.id.view_pager);
            TestServer.waitUntil(() -> HomeSeed.settle(page) && HomeSeed.findText(page, "重磅真丝缎") != null);

            List<String> shown = HomeSeed.texts(page);
            assertTrue(shown.toString(), shown.contains("¥66.00/米"));   // price of the swatch
            assertTrue(shown.toString(), shown.contains("幅宽") && shown.contains("140cm")); // specs
            ViewPager pictures = page.findViewById(R.id.view_pager_banner);
            assertEquals(3, pictures.getAdapter().getCount());
        } finally {
            TestServer.server().store().items.remove(9401L);
        }
    }
}
