/*
 * Covers SMS-code login and its fallback to registration, both against the shared test server.
 * Each test opens LoginActivity from AccountIntentManager's login intent and switches to the SMS
 * page through smsPage. It enters a mobile, taps the get-code button, and reads the code the
 * server generated back from the store. The first test needs an existing user: the register
 * section stays hidden, a wrong code is refused, and the real code finishes login with RESULT_OK.
 * The second uses a mobile with no account: the register fields appear and submitting them creates
 * the user in the store.
 */
package lsw.app.buyer.user.account.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lsw.app.content.AccountIntentManager;
import lsw.basic.core.AppUserManager;
import server.Store;
import testsupport.AccountSeed;
import testsupport.TestServer;
import ui.view.CountdownTimerCompatButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the login screen the menu switches to SMS login; the captcha page sends the code and
 * the button counts down; a wrong code is refused, the code the server sent logs the user in. A
 * mobile with no account gets the register fields and registers through them.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginFragmentTest {

    static {
        // The server starts when the class is initialised, so it is running before any test builds
        // an activity.
        TestServer.start();
    }
    @Test
    public void smsCodeLogin() throws Exception {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "pass123");
        AccountSeed.signOut();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                AccountIntentManager.buildLoginIntent()).setup().get();
        assertEquals(LoginActivity.class.getName(), AccountSeed.target(AccountIntentManager.buildLoginIntent()));
        // The mobile and code fields belong to the SMS fragment, so every lookup below goes
        // through its view, not the activity.
        View page = smsPage(login);

        // the captcha page has the server send the code; the button counts down
        ((EditText) page.findViewById(R.id.edit_mobile)).setText(u.mobile);
        CountdownTimerCompatButton getCode = page.findViewById(R.id.btn_get_sms_code);
        getCode.performClick();
        // Reads the code the server just issued for this mobile, so the test never has to know how
        // codes are made.
        String code = AccountSeed.smsPage(s);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(getCode.isEnabled());
        // The hint must be digits followed by the resend suffix, e.g. "59秒后重发"; the actual hint is
        // the failure message.
        assertTrue(String.valueOf(getCode.getHint()), String.valueOf(getCode.getHint()).matches("\\d+秒后重发"));
        // An existing account gets no register section; compare the second test, where it becomes
        // visible.
        assertEquals(View.GONE, page.findViewById(R.id.lRegisterInfo).getVisibility());

        EditText codeField = page.findViewById(R.id.edit_sms_code);
        // Picks a code that cannot match the real one: if the server sent 000000 it tries 111111,
        // otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        codeField.setText(code);
        page.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(u.mobile, AppUserManager.getInstance().getAppUserInfo().getMobile());
    }

    @Test
    public void newMobileRegistersThroughRegisterFields() throws Exception {
        Store s = TestServer.server().store();
        // A mobile with no account in the store; this is what makes the page show the register
        // fields.
        String mobile = AccountSeed.freeMobile(s);
        AccountSeed.signOut();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                AccountIntentManager.buildLoginIntent()).setup().get();
        View page = smsPage(login);
        ((EditText) page.findViewById(R.id.edit_mobile)).setText(mobile);
        page.findViewById(R.id.btn_get_sms_code).performClick();
        String code = AccountSeed.smsPage(s);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lRegisterInfo).getVisibility());

        ((EditText) page.findViewById(R.id.edit_sms_code)).setText(code);
        ((EditText) page.findViewById(R.id.edit_password)).setText("newpass1");
        ((EditText) page.findViewById(R.id.edit_company_name)).setText("示例纺织");
        ((EditText) page.findViewById(R.id.edit_contacts)).setText("张三");
        page.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitUntil(login::isFinishing);
        // Registration is verified in the server's store, not in the app, to prove the fields
        // reached the server.
        Store.User u = s.userByMobile(mobile);
        assertNotNull(u);
        assertEquals("示例纺织", u.companyName);
        assertEquals("newpass1", u.password);
    }

    /** Switches the login screen to SMS login through its menu and returns the page shown. */
    private static View smsPage(LoginActivity login) {
        // Clicking the menu item only schedules the fragment switch; idling the main looper
        // applies it before the fragments are searched.
        shadowOf(login).clickMenuItem(R.id.menu_sms_fast_login);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = null;
        // Only a visible SmsCodeLoginFragment counts, so a fragment that is attached but hidden is
        // ignored.
        for (android.support.v4.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmsCodeLoginFragment && f.isVisible()) page = f.getView();
        }
        // Fails here, not later on a null view, if the menu did not switch pages.
        assertNotNull(page);
        return page;
    }
}
