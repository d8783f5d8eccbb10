/*
 * Starts the home tab's "平台服务" entry, taps one service on the LS service page and follows the
 * started intent into the web screen. The web screen is built from that exact intent, so its title
 * and URL come only from what the service page put in it. The static block starts the test server
 * before Robolectric creates any activity.
 */
package com.fenbelix.buyer;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenbelix.base.ui.LsWebViewActivity;
import com.fenbelix.data.Store;
import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.HomeSeed;
import testsupport.PaySeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The LS service page, opened from the home tab, opens each service's H5 page from the server in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeLsServiceActivityTest {

    static {
        TestServer.start();
    }

    @Test
    public void serviceEntryOpensServerPageInWebScreen() {
        HomeLsServiceActivity service = PaySeed.next(HomeSeed.tapHomeEntry("平台服务"), HomeLsServiceActivity.class);
        service.findViewById(R.id.tvXs).performClick();
        Intent next = shadowOf(service).getNextStartedActivity();
        assertEquals(LsWebViewActivity.class.getName(), next.getComponent().getClassName());

        LsWebViewActivity web = Robolectric.buildActivity(LsWebViewActivity.class, next).setup().get();
        assertEquals("新手指南", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The same URL is checked against the app's H5 base and against the test server's base.
        // Both pass only while that H5 base points at the running test server.
        assertEquals(Store.BASE_H5_URI + "subject/service/novice.html", url);
        assertEquals(TestServer.server().baseUrl() + "subject/service/novice.html", url);
    }
}
