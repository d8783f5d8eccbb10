/*
 * Reports whether the device has a connected network by asking ConnectivityManager for the active
 * one.
 */
package com.lz.lswbuyer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public final class NetUtil {

    private NetUtil() {
    }

    public static boolean checkNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }
}
