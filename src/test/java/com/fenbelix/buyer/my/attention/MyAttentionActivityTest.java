package com.fenbelix.buyer.my.attention;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import server.Store;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 37: the followed items and shops list what the server holds; unfollowing an item removes it there
 * and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void followedItemsAndShopsComeFromServerAndUnfollowRemovesOne() {
        Store s = TestServer.server().store();
        Store.User u = s.addUser("attention-user", "13600000037", "123456");
        AppUserInfo info = new AppUserInfo();
        info.setId(String.valueOf(u.id));
        info.setUserName(u.userName);
        info.setToken(s.login(u));
        AppUserManager.getInstance().setAppUserInfo(info);
        AppUserManager.getInstance().setOnline(true);
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(info.getToken());
        s.setFavorite(u, "item", 1001, true);
        s.setFavorite(u, "item", 1003, true);
        s.setFavorite(u, "shop", 502, true);

        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        Fragment items = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        View itemList = items.getView();
        TestServer.waitUntil(() -> HomeSeed.settle(itemList) && HomeSeed.findText(itemList, "真丝双绉") != null
                && HomeSeed.findText(itemList, "全棉府绸") != null);

        // the shops page
        pager.setCurrentItem(1);
        View shopList = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        TestServer.waitUntil(() -> HomeSeed.settle(shopList) && HomeSeed.findText(shopList, s.shops.get(502L).name) != null);

        // unfollow the first item (long press menu "删除此关注", then confirm)
        pager.setCurrentItem(0);
        items.onContextItemSelected(new RoboMenu(activity).add(0, io.rong.imkit.R.id.menu_delete, 0, "删除此关注"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> !s.isFavorite(u, "item", 1001) && HomeSeed.settle(itemList)
                && HomeSeed.findText(itemList, "真丝双绉") == null);
        assertTrue(s.isFavorite(u, "item", 1003));
        assertNotNull(HomeSeed.findText(itemList, "全棉府绸"));
        assertNull(HomeSeed.findText(itemList, "真丝双绉"));
        assertFalse(activity.isFinishing());
    }
}
