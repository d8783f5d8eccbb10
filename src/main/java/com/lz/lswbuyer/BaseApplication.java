/*
 * Application start-up: sets version and channel, points every API, log and web base address at
 * one server read from a system property, fills the request-header and user-agent singletons from
 * the device, and replays a saved login. It then starts image loading, IM and the push channels,
 * reconnecting IM only when a user is online. setToken and setUserId keep several stores in step:
 * the header singleton, App's static fields and DataManager's temp data. Its own activity list
 * drops finished activities whenever one is added.
 */
package com.lz.lswbuyer;

import android.app.Activity;
import android.os.Build;

import com.belreza.module.TempApplication;
import com.fenbelix.data.Store;
import com.fenbelix.network.HeadData;
import com.fenbelix.network.UserAgent;
import com.lz.lswbuyer.common.DataManager;
import com.lz.lswbuyer.utils.CacheUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lsw.app.im.LsImManager;
import lsw.app.push.LsPushManager;
import lsw.application.AppConfig;
import lsw.application.BuildConfig;
import lsw.basic.core.AppUserManager;

/**
 * The application. At start it fills the run-time settings: the api, log and H5 bases all point
 * at the server named by the system property "lsw.server" (the backend stand-in on this machine),
 * and the header values from this device.
 */
public class BaseApplication extends TempApplication {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /** Keys of the IM and push services (their stand-ins accept any). */
    private static final String IM_APP_KEY = "lsbuyer-im";
    private static final String MI_PUSH_APP_ID = "lsbuyer-mi-id";
    private static final String MI_PUSH_APP_KEY = "lsbuyer-mi-key";
    private static final String UM_PUSH_APP_KEY = "lsbuyer-um-key";
    private static final String UM_PUSH_SECRET = "lsbuyer-um-secret";

    /**
     * Set in onCreate; null until the framework has called it.
     */
    private static BaseApplication instance;

    /**
     * Separate from App's list; entries leave only when found finishing or destroyed during
     * addActivity.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setConfig();
        // Version fields are set before HeadData, UserAgent and the log store copy them below;
        // moving these lines later would leave those copies stale.
        AppConfig.versionCode = BuildConfig.VERSION_CODE;
        AppConfig.versionName = BuildConfig.VERSION_NAME;
        AppConfig.channelName = "official";

        // Without the property the built-in default is used, and all six bases and App then share
        // that one value.
        String server = System.getProperty("lsw.server", DEFAULT_SERVER);
        AppConfig.Url.API_HOST = server;
        AppConfig.Url.LOG_HOST = server;
        AppConfig.Url.WEB_HOST = server;
        Store.BASE_API_URI = server;
        Store.BASE_H5_URI = server;
        Store.BASE_LOG_URI = server;
        App.setBaseUri(server);

        HeadData headData = HeadData.getInstance();
        headData.appType = AppConfig.appType;
        headData.versionCode = AppConfig.versionCode;
        headData.versionName = AppConfig.versionName;
        headData.deviceModel = Build.MODEL;
        headData.deviceId = AppConfig.deviceId;
        headData.platform = "Android";
        headData.platformVersion = Build.VERSION.RELEASE;
        headData.flavor = AppConfig.channelName;
        headData.clientCodeLS = AppConfig.deviceId;

        UserAgent userAgent = UserAgent.getInstance();
        userAgent.appTag = "lsbuyer";
        userAgent.appVersion = AppConfig.versionName;
        userAgent.deviceModel = Build.MODEL;
        userAgent.platformOsVersion = Build.VERSION.RELEASE;
        userAgent.lang = Locale.getDefault().getLanguage();
        userAgent.channel = AppConfig.channelName;
        userAgent.deviceId = AppConfig.deviceId;
        com.fenbelix.data.log.DataLogStore.init(AppConfig.DEBUG, 0, AppConfig.appType, AppConfig.versionName, AppConfig.deviceId, AppConfig.IMEI, AppConfig.deviceId, AppConfig.channelName);

        // A login kept from the last run is replayed through setToken and setUserId, so App,
        // HeadData, UserAgent and DataManager start out logged in.
        if (AppUserManager.getInstance().isOnline()) {
            setToken(AppUserManager.getInstance().getAppUserInfo().getToken());
            setUserId(AppUserManager.getInstance().getAppUserInfo().getUserId());
        }

        // Universal Image Loader with its default configuration built from this context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // IM is initialised first because the reconnect below needs it; the reconnect runs only
        // with a saved login.
        LsImManager.init(this, IM_APP_KEY);
        LsPushManager.init();
        LsPushManager.initMiPush(this, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        LsPushManager.initJiPush(this);
        LsPushManager.initHwPush(this);
        LsPushManager.initUmPush(this, UM_PUSH_APP_KEY, UM_PUSH_SECRET);
        if (AppUserManager.getInstance().isOnline()) {
            LsImManager.reconnection(this, null);
        }
    }

    @Override
    public void setToken(String token) {
        // Updates the request-header token, which the App.token field below does not carry.
        App.setToken(token);
        // The older generations read the user as App.isLogin/App.token (G2/G3) and CacheUtil (G1);
        // a null token is the logout.
        App.token = token;
        App.isLogin = token != null;
        // A null token clears the stored login data; otherwise the token is saved as temp data
        // under the key "token".
        if (token == null) {
            CacheUtil.clearLoginData();
        } else {
            DataManager.getInstance(this).saveTempData("token", token);
        }
    }

    @Override
    public void setUserId(String userId) {
        // The id goes into UserAgent, so later getUserAgent strings carry it, and into temp data
        // under the key "id".
        UserAgent.getInstance().userId = userId;
        DataManager.getInstance(this).saveTempData("id", userId);
    }

    @Override
    public String getUserAgent() {
        // Built by UserAgent.toString from the fields set in onCreate and setUserId.
        return UserAgent.getInstance().toString();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
        // Sweeps the whole list on each add; isDestroyed exists only from API 17, so older devices
        // drop only finishing activities.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next();
            if (a.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed())) {
                it.remove();
            }
        }
    }
}
