/*
 * Seeds a shop whose name and business contain the keyword, switches the search bar to shop
 * search, submits the keyword from the keyboard and follows the intent to the results. The results
 * list must show the seeded shop and must not show a shop that lacks the keyword. The shop is
 * removed in finally so other tests see the store unchanged.
 */
package com.fenbelix.buyer.search;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lz.lswbuyer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lsw.app.buyer.search.SearchActivity;
import lsw.app.content.HomeIntentManager;
import server.Store;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Searching shops by a keyword shows the matching shops only. */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchResultActivityTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void shopSearchShowsMatchingShops() {
        Store store = TestServer.server().store();
        // The keyword "香云纱" appears in both name and business, so the shop matches on either
        // field.
        Store.Shop shop = new Store.Shop();
        shop.id = 9501;
        shop.name = "顺德香云纱工坊";
        shop.logo = "img/test-shop-9501.png";
        shop.provinceName = "广东省";
        shop.cityName = "佛山市";
        shop.district = "广东省 佛山市";
        shop.business = "香云纱 真丝";
        shop.companyNatureName = "生产厂家";
        shop.imUserId = "shop9501";
        store.shops.put(shop.id, shop);
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class, HomeIntentManager.buildSearchIntent()).setup().get();
            View bar = search.getSupportActionBar().getCustomView();
            ((AppCompatSpinner) bar.findViewById(R.id.spinner_search_action)).setSelection(1);
            TestServer.waitUntil(() -> true);
            EditText box = bar.findViewById(R.id.search_view);
            box.setText("香云纱");
            // The IME search action is what submits; the text alone starts nothing.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            Intent next = shadowOf(search).getNextStartedActivity();
            assertNotNull(next);
            // The search intent is resolved through the package manager so it need not name the
            // results class.
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            assertEquals(ShopSearchResultActivity.class.getName(), target.activityInfo.name);
            ShopSearchResultActivity results = Robolectric.buildActivity(ShopSearchResultActivity.class, next).setup().get();
            View list = results.findViewById(R.id.lv_shop);
            TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "顺德香云纱工坊") != null);
            List<String> shown = HomeSeed.texts(list);
            // The assertion message holds every listed text, so a failure shows what was shown.
            assertFalse(shown.toString(), shown.contains("柯桥棉纺"));
        } finally {
            // Runs even when an assertion fails, keeping shop 9501 out of the shared store.
            store.shops.remove(9501L);
        }
    }
}
