/*
 * Signs in a seeded user, opens "account safety", picks the login-password entry and submits the
 * change form with the SMS code the server recorded. The server's user object is then checked for
 * the new password. Each step waits on asynchronous server work before moving on: first the list
 * load, then the SMS request, then the submit that finishes the screen.
 */
package com.fenbelix.buyer.account.account.pwd;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lsw.app.buyer.user.account.safety.AccountSafetyActivity;
import lsw.app.content.AccountIntentManager;
import server.Store;
import testsupport.AccountSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * "account safety" lists the server's entries; "修改登录密码" opens the change screen, which
 * takes the old password, the new one twice and the SMS code, and the server then holds the new
 * password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChangePwdActivityTest {

    static {
        TestServer.start();
    }
    @Test
    public void changeLoginPasswordFromAccountSafety() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "oldpass1");
        AccountSeed.signIn(s, u);

        AccountSafetyActivity safety = Robolectric.buildActivity(AccountSafetyActivity.class,
                AccountIntentManager.buildSafetyIntent()).setup().get();
        ListView list = AccountSeed.find(safety.getWindow().getDecorView(), ListView.class);
        // The safety entries arrive from the server after setup, so clicking before the adapter
        // holds both entries would hit an empty or missing list.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 0 is the entry whose intent must resolve to the login-password change screen.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(safety).getNextStartedActivity();
        assertEquals(LoginChangePwdActivity.class.getName(), AccountSeed.target(open));

        LoginChangePwdActivity change = Robolectric.buildActivity(LoginChangePwdActivity.class, open).setup().get();
        change.findViewById(R.id.btn_getYZM).performClick();
        // The code exists only after the server handles the SMS request, so it is read from the
        // store only once it appears for the user's mobile.
        TestServer.waitUntil(() -> s.lastSmsCode(u.mobile) != null);
        ((EditText) change.findViewById(R.id.et_user_old_pwd)).setText("oldpass1");
        ((EditText) change.findViewById(R.id.et_user_pwd)).setText("newpass3");
        ((EditText) change.findViewById(R.id.et_user_check_pwd)).setText("newpass3");
        ((EditText) change.findViewById(R.id.et_YZM)).setText(s.lastSmsCode(u.mobile));
        change.findViewById(R.id.btn_signUp).performClick();
        // The screen finishing is the sign that the submit succeeded. Only after that is the
        // stored password compared.
        TestServer.waitUntil(change::isFinishing);
        assertEquals("newpass3", u.password);
    }
}
