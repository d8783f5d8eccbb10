/*
 * Tests the settings screen reached from the "mine" tab, with the logged-in state built by hand
 * rather than through the login UI. A user is added to the server store and logged in there for a
 * token. That token goes into AppUserManager and the application object, and the main screen opens
 * on tab 4. Tapping the settings cell opens SettingsActivity, whose "about" entry must resolve to
 * LsHtml5Activity loading a page under the server's base URL. Confirming logout must take the user
 * offline, drop the token on the server, and send a new intent back to the existing main screen,
 * which then shows its logged-out layout.
 */
package lsw.app.buyer.user.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.app.AlertDialog;
import android.view.View;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.fenbelix.base.ui.LsHtml5Activity;

import lsw.application.AppConfig;
import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import server.Store;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "mine" tab's entry opens the settings; "about" opens the server's page in the web screen;
 * logging out ends the session on the server and returns to the "mine" tab, which then shows the
 * logged-out state.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    static {
        // The server starts when the class is initialised, before the main screen is built.
        TestServer.start();
    }

    @Test
    public void aboutOpensWebPageAndLogoutReturnsToMineLoggedOut() {
        Store s = TestServer.server().store();
        Store.User u = s.addUser("settings-user", "13600000038", "123456");
        AppUserInfo info = new AppUserInfo();
        info.setId(String.valueOf(u.id));
        info.setUserName(u.userName);
        info.setMobile(u.mobile);
        // The server's own login issues the token, so the later check that it vanished proves
        // logout reached the server.
        String token = s.login(u);
        info.setToken(token);
        AppUserManager.getInstance().setAppUserInfo(info);
        AppUserManager.getInstance().setOnline(true);
        // The same token is set on the application object as well as in the user info.
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(token);

        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", 4)).setup();
        View tab = main.get().getSupportFragmentManager().findFragmentByTag("tab4").getView();
        // The tab loads asynchronously; it is settled and re-searched until the user's name shows.
        TestServer.waitUntil(() -> HomeSeed.settle(tab) && HomeSeed.findText(tab, "settings-user") != null);

        // mine -> settings: the server's entry, through its link in the manifest
        HomeSeed.clickCell(HomeSeed.findText(tab, "设置"));
        // Builds the screen the settings cell started from the main screen as a SettingsActivity.
        SettingsActivity settings = PaySeed.next(main.get(), SettingsActivity.class);

        // about: the H5 page of the server in the web screen
        settings.findViewById(R.id.linear_layout_about_lianshang).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        // Resolved through the package manager, so the intent is checked the way the system would
        // route it, whether explicit or implicit.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(about, 0);
        assertEquals(LsHtml5Activity.class.getName(), target.activityInfo.name);
        LsHtml5Activity web = Robolectric.buildActivity(LsHtml5Activity.class, about).setup().get();
        String url = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(AppConfig.Url.WEB_HOST + "subject/service/update.html", url);
        // With the check above, this also proves the configured web host equals the test server's
        // base URL.
        assertEquals(TestServer.server().baseUrl() + "subject/service/update.html", url);

        // logout
        settings.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout finishes asynchronously; going offline is polled for.
        TestServer.waitUntil(() -> !AppUserManager.getInstance().isOnline());
        assertNull(s.userByToken(token));
        Intent back = shadowOf(settings).getNextStartedActivity();
        target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertEquals(MainTabActivity.class.getName(), target.activityInfo.name);
        // Delivers the back intent to the existing main activity rather than building a new one,
        // so the earlier tab view stays valid.
        main.newIntent(back);
        View noLogin = tab.findViewById(R.id.layout_no_login);
        // The tab refreshes after the new intent; its no-login layout becoming visible marks the
        // logged-out state.
        TestServer.waitUntil(() -> noLogin.getVisibility() == View.VISIBLE);
        assertFalse(main.get().isFinishing());
    }

    /**
     * Depth-first search that returns the first WebView in pre-order under root, or null if there
     * is none; root itself counts.
     */
    static android.webkit.WebView findWebView(View root) {
        if (root instanceof android.webkit.WebView) return (android.webkit.WebView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
