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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 28: on the login screen the menu switches to SMS login; a wrong code is refused, the code the
 * server sent logs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginFragmentTest {

    static {
        TestServer.start();
    }
    @Test
    public void smsCodeLogin() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "pass123");
        AccountSeed.signOut();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                AccountIntentManager.buildLoginIntent()).setup().get();
        assertEquals(LoginActivity.class.getName(), AccountSeed.target(AccountIntentManager.buildLoginIntent()));
        shadowOf(login).clickMenuItem(R.id.menu_sms_fast_login);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View page = null;
        for (android.support.v4.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmsCodeLoginFragment && f.isVisible()) page = f.getView();
        }
        assertNotNull(page);

        // the code is sent by the server (the captcha page asks for it)
        String code = s.sendSms(u.mobile);
        ((EditText) page.findViewById(R.id.edit_mobile)).setText(u.mobile);
        EditText codeField = page.findViewById(R.id.edit_sms_code);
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
}
