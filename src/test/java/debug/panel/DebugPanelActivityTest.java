/*
 * Drives one Robolectric walk through the debug tooling against the shared test server: it seeds a
 * signed-in user marked debugOff, opens settings from the mine tab, and taps the debug switch
 * until a service start is recorded. It then creates that service by hand, takes the floating ball
 * from the window manager and uses it to open the panel twice. Between the two visits it makes one
 * real API call, so the panel's request list has something to show. The order matters: the panel
 * must be confirmed once before the call, and the host is switched only at the end, because
 * API_HOST is a static that stays changed afterwards.
 */
package debug.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import lsw.app.buyer.user.account.safety.AccountSafetyActivity;
import lsw.app.buyer.user.setting.SettingsActivity;
import lsw.application.AppConfig;
import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

/**
 * For a user the server allows, the settings' debug switch shows the floating ball, which
 * opens the debug panel; once confirmed, the panel's request list shows the app's next calls, and
 * choosing a host on its config page switches the app's API host.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void debugSwitchOpensPanelThatListsNextCallsAndSwitchesTheApiHost() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "123456");
        // The flag is set on the server's user before any screen loads, so the server's answer to
        // the switch reflects it.
        u.debugOff = true;
        AppUserInfo info = new AppUserInfo();
        info.setId(String.valueOf(u.id));
        info.setUserId(String.valueOf(u.id));
        info.setUserName(u.userName);
        info.setMobile(u.mobile);
        // The token comes from the server's own login, so later requests from the app are accepted
        // as this user.
        info.setToken(s.login(u));
        AppUserManager.getInstance().setAppUserInfo(info);
        AppUserManager.getInstance().setOnline(true);
        // The token is given to both AppUserManager and BaseApplication, and all of it happens
        // before the first activity is built.
        com.lz.lswbuyer.BaseApplication.getInstance().setToken(info.getToken());

        // mine -> settings
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", 4)).setup().get();
        // The tab extra of 4 is expected to put the fragment tagged tab4 in place, and its view is
        // read from there.
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        TestServer.waitUntil(() -> HomeSeed.settle(tab) && HomeSeed.findText(tab, "设置") != null);
        HomeSeed.clickCell(HomeSeed.findText(tab, "设置"));
        // PaySeed.next takes the activity that main started next, which must be a
        // SettingsActivity, and builds it.
        SettingsActivity settings = PaySeed.next(main, SettingsActivity.class);

        // seven quick taps on the switch (once the server has allowed the user) show the floating ball
        Application app = RuntimeEnvironment.getApplication();
        // The condition clicks every time it is evaluated, so the wait itself supplies the
        // repeated taps and stops at the first recorded service start. Peeking leaves that start
        // in the queue so it can be taken on the next step.
        TestServer.waitUntil(() -> {
            settings.findViewById(R.id.debug_switch).performClick();
            return shadowOf(app).peekNextStartedService() != null;
        });
        // Robolectric only records the start request, so the service is created by hand here, and
        // its creation is what adds the ball window.
        Robolectric.buildService(DebugSwitchManager.DebugService.class, shadowOf(app).getNextStartedService()).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View ball = null;
        // If several FloatBallViews are attached, the last one wins; if there is none, ball stays
        // null and the click below throws.
        for (View v : windows.getViews()) if (v instanceof FloatBallView) ball = v;

        // the ball opens the panel; confirming turns on the recording
        ball.performClick();
        // The ball lives in a service window, so the panel it opens is taken as the next activity
        // started from settings.
        DebugPanelActivity panel = PaySeed.next(settings, DebugPanelActivity.class);
        panel.findViewById(R.id.btn_hide).performClick();
        // btn_hide doubles as the confirm button; finishing proves the confirmation went through.
        assertTrue(panel.isFinishing());

        // the app's next call: account safety lists the server's entries
        settings.findViewById(R.id.text_account_safety).performClick();
        AccountSafetyActivity safety = PaySeed.next(settings, AccountSafetyActivity.class);
        ListView entries = AccountSeed.find(safety.getWindow().getDecorView(), ListView.class);
        // Waiting for both entries proves the account-safety request has completed before the
        // panel is reopened.
        TestServer.waitUntil(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2);

        // the panel again: its request list shows that call
        ball.performClick();
        DebugPanelActivity again = PaySeed.next(settings, DebugPanelActivity.class);
        View requests = again.findViewById(R.id.viewpager_content);
        // The list shows full URLs, so the expected text is the server's base URL followed by the
        // request path.
        TestServer.waitUntil(() -> HomeSeed.settle(requests)
                && HomeSeed.texts(requests).contains(TestServer.server().baseUrl() + "user/accoutManagement/v2"));

        // the config page: choosing the pre-release host and confirming switches the API host
        again.findViewById(R.id.radio_config).performClick();
        // The radio click only posts the page switch, so the main looper is drained before the
        // host rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout apiGroup = (LinearLayout) again.findViewById(R.id.linear_api);
        assertEquals(4, apiGroup.getChildCount());
        // Index 2 of the four rows must be the pre-release host, which the title check below pins
        // down.
        View preRow = apiGroup.getChildAt(2);
        assertEquals("预发环境", ((TextView) preRow.findViewById(R.id.text_title)).getText().toString());
        preRow.performClick();
        again.findViewById(R.id.btn_hide).performClick();
        // The host is only switched once btn_hide confirms the choice; picking the row alone is
        // not enough.
        assertEquals("https://api.pre.example/", AppConfig.Url.API_HOST);
        assertTrue(again.isFinishing());
    }
}
