/*
 * Hosts HomeFragment in a bare FragmentActivity, since no app screen hosts it. The test waits
 * until the banner pager and the recommended-shop list match the store's counts. A click on the
 * last banner must start WebViewActivity with that banner's title under "t". A click on the first
 * shop must start ShopHomeActivity with that shop's id under "id".
 */
package com.lz.lswbuyer.ui.view.main;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.WebViewActivity;
import com.lz.lswbuyer.ui.view.shop.ShopHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The G2 home page (hosted by nothing in the app, so here by a plain activity) shows the server's
 * banners and recommended shops; a banner opens its web page, a recommended shop its shop home.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsServerBannersAndShops() {
        Store s = TestServer.server().store();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment(), HomeFragment.TAG).commitNow();
        View page = activity.findViewById(android.R.id.content);
        ViewPager banners = (ViewPager) page.findViewById(R.id.viewPager);
        RecyclerView shops = (RecyclerView) page.findViewById(R.id.recyclerRecommend);
        TestServer.waitUntil(() -> HomeSeed.settle(page)
                && banners.getAdapter().getCount() == s.banners.size()
                && shops.getAdapter().getItemCount() == s.shops.size());

        // The last banner's index; with three banners this is 2.
        int last = s.banners.size() - 1;
        banners.setCurrentItem(last, false);
        HomeSeed.settle(page);
        ((com.lz.lswbuyer.adapter.home.HomeBannerAdapter) banners.getAdapter()).getItemView(last).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(s.banners.get(last).title, web.getStringExtra("t"));

        shops.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        // The expected id is the first key in the store's shops map, which assumes the adapter
        // lists shops in that map's order. getLongExtra returns 0 when "id" is absent, so a
        // missing extra fails the assertion.
        assertEquals((long) s.shops.keySet().iterator().next(), shop.getLongExtra("id", 0));
    }
}
