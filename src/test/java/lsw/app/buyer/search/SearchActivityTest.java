/*
 * Seeds item 9201, opens the home tab, follows its search box to SearchActivity and searches twice
 * through the action bar box. The first keyword must list the seeded item without two other seeded
 * names, open the filter popup, and end up in the history list. The second keyword must show the
 * empty view. follow checks that each started intent resolves to the expected activity, and the
 * finally block removes the added item so later tests see the store as before.
 */
package lsw.app.buyer.search;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching a keyword from the home tab shows only the matching items, whose filter opens, and keeps
 * the keyword in the history; a keyword with no match shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void searchShowsOnlyMatchesAndKeepsHistory_noMatchShowsEmptyPage() {
        HomeSeed.addItem(TestServer.server().store(), 9201, 11, "香云纱提花", 88);
        try {
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, CommonIntentManager.buildMainIntent()).setup().get();
            // The home tab's fragment is found by its tag; clicking its search text only records a
            // started intent, which follow then reads.
            View homeView = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
            homeView.findViewById(R.id.text_search).performClick();
            // Under Robolectric a start only records the intent, so the next activity is built
            // from it by hand once follow has checked where it resolves.
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class, follow(main, SearchActivity.class)).setup().get();
            View history = search.findViewById(R.id.group_recycler_view);
            // The hot searches section comes from the server; its heading showing means the page
            // has loaded before any keyword is typed.
            TestServer.waitUntil(() -> HomeSeed.settle(history) && HomeSeed.findText(history, "热门搜索") != null);

            SearchItemActivity results = search(search, "香云纱");
            View grid = results.findViewById(R.id.recycler_grid);
            TestServer.waitUntil(() -> HomeSeed.settle(grid) && HomeSeed.findText(grid, "香云纱提花") != null);
            List<String> shown = HomeSeed.texts(grid);
            // The seeded match must be present and the other names absent, so the grid shows a
            // filtered result rather than the full list.
            assertTrue(shown.toString(), !shown.contains("真丝双绉") && !shown.contains("全棉府绸"));
            // The click is repeated in the poll because the filter popup opens only once the
            // filter conditions have arrived; a single early click could show nothing.
            TestServer.waitUntil(() -> {                                            // 筛选 on 全部
                results.findViewById(R.id.radio_filter).performClick();
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            });
            // Back on SearchActivity the history is refreshed later, so the poll waits for the
            // keyword to appear in it.
            TestServer.waitUntil(() -> HomeSeed.settle(history) && HomeSeed.findText(history, "香云纱") != null);
            assertNotNull(HomeSeed.findText(history, "历史搜索"));

            SearchItemActivity none = search(search, "没有这种布");
            // The keyword matches nothing, so the results page must switch its empty view to
            // VISIBLE.
            TestServer.waitUntil(() -> none.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        } finally {
            // Runs even when a check fails, so the seeded item never stays in the store for later
            // tests.
            TestServer.server().store().items.remove(9201L);
        }
    }

    /** Types the keyword into the action bar's search box and presses the keyboard's search key. */
    private static SearchItemActivity search(SearchActivity search, String keyword) {
        EditText box = search.getSupportActionBar().getCustomView().findViewById(R.id.search_view);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Robolectric.buildActivity(SearchItemActivity.class, follow(search, SearchItemActivity.class)).setup().get();
    }

    /**
     * Takes the next started intent, which Robolectric removes from its queue. It asserts that
     * there is one and that the package manager resolves it to the expected class, then returns
     * the intent for building that activity.
     */
    private static Intent follow(android.app.Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(expected.getName(), target.activityInfo.name);
        return next;
    }
}
