/*
 * Holds two tests on SearchItemActivity. The first seeds an item priced 120 in category 12,
 * reaches the results through the home 丝绸 entry, and sets an end price of 100 in the filter popup.
 * It then waits until that item leaves the grid while 真丝双绉 stays. The second opens the results
 * directly for category 12, which the conditions do not list, and checks that the filter button
 * neither finishes the activity nor fails to open once 面料 is chosen.
 */
package lsw.app.buyer.search.item;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lsw.app.content.CategoryPageManager;

import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the item results of a home category entry, a price filter narrows the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchItemActivityTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void priceFilterNarrowsTheResults() {
        HomeSeed.addItem(TestServer.server().store(), 9301, 12, "丝绸乔其纱", 120);
        try {
            // the home tab's category entry 丝绸 (of 面料)
            SearchItemActivity results = PaySeed.next(HomeSeed.tapHomeEntry("丝绸"), SearchItemActivity.class);
            View grid = results.findViewById(R.id.recycler_grid);
            // Both names must show first, so the later absence of the seeded item comes from the
            // filter and not from a slow load.
            TestServer.waitUntil(() -> HomeSeed.settle(grid) && HomeSeed.findText(grid, "丝绸乔其纱") != null
                    && HomeSeed.findText(grid, "真丝双绉") != null);

            // The filter popup opens only after the conditions have arrived, so the click is
            // retried until a popup exists.
            TestServer.waitUntil(() -> {
                results.findViewById(R.id.radio_filter).performClick();
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            });
            PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((TextView) filter.getContentView().findViewById(R.id.et_endPrice)).setText("100");
            // With an end price of 100, the seeded item at 120 falls outside the range, while 真丝双绉
            // must stay in the grid.
            filter.getContentView().findViewById(R.id.btn_ok).performClick();

            // The grid reloads after the filter is applied, so the test waits until it has settled
            // without the seeded item before reading its texts.
            TestServer.waitUntil(() -> HomeSeed.settle(grid) && HomeSeed.findText(grid, "丝绸乔其纱") == null);
            List<String> shown = HomeSeed.texts(grid);
            assertTrue(shown.toString(), shown.contains("真丝双绉"));
            assertFalse(shown.toString(), shown.contains("丝绸乔其纱"));
        } finally {
            // Removes the seeded item even when a check fails, so later tests see the store as
            // before.
            TestServer.server().store().items.remove(9301L);
        }
    }

    @Test
    public void filterOfACategoryTheConditionsDoNotListDoesNotCrash() {
        // 丝绸 is a sub-category (id 12); the server's conditions list only 全部 (0), 面料 (1) and 辅料 (2)
        SearchItemActivity results = Robolectric.buildActivity(SearchItemActivity.class,
                CategoryPageManager.buildFindItemIntent("丝绸", "12")).setup().get();
        // the category button opens its list once the conditions are in
        TestServer.waitUntil(() -> {
            // The class list only opens after the conditions arrive, so the click is retried until
            // a popup exists.
            results.findViewById(R.id.radio_class).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The same popup object is kept after dismissing it, and its content view is searched
        // again once the class button reopens it.
        classes.dismiss();

        results.findViewById(R.id.radio_filter).performClick();
        // With category 12 missing from the conditions, pressing the filter must leave the
        // activity running.
        assertFalse(results.isFinishing());

        // after choosing 面料 the filter opens
        results.findViewById(R.id.radio_class).performClick();
        HomeSeed.settle(classes.getContentView());
        HomeSeed.clickRow(HomeSeed.findText(classes.getContentView(), "面料"));
        // Once 面料, a category the conditions list, is chosen, the filter popup must show and hold
        // the end-price field.
        results.findViewById(R.id.radio_filter).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing() && filter.getContentView().findViewById(R.id.et_endPrice) != null);
    }
}
