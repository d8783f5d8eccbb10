/*
 * Tests the message tab of MainTabActivity opened with "tab" 3. Both tests log in through
 * logInAtTheRedirect. When a message request is made while logged out, the app starts
 * LoginActivity, and the helper fills that screen in and submits it. The first test checks the
 * listed messages after login and that a trade row opens JiaoYiMsgActivity. The second logs out
 * through SettingsActivity and then logs in as another user. The list must then drop the first
 * user's message and show only the second's.
 */
package com.lz.lswbuyer.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.msg.JiaoYiMsgActivity;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import lsw.app.buyer.user.account.login.LoginActivity;
import lsw.app.buyer.user.setting.SettingsActivity;
import server.MineApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1: the message tab, opened before the login, asks for one; after logging in from the
 * "mine" tab it lists the user's system, trade and supply messages, and a trade message opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    static {
        TestServer.start();
    }

    @Test
    public void messageTabListsTheUsersMessagesAfterLoginFromMine() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "pass123");
        // Starting logged out is what makes the tab's request end at the login screen.
        AccountSeed.signOut();
        MineApi.addMessage(s, u.id, 2, "交易消息", "您的订单已发货", 4242);
        MineApi.addMessage(s, u.id, 3, "供求消息", "您的求购有了新报价", 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", 3);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // The shadow is kept so the detail intent can be taken after the row click.
        ShadowActivity shadowMain = shadowOf(main);
        logInAtTheRedirect(main, u.mobile, "pass123");
        // Login must set both the user manager's online flag and App.isLogin.
        assertTrue(lsw.basic.core.AppUserManager.getInstance().isOnline() && com.lz.lswbuyer.App.isLogin);

        ListView list = (ListView) main.findViewById(R.id.rvMsgList);
        TestServer.waitUntil(() -> HomeSeed.texts(list).contains("您的订单已发货"));
        List<String> shown = HomeSeed.texts(list);
        // The welcome line is listed alongside the seeded messages, although this test does not
        // seed it.
        assertTrue(shown.toString(), shown.contains("您的求购有了新报价") && shown.contains("欢迎使用，祝您采购愉快"));

        // Finds the trade row's position by asking the adapter for a freshly built view per
        // position, independent of which rows are laid out.
        int trade = 0;
        while (!HomeSeed.texts(list.getAdapter().getView(trade, null, list)).contains("您的订单已发货")) trade++;
        // The found position is also used as child index and id, which assumes rows are laid out
        // from position 0.
        list.performItemClick(list.getChildAt(trade), trade, trade);
        Intent page = shadowMain.getNextStartedActivity();
        assertEquals(JiaoYiMsgActivity.class.getName(), page.getComponent().getClassName());
        JiaoYiMsgActivity detail = Robolectric.buildActivity(JiaoYiMsgActivity.class, page).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.tvHf);
        // The detail screen loads the message asynchronously, so the test polls for its text.
        TestServer.waitUntil(() -> "您的订单已发货".equals(content.getText().toString()));
    }

    @Test
    public void logoutEmptiesTheMessageTabAndTheNextLoginShowsOnlyItsMessages() {
        Store s = TestServer.server().store();
        Store.User first = AccountSeed.user(s, "pass123"), second = AccountSeed.user(s, "pass456");
        MineApi.addMessage(s, first.id, 2, "交易消息", "第一位的订单已发货", 0);
        MineApi.addMessage(s, second.id, 2, "交易消息", "第二位的订单已发货", 0);
        // The first user is signed in directly, so no login screen is involved here.
        AccountSeed.signIn(s, first);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), MainTabActivity.class).putExtra("tab", 3)).setup().get();
        ListView list = (ListView) main.findViewById(R.id.rvMsgList);
        TestServer.waitUntil(() -> HomeSeed.texts(list).contains("第一位的订单已发货"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After logout the first user's message must leave the list that is already shown.
        TestServer.waitUntil(() -> !HomeSeed.texts(list).contains("第一位的订单已发货"));
        shadowOf(settings).getNextStartedActivity();                                        // back to the main tabs
        ((MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get()).onRefresh();      // pull to reload
        // The reload after logout meets the not-logged-in answer again, so the login screen is
        // started once more for the second user.
        logInAtTheRedirect(main, second.mobile, "pass456");
        TestServer.waitUntil(() -> HomeSeed.texts(list).contains("第二位的订单已发货"));
        // Checked after the second login, so a list that kept the first user's data would fail
        // here.
        assertFalse(HomeSeed.texts(list).contains("第一位的订单已发货"));
    }

    /** Waits for the "not logged in" answer to open the app's login, and logs in there. */
    private static void logInAtTheRedirect(MainTabActivity main, String mobile, String password) {
        // Peeks rather than takes, leaving the started intent for PaySeed.next.
        TestServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = PaySeed.next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_confirm).performClick();
        // The login screen finishes once the login answer has been handled, so the checks that
        // follow see a logged-in app.
        TestServer.waitUntil(login::isFinishing);
    }
}
