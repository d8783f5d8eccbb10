/*
 * Exercises password reset from the login screen against the shared test server. A user is seeded
 * with an old password. "Forgot" is tapped, the ForgotPasswordActivity it started is built, and a
 * new password is submitted with the SMS code the server issued. The original login screen, still
 * alive, is then used to prove the old password fails and the new one succeeds.
 */
package lsw.app.buyer.user.account.pwd.find;

import android.widget.EditText;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lsw.app.buyer.user.account.login.LoginActivity;
import lsw.app.content.AccountIntentManager;
import server.Store;
import testsupport.AccountSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * "forgot password" on the login screen sets a new password with the SMS code; then the old
 * password is refused and the new one logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    static {
        // The server starts when the class is initialised, ahead of any activity built here.
        TestServer.start();
    }
    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "oldpass1");
        AccountSeed.signOut();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                AccountIntentManager.buildLoginIntent()).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        // The reset screen is built from exactly the intent the login screen started, so its
        // launch data is the app's own.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forgot.findViewById(R.id.edit_mobile)).setText(u.mobile);
        forgot.findViewById(R.id.btn_get_sms_code).performClick();
        ((EditText) forgot.findViewById(R.id.edit_sms_code)).setText(AccountSeed.smsPage(s));
        // The get-code button stays disabled during its countdown once a code has been sent.
        assertFalse(forgot.findViewById(R.id.btn_get_sms_code).isEnabled());
        ((EditText) forgot.findViewById(R.id.edit_password)).setText("newpass2");
        forgot.findViewById(R.id.btn_commit).performClick();
        // Reset is asynchronous; the screen finishing is the signal the server accepted it.
        TestServer.waitUntil(forgot::isFinishing);

        // Same login instance as before: it stays open behind the reset screen.
        EditText name = (EditText) login.findViewById(R.id.edit_user_name);
        EditText pwd = (EditText) login.findViewById(R.id.edit_password);
        name.setText(u.mobile);
        pwd.setText("oldpass1");
        login.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        pwd.setText("newpass2");
        login.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(login::isFinishing);
        // The store updates the seeded user record in place, so the reference captured at the
        // start shows the new password.
        assertEquals("newpass2", u.password);
    }
}
