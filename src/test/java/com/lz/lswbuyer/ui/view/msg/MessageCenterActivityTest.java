/*
 * Checks the message center against the test server. Each test creates its own user, signs it in
 * and stores a message for that user, then waits for the list to show the message. The second test
 * then long-presses the message's row and picks 删除 from the menu that opens. It checks that the
 * row has left the list and that the server no longer holds the message.
 */
package com.lz.lswbuyer.ui.view.msg;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import server.MineApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The message center lists the messages the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    static {
        // Starting the server in the class initializer puts it up before any test here calls
        // TestServer.server().
        TestServer.start();
    }

    @Test
    public void listsTheServersMessages() {
        Store s = TestServer.server().store();
        Store.User u = s.addUser("message-user", "13600000025", "123456");
        AppUserInfo info = new AppUserInfo();
        info.setId(String.valueOf(u.id));
        info.setUserName(u.userName);
        info.setToken(s.login(u));
        AppUserManager.getInstance().setAppUserInfo(info);
        // The user info, the online flag and the token on BaseApplication are all set before the
        // activity is built, so its first request already carries the sign-in.
        AppUserManager.getInstance().setOnline(true);
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(info.getToken());
        MineApi.addMessage(s, u.id, 2, "交易消息", "您的订单已发货", 4242);

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View list = activity.findViewById(R.id.msgCenter);
        // settle runs on every poll and is part of the condition, so the texts are read only once
        // it returns true.
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.texts(list).contains("您的订单已发货"));
        // The welcome line is expected in the same list, beside the server's message.
        assertTrue(HomeSeed.texts(list).toString(), HomeSeed.texts(list).contains("欢迎使用，祝您采购愉快"));
    }

    @Test
    public void longPressedMessageDeletedFromItsMenuLeavesTheList() {
        Store s = TestServer.server().store();
        Store.User u = s.addUser("message-deleter", "13600000026", "123456");
        AccountSeed.signIn(s, u);
        MineApi.Message m = MineApi.addMessage(s, u.id, 2, "交易消息", "这条消息要删除", 4343);

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.msgCenter);
        TestServer.waitUntil(() -> HomeSeed.settle(list) && HomeSeed.findText(list, "这条消息要删除") != null);
        // The found view is a text inside a row; the loop below climbs its parents until it
        // reaches the list's direct child, the row that takes the long press.
        View row = HomeSeed.findText(list, "这条消息要删除");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("a long press on a message opens no menu", dialog);
        ListView menu = dialog.getListView();
        HomeSeed.settle(menu);
        HomeSeed.clickCell(HomeSeed.findText(menu, "删除"));

        TestServer.waitUntil(() -> HomeSeed.settle(list) && !HomeSeed.texts(list).contains("这条消息要删除"));
        // Checking the server's list as well confirms that the delete reached the store and did
        // not only change the adapter.
        assertFalse(MineApi.messagesOf(s, u, 0).contains(m));
    }
}
