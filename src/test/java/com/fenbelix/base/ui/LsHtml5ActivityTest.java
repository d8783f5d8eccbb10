/*
 * Robolectric test that a page URL served by a local TestServer, wrapped into an intent by
 * UserIntentManager, resolves to LsHtml5Activity. It also checks that the activity loads that URL
 * into its WebView and that the server returns the page.
 */
package com.fenbelix.base.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lsw.app.content.UserIntentManager;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web link of the "mine" page opens in the H5 screen, which loads the page the server serves. */
@RunWith(RobolectricTestRunner.class)
public class LsHtml5ActivityTest {

    static {
        // The server starts once, when the class loads, before any test runs.
        TestServer.start();
    }

    @Test
    public void webLinkOpensServerPage() throws Exception {
        String page = TestServer.server().baseUrl() + "subject/service/rule.html";
        Intent intent = UserIntentManager.buildTargetUrlIntent(page);
        // Checks that the manifest routes the intent to the H5 activity before launching it.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(LsHtml5Activity.class.getName(), target.activityInfo.name);

        // setup drives the activity through its lifecycle to resumed, and the WebView's shadow
        // then records the last URL it was asked to load.
        LsHtml5Activity web = Robolectric.buildActivity(LsHtml5Activity.class, intent).setup().get();
        assertEquals(page, shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());

        // Fetches the page directly to confirm the server returns status 200 and a body containing
        // the expected text.
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("优惠券使用规则"));
        }
    }

    /**
     * Depth-first search of the view tree. Returns the first WebView found, or null if there is
     * none.
     */
    private static android.webkit.WebView findWebView(android.view.View root) {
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
