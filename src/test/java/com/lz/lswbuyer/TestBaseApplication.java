/*
 * Prepares each Robolectric sandbox before the app's own startup runs. It starts the test server,
 * drops any DataManager left by an earlier test and gives the device an ANDROID_ID.
 */
package com.lz.lswbuyer;

import android.provider.Settings;

import com.lz.lswbuyer.common.DataManager;

import testsupport.TestServer;

/**
 * The Application under test (robolectric.properties): starts the backend stand-in first, so the
 * app's settings point at it from the first test of each sandbox on, and gives the device the
 * ANDROID_ID that a real device has.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        TestServer.start();
        // A real process starts with no DataManager; the sandbox keeps the last test's one (and its context).
        DataManager.instance = null;
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Runs last, so the app's own setup sees the server, the empty DataManager and the ID.
        super.onCreate();
    }
}
