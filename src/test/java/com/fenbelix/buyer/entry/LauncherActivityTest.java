/*
 * Checks what the launcher does: the first launch shows the guide pager, and a later launch shows
 * the splash and then starts the main tabs. It also checks that the main tabs honour a "tab"
 * extra, and that the version check at their start shows a dialog only for a newer release.
 * followToMain checks that the launcher started and finished, and builds the main tabs from the
 * intent it sent. startAndWaitForDialog counts the dialogs shown so far, so each call waits for a
 * new one.
 */
package com.fenbelix.buyer.entry;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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

import java.time.Duration;

import lsw.app.content.CommonIntentManager;
import lsw.application.AppConfig;
import server.MineApi;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    static {
        TestServer.start();
    }

    /** The intent the launcher starts resolves to the main tabs, which open on the tab it names. */
    private MainTabActivity followToMain(LauncherActivity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        // Resolving through the package manager checks the target whether the intent names the
        // class or only an action.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(MainTabActivity.class.getName(), target.activityInfo.name);
        assertTrue(launcher.isFinishing());
        return Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
    }

    @Test
    public void firstLaunchShowsGuideThenMainTabs_laterLaunchesShowSplash() {
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewPager guide = (ViewPager) first.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // While the guide is showing, nothing has been started yet.
        assertNull(shadowOf(first).getNextStartedActivity());
        // Jumping to the guide's last page is what makes the launcher start the main tabs, which
        // followToMain then requires.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        MainTabActivity main = followToMain(first);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        // The intent from the first launch leads to the first tab.
        assertEquals(0, tabs.getSelectedTabPosition());

        // A second launch in the same test gets the splash image instead of the guide and is still
        // open at first.
        ActivityController<LauncherActivity> second = Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.iv_launcher).getVisibility());
        assertFalse(second.get().isFinishing());
        // Advancing the main looper's clock by one second runs the splash's delayed step, after
        // which the main intent has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        followToMain(second.get());
    }

    @Test
    public void tabExtraFourOpensMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tab", 4);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        // The selected fragment is found under the tag "tab" plus its position.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab4") instanceof lsw.app.buyer.user.TabUserFragment);
    }

    /** Opens the main tabs as the launcher does and waits for the dialog their version check shows. */
    private MainTabActivity startAndWaitForDialog() {
        // Shown dialogs stay in ShadowDialog's list, so only a count above the earlier size proves
        // a new dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, CommonIntentManager.buildMainIntent()).setup().get();
        TestServer.waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        return main;
    }

    /** At its start the main screen offers the store's release only when it is above the app's. */
    @Test
    public void mainTabsAtStartOfferOnlyAReleaseAboveTheApps() {
        // ext returns the store's Release extension, creating it when absent. Raising versionCode
        // by one makes the release newer than the app.
        MineApi.Release release = TestServer.server().store().ext(MineApi.Release.class, MineApi.Release::new);
        release.versionCode = AppConfig.versionCode + 1;
        release.versionName = "9.9 新版";
        try {
            startAndWaitForDialog();
            AlertDialog later = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(HomeSeed.findText(later.getWindow().getDecorView(), "最新版本：9.9 新版"));
            // The negative button only closes the dialog. Idling the looper lets the dismissal
            // finish before isShowing is checked.
            later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(later.isShowing());
            // A fresh start offers the same release again, so declining is not kept across starts.
            MainTabActivity main = startAndWaitForDialog();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The positive button starts an ACTION_VIEW intent whose data is the server base plus
            // the release's url.
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(TestServer.server().baseUrl() + release.url, view.getDataString());

            // an equal release: no dialog, and the tabs work as before
            release.versionCode = AppConfig.versionCode;
            HomeSeed.tapHomeEntry("平台服务");
            // The count stays at the two dialogs from the two starts above, so an equal
            // versionCode adds none.
            assertEquals(2, ShadowDialog.getShownDialogs().size());
        } finally {
            // Resetting in finally keeps the newer release out of the shared store for other
            // tests, even when an assertion fails.
            release.versionCode = 1;
            release.versionName = "1.0";
        }
    }
}
