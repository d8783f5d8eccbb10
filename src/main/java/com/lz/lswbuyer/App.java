/*
 * Static holder of login state, API base address and open activities; BaseApplication fills the
 * token, the login flag and the base address at start and on login changes.
 */
package com.lz.lswbuyer;

import android.app.Activity;
import android.content.Context;

import com.fenbelix.network.HeadData;

import java.util.ArrayList;
import java.util.List;

import lsw.application.CoreApplication;

/**
 * 全局状态: 登录标记, token, 接口地址与打开的页面.
 */
public final class App {

    public static boolean isLogin;
    /**
     * Written directly by BaseApplication.setToken; setToken here updates only the header token,
     * not this field.
     */
    public static String token;

    private static String baseUri;
    private static final List<Activity> activities = new ArrayList<>();

    private App() {
    }

    public static Context getContext() {
        return CoreApplication.getInstance();
    }

    public static void setToken(String token) {
        HeadData.getInstance().token = token;
    }

    public static String getBaseUri() {
        return baseUri;
    }

    /**
     * Package-private, so only this package, BaseApplication at start, sets it.
     */
    static void setBaseUri(String uri) {
        baseUri = uri;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void removeAll() {
        // Finishes from a copy so the list can change during the loop, then clears whatever
        // remains.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public static void exit() {
        removeAll();
    }
}
