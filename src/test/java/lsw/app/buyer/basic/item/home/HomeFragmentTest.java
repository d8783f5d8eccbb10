/*
 * Checks the home tab of the main screen against the shared test server: banners, section rows,
 * recommended items, pull-to-refresh and the merchant row. Banners and shops are added to the
 * store before the screen is built and removed in finally blocks. Banner counts are read from the
 * carousel's indicator dots, because the number of dots follows the number of banners the server
 * returned.
 */
package lsw.app.buyer.basic.item.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lsw.app.content.CommonIntentManager;
import server.Store;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab shows the server's banners, sections and items; pulling to refresh asks again. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static {
        TestServer.start();
    }

    /** Makes the class (and so the server) start before Robolectric makes the Application. */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void homeTabShowsServerBannersSectionsAndItems_refreshAsksAgain() {
        Store store = TestServer.server().store();
        Store.Banner extra = new Store.Banner();
        extra.place = "home";
        extra.title = "新到花呢";
        extra.pic = "img/test-home-1.png";
        extra.targetUrl = "lsbuyer://m.shop.example/item/detail?id=1003";
        store.banners.add(extra);
        // The count is taken after the extra banner is added, so it is the number the first load
        // must show.
        int banners = store.banners.size();
        try {
            showsAndRefreshes(store, banners);
        } finally {
            // Removing by the picture prefix clears both this banner and the one the refresh step
            // adds, even if the test fails between the two.
            store.banners.removeIf(b -> b.pic.startsWith("img/test-home-"));
        }
    }

    @Test
    public void homeTabShowsMerchantRowWhenServerHasMoreShopsThanSlots() {
        Store store = TestServer.server().store();
        // Two more shops are added so the server has more shops than the four slots of the
        // merchant row, five in all as the note below states.
        for (long id = 9601; id <= 9602; id++) {
            Store.Shop shop = new Store.Shop();
            shop.id = id;
            shop.name = "测试商家" + id;
            shop.logo = "img/test-shop-" + id + ".png";
            shop.cityName = "绍兴市";
            store.shops.put(id, shop);
        }
        try {
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, CommonIntentManager.buildMainIntent()).setup().get();
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
            RecyclerView recycler = home.getView().findViewById(R.id.recycler);
            TestServer.waitUntil(() -> HomeSeed.settle(recycler) && recycler.getAdapter() != null
                    && recycler.getAdapter().getItemCount() == 6 && recycler.findViewHolderForAdapterPosition(5) != null);
            View merchants = recycler.findViewHolderForAdapterPosition(5).itemView; // "优质商家": 5 shops, 4 slots
            for (int slot : new int[] {R.id.fresco_template, R.id.fresco_template_one, R.id.fresco_template_two, R.id.fresco_template_three}) {
                // Every slot must have a click listener, so each shown shop can be opened.
                assertTrue(merchants.findViewById(slot).hasOnClickListeners());
            }
        } finally {
            store.shops.remove(9601L);
            store.shops.remove(9602L);
        }
    }

    private void showsAndRefreshes(Store store, int banners) {

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, CommonIntentManager.buildMainIntent()).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        RecyclerView recycler = home.getView().findViewById(R.id.recycler);

        TestServer.waitUntil(() -> HomeSeed.settle(recycler) && recycler.getAdapter() != null && bannerDots(recycler) == banners);
        // The page has six rows, and the merchant row test reads position 5 as the last of them.
        assertEquals(6, recycler.getAdapter().getItemCount());
        List<String> texts = HomeSeed.texts(recycler);
        assertTrue(texts.toString(), texts.contains("棉布"));           // category section
        assertTrue(texts.toString(), texts.contains("新品上架：真丝双绉")); // headline section (items)
        // The recommended grid shows exactly four items.
        assertEquals(4, ((android.widget.GridView) recycler.findViewById(R.id.recommend)).getAdapter().getCount()); // recommended items

        // pull to refresh: the server's new banner shows after the page asks again
        Store.Banner later = new Store.Banner();
        later.place = "home";
        later.title = "辅料上新";
        later.pic = "img/test-home-2.png";
        later.targetUrl = "lsbuyer://m.shop.example/item/detail?id=1005";
        store.banners.add(later);
        ((SwipeRefreshLayout.OnRefreshListener) home).onRefresh();
        // With one banner added, the dot count must grow from banners to banners + 1.
        TestServer.waitUntil(() -> HomeSeed.settle(recycler) && bannerDots(recycler) == banners + 1);
    }

    /**
     * Returns -1 while the banner view is not yet bound, so any wait for a real count keeps
     * waiting.
     */
    private static int bannerDots(RecyclerView recycler) {
        View banner = recycler.findViewById(R.id.convenient_banner);
        if (banner == null) return -1;
        ViewGroup frame = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        // The dots are the children of the second child of the banner's first child, one dot for
        // each banner page.
        return ((ViewGroup) frame.getChildAt(1)).getChildCount();
    }

}
