/*
 * Follows shop 502 from its page, opens "我的关注" from the mine tab and checks that both pages of the
 * follows screen show what the server holds. Two item favourites are seeded directly in the store.
 * The shop follow goes through the UI. Each unfollow is done by calling the page fragment's
 * context-item handler and confirming the dialog. Every wait combines the server's favourite state
 * with the refreshed list text, so a check never runs against a stale list.
 */
package com.fenbelix.buyer.my.attention;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fenbelix.buyer.shop.StarShopActivity;
import com.fenbelix.network.HeadData;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import lsw.app.content.ShopIntentManager;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A shop followed on its page and the followed items are listed under the "mine" tab's
 * follows entry, as the server holds them; unfollowing removes one there and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void followedItemsAndShopsComeFromServerAndUnfollowRemovesOne() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "123456");
        AccountSeed.signIn(s, u);
        HeadData.getInstance().deviceId = "robolectric-device";   // no ANDROID_ID under Robolectric
        // Items 1001 and 1003 are followed in the store before any screen loads, so the item list
        // must show both.
        s.setFavorite(u, "item", 1001, true);
        s.setFavorite(u, "item", 1003, true);

        // follow shop 502 on its page
        StarShopActivity shop = Robolectric.buildActivity(StarShopActivity.class,
                ShopIntentManager.buildShopHomeIntent("502", null)).setup().get();
        View follow = shop.findViewById(R.id.iv_attention_shop);
        // The follow button is clicked only after the shop container settles and the button is
        // actually shown.
        TestServer.waitUntil(() -> HomeSeed.settle(shop.findViewById(R.id.container)) && follow.isShown());
        follow.performClick();
        // Success is read from the server's favourite state, not from the button.
        TestServer.waitUntil(() -> s.isFavorite(u, "shop", 502));

        // mine -> my follows
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", 4)).setup().get();
        // The mine tab is the fragment tagged "tab4", opened here through the "tab" extra 4.
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        TestServer.waitUntil(() -> HomeSeed.settle(tab) && HomeSeed.findText(tab, "我的关注") != null);
        HomeSeed.clickCell(HomeSeed.findText(tab, "我的关注"));
        MyAttentionActivity activity = PaySeed.next(main, MyAttentionActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        Fragment items = pages.getItem(0);
        View itemList = items.getView();
        TestServer.waitUntil(() -> HomeSeed.settle(itemList) && HomeSeed.findText(itemList, "真丝双绉") != null
                && HomeSeed.findText(itemList, "全棉府绸") != null);

        // unfollow the first item (long press menu "删除此关注", then confirm)
        items.onContextItemSelected(new RoboMenu(activity).add(0, io.rong.imkit.R.id.menu_delete, 0, "删除此关注"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> !s.isFavorite(u, "item", 1001) && HomeSeed.settle(itemList)
                && HomeSeed.findText(itemList, "真丝双绉") == null);
        // Only the chosen item is unfollowed; item 1003 stays followed and listed.
        assertTrue(s.isFavorite(u, "item", 1003));
        assertNotNull(HomeSeed.findText(itemList, "全棉府绸"));

        // the shops page lists the shop; unfollowing it empties the list
        pager.setCurrentItem(1);
        Fragment shops = pages.getItem(1);
        View shopList = shops.getView();
        // The shop's display name is read from the store so the list check matches whatever the
        // server returns.
        String name = s.shops.get(502L).name;
        TestServer.waitUntil(() -> HomeSeed.settle(shopList) && HomeSeed.findText(shopList, name) != null);
        shops.onContextItemSelected(new RoboMenu(activity).add(1, io.rong.imkit.R.id.menu_delete, 0, "删除此关注"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> !s.isFavorite(u, "shop", 502) && HomeSeed.settle(shopList)
                && HomeSeed.findText(shopList, name) == null);
        // Unfollowing the shop leaves the item page as it was after the item unfollow.
        assertNull(HomeSeed.findText(itemList, "真丝双绉"));
        // The follows screen stays open once the shop list is empty.
        assertFalse(activity.isFinishing());
    }
}
