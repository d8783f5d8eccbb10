/*
 * Runs the password login flow end to end against the shared test server. It seeds a user with a
 * known password and signs out, opens the main screen on tab 4, and captures the login request
 * that tab launches for a result. It then submits the login form three times: a blank name, a
 * wrong password, and the right password. Checks go through toasts, the login activity finishing
 * with RESULT_OK, and AppUserManager state. Last, the captured result is replayed into the main
 * screen and the "tab4" fragment is polled until it shows the user's name.
 */
package lsw.app.buyer.user.account.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import lsw.basic.core.AppUserManager;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-out "mine" tab opens the login screen; blank input is stopped by the screen, a
 * wrong password shows the server's message, the right one returns to "mine" showing the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginFragmentTest {

    static {
        // The server starts when the class is initialised, so it is already running before any
        // activity in this class is built.
        TestServer.start();
    }
    @Test
    public void loginFromMineTab() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "pass123");
        // Signing out after seeding matters: only a logged-out "mine" tab launches the login
        // screen.
        AccountSeed.signOut();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", 4);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // The request is kept because its intent is needed twice: to build the login screen and to
        // feed the result back at the end.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), AccountSeed.target(request.intent));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(request.intent)).setup().get();
        EditText name = (EditText) login.findViewById(R.id.edit_user_name);
        EditText pwd = (EditText) login.findViewById(R.id.edit_password);
        View confirm = login.findViewById(R.id.btn_confirm);

        // blanks only: the screen's own check, nothing sent
        name.setText("   ");
        pwd.setText("pass123");
        confirm.performClick();
        // Asserted without waiting, because the whitespace check raises its toast synchronously
        // and never reaches the server.
        assertEquals("帐号密码暂时不支持空格", ShadowToast.getTextOfLatestToast());

        // wrong password: the server's message
        name.setText(u.mobile);
        pwd.setText("wrong-pass");
        confirm.performClick();
        // Server replies arrive asynchronously, so the toast is polled for rather than read once.
        TestServer.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave the screen open so the user can retry.
        assertFalse(login.isFinishing());

        pwd.setText("pass123");
        confirm.performClick();
        TestServer.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(u.mobile, AppUserManager.getInstance().getAppUserInfo().getMobile());
        assertTrue(AppUserManager.getInstance().isOnline());

        // back on "mine": the tab shows the user
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        // The tab reloads after the result, so its view is settled repeatedly until the seeded
        // user name appears.
        TestServer.waitUntil(() -> HomeSeed.settle(tab) && HomeSeed.findText(tab, u.userName) != null);
    }
}
