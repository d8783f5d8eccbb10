package com.lz.lswbuyer.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.msg.JiaoYiMsgActivity;
import com.lz.lswbuyer.ui.my.UserLoginActivity;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import lsw.app.buyer.user.account.login.LoginActivity;
import server.MineApi;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 25 (G1): the message tab, opened before the login, asks for one; after logging in from the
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
        AccountSeed.signOut();
        MineApi.addMessage(s, u.id, 2, "交易消息", "您的订单已发货", 4242);
        MineApi.addMessage(s, u.id, 3, "供求消息", "您的求购有了新报价", 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", 3);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        ShadowActivity shadowMain = shadowOf(main);
        TestServer.waitUntil(() -> shadowMain.peekNextStartedActivity() != null);
        assertEquals(UserLoginActivity.class.getName(), shadowMain.getNextStartedActivity().getComponent().getClassName());

        // 我的 -> 去登录 (the newest login)
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        ShadowActivity.IntentForResult request = shadowMain.getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(request.intent)).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(u.mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText("pass123");
        login.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(login::isFinishing);
        shadowMain.receiveResult(request.intent, Activity.RESULT_OK, null);

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        ListView list = (ListView) main.findViewById(R.id.rvMsgList);
        TestServer.waitUntil(() -> HomeSeed.texts(list).contains("您的订单已发货"));
        List<String> shown = HomeSeed.texts(list);
        assertTrue(shown.toString(), shown.contains("您的求购有了新报价") && shown.contains("欢迎使用，祝您采购愉快"));

        int trade = 0;
        while (!HomeSeed.texts(list.getAdapter().getView(trade, null, list)).contains("您的订单已发货")) trade++;
        list.performItemClick(list.getChildAt(trade), trade, trade);
        Intent page = shadowMain.getNextStartedActivity();
        assertEquals(JiaoYiMsgActivity.class.getName(), page.getComponent().getClassName());
        JiaoYiMsgActivity detail = Robolectric.buildActivity(JiaoYiMsgActivity.class, page).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.tvHf);
        TestServer.waitUntil(() -> "您的订单已发货".equals(content.getText().toString()));
    }
}
