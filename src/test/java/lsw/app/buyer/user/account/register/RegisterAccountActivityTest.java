/*
 * Covers registration from the login screen against the shared test server. The login screen's
 * register link starts RegisterAccountActivity for a result. The form is filled through fill with
 * a code the server issued, and submitting it creates the user in the store and logs them in.
 * Replaying RESULT_OK into the login screen makes it finish with the same code. A second
 * registration with the same mobile must be refused and leave the screen open. A separate test
 * taps the clickable span in the agreement checkbox and checks that the agreement screen shows the
 * agreement text.
 */
package lsw.app.buyer.user.account.register;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.RegisterXYActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import lsw.app.buyer.user.account.login.LoginActivity;
import lsw.app.content.AccountIntentManager;
import lsw.basic.core.AppUserManager;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the login screen a new number registers with its SMS code, the user is made on the
 * server and logged in; the same number again is refused. The agreement link opens the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountActivityTest {

    static {
        // The server starts when the class is initialised, before any activity is built.
        TestServer.start();
    }
    @Test
    public void registerNewNumberThenSameNumberRefused() throws Exception {
        Store s = TestServer.server().store();
        String mobile = AccountSeed.freeMobile(s);
        AccountSeed.signOut();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                AccountIntentManager.buildLoginIntent()).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The request is kept so its intent can build the register screen and later carry the
        // result back.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterAccountActivity.class.getName(), AccountSeed.target(request.intent));

        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class,
                new Intent(request.intent)).setup().get();
        // the captcha page has the server send the code; the button counts down
        ((EditText) register.findViewById(R.id.edit_mobile)).setText(mobile);
        register.findViewById(R.id.btn_get_sms_code).performClick();
        // The code is read from the store after the button tap, so it is the one the server just
        // sent to this mobile.
        fill(register, mobile, AccountSeed.smsPage(s));
        assertFalse(register.findViewById(R.id.btn_get_sms_code).isEnabled());
        register.findViewById(R.id.btn_commit).performClick();
        TestServer.waitUntil(register::isFinishing);
        // The app user must be set by registration itself; nothing earlier in this test logged
        // anyone in.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Store.User u = s.userByMobile(mobile);
        assertNotNull(u);
        assertEquals("示例纺织", u.companyName);
        assertEquals(mobile, AppUserManager.getInstance().getAppUserInfo().getMobile());

        // the login screen closes with the same result
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Shows that the login screen passes a successful registration straight through as its own
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Built without a launch intent, and the code comes from sendSms directly instead of the
        // button. The refusal therefore comes from the duplicate mobile, not from a missing code.
        RegisterAccountActivity again = fill(Robolectric.buildActivity(RegisterAccountActivity.class).setup().get(),
                mobile, s.sendSms(mobile));
        again.findViewById(R.id.btn_commit).performClick();
        TestServer.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open for correction.
        assertFalse(again.isFinishing());
    }

    @Test
    public void agreementLinkOpensAgreement() {
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        CheckBox agree = (CheckBox) register.findViewById(R.id.check_register_agree);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        // The span's onClick is expected to start the agreement screen; its intent is resolved by
        // component name.
        Intent intent = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterXYActivity.class.getName(), AccountSeed.target(intent));
        RegisterXYActivity agreement = Robolectric.buildActivity(RegisterXYActivity.class, intent).setup().get();
        // The agreement screen is searched from its decor view for the app's agreement string
        // resource.
        assertNotNull(HomeSeed.findText(agreement.getWindow().getDecorView(),
                agreement.getString(R.string.register_agreement_text)));
    }

    /**
     * Fills every register field for the given mobile and code, with a fixed password, company and
     * contact. The fixed company value is what the store assertions check. It returns the same
     * activity so it can wrap a buildActivity call.
     */
    private static RegisterAccountActivity fill(RegisterAccountActivity a, String mobile, String code) {
        ((EditText) a.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.edit_sms_code)).setText(code);
        ((EditText) a.findViewById(R.id.edit_password)).setText("newpass1");
        ((EditText) a.findViewById(R.id.edit_company_name)).setText("示例纺织");
        ((EditText) a.findViewById(R.id.edit_contacts)).setText("张三");
        return a;
    }
}
