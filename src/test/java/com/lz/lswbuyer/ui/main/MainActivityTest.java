/*
 * Drives the old tab host through Robolectric against the shared test server. One test checks the
 * home tab and its banner count, then taps the arc menu's second item and builds the scanner from
 * the intent it fires. The other test signs in through DataManager and opens the publish screen
 * from the arc menu's third item. It then recreates that screen and checks that the picture
 * chooser popup opened afterwards belongs to the new activity instance.
 */
package com.lz.lswbuyer.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.lz.lswbuyer.R;
import com.lz.lswbuyer.common.DataManager;
import com.lz.lswbuyer.Rqcode.core.CaptureActivity;
import com.lz.lswbuyer.ui.publish.PublishMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1: the old tab host opens on its home tab, which shows the server's banners (an xUtils
 * request); its arc menu's shop-QR item opens the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeTabAndScanItemOpensScanner() {
        // setup() runs the activity through create, start and resume, so the checked home tab and
        // the fragment tagged "id_home" are in place before the asserts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rbHome)).isChecked());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("id_home"));
        ViewPager banner = (ViewPager) main.findViewById(R.id.vp_banner);
        // The banners come from a server request, so the wait polls until the pager's adapter
        // holds one page for each banner in the server's store.
        TestServer.waitUntil(() -> banner.getAdapter().getCount() == TestServer.server().store().banners.size());

        // The arc menu's first child is the group holding its items; child 1 is the scan entry the
        // class comment names.
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.arcMenu)).getChildAt(0);
        items.getChildAt(1).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Building the scanner from the very intent the menu fired checks that this intent is
        // enough to start the screen.
        assertNotNull(Robolectric.buildActivity(CaptureActivity.class, scan).setup().get());
    }

    @Test
    public void pictureChooserOfARotatedPublishScreenBelongsToTheNewScreen() {
        Store s = TestServer.server().store();
        Store.User u = AccountSeed.user(s, "123456");
        DataManager data = DataManager.getInstance(RuntimeEnvironment.getApplication());
        data.saveTempData("id", String.valueOf(u.id));
        // Saving id and token through DataManager is the sign-in these older screens read back.
        data.saveTempData("token", s.login(u));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.arcMenu)).getChildAt(0)).getChildAt(2).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishMainActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PublishMainActivity> publish = Robolectric.buildActivity(PublishMainActivity.class, opened).setup();
        HomeSeed.settle(publish.get().getWindow().getDecorView());
        ((ViewGroup) publish.get().findViewById(R.id.grv_uploadImg)).getChildAt(0).performClick();
        // recreate() destroys the activity and builds a new one, as a rotation does; publish.get()
        // then returns the new instance, which is why the grid is looked up again before the
        // second tap.
        publish.recreate();
        HomeSeed.settle(publish.get().getWindow().getDecorView());
        ((ViewGroup) publish.get().findViewById(R.id.grv_uploadImg)).getChildAt(0).performClick();

        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The chooser's content view must carry the recreated activity as its context, not the
        // destroyed one it replaced.
        assertSame(publish.get(), chooser.getContentView().getContext());
    }
}
