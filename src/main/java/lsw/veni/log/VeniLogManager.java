/*
 * Records user-interface events as analytics log entries and posts each one to a log server. init
 * loads a JSON page configuration, from the cached copy in the veni_log preferences or else the
 * bundled venilog.json asset. It then asks the server whether a newer configuration exists and, if
 * so, downloads, parses and caches it. Event hooks map an activity's simple class name to a page
 * entry in that configuration to find its pageId and button labels, fill a VeniLogBean and hand it
 * to venilog, which adds user and device ids and sends it. The Class-based hooks log nothing until
 * a configuration has been parsed.
 */
package lsw.veni.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.application.AppConfig;
import lsw.application.CoreApplication;
import lsw.data.net.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VeniLogManager {

    private final static String TAG = "VeniLogManager";
    private static final String SP_FILE_NAME = "veni_log";
    private VeniLogManager() {
    }

    /**
     * Created on first getInstance. setNull clears it, so the next call builds a fresh manager
     * whose configuration must be loaded again by init.
     */
    private static VeniLogManager mInstance;
    /**
     * Parsed page configuration keyed by activity simple name. It is null until parseConfigData
     * succeeds, and every Class-based hook checks it before logging.
     */
    private JSONObject mConfigInfo;
    private Api mVeniLogService = VeniLogServiceGenerator.createService(Api.class);
    /**
     * Opened on first use by ensureSharedPreferences; every reader and writer of the cached
     * version and cached config JSON calls that method first.
     */
    private SharedPreferences mSharedPreferences;

    public static VeniLogManager getInstance() {
        if (mInstance == null) {
            mInstance = new VeniLogManager();
        }
        return mInstance;
    }

    public static void setNull() {
        mInstance = null;
    }

    /**
     * Retrofit endpoints. The version check always sends platform=Android plus the device SDK
     * level, the cached config version and the app version name. The config download takes the
     * absolute URL that the server returned.
     */
    interface Api {
        @GET("venilog/config/check?platform=Android")
        Observable<String> checkVersion(@Query("systemVersion") int systemVersion, @Query("configVersion") int configVersion, @Query("appVersionName") String appVersionName);

        @GET
        Observable<String> venilogConfigData(@Url String url);

        @POST("venilog/log/two")
        Observable<Object> venilogSingle(@Body Object requestBody);

        @POST("venilog/log/batch")
        Observable<Object> venilogBatch(@Body List<VeniLogBean> requestBody);

    }

    /**
     * Handles the version-check reply started by init. Errors are only logged in debug builds, so
     * a failed check leaves the current configuration in place.
     */
    private Subscriber<String> checkVersionSubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (AppConfig.DEBUG)
                Log.e(TAG, "onError: ", e);
        }

        @Override
        public void onNext(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // A missing code reads as 0, so only an explicit 200 goes on to the version
                // comparison.
                int code = jsonObject.optInt("code", 0);
                if (code == 200) {
                    JSONObject object = jsonObject.optJSONObject("data");
                    String configUrl = object.optString("configUrl");
                    int configVersion = object.optInt("configVersion");
                    // download the config only when the server has a newer valid version
                    if (configVersion > getCacheConfigVersion() && configVersion > 250 && !TextUtils.isEmpty(configUrl)) {
                        // For example, with 300 cached, a reply of 320 with a nonempty configUrl
                        // starts the download, while a reply of 300 or 240 does not.
                        getServiceConfigData(configUrl);
                    }
                }
            } catch (JSONException e) {
                if (AppConfig.DEBUG)
                    Log.e(TAG, "onError: ", e);
            }

        }
    };


    /**
     * Replaces mConfigInfo with the parsed object and stores its versionCode through
     * saveConfigVersion, which ignores values of 250 or less. Empty input leaves the current
     * configuration untouched, and invalid JSON is only logged.
     */
    private void parseConfigData(String s) {

        if (!TextUtils.isEmpty(s)) {
            try {
                mConfigInfo = new JSONObject(s);
                int configVersion = mConfigInfo.optInt("versionCode");
                saveConfigVersion(configVersion);
            } catch (JSONException e) {
                if (AppConfig.DEBUG)
                    Log.e(TAG, "onError: ", e);
            }
        }

    }

    private void ensureSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = CoreApplication.getInstance().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        }
    }


    private String getLocalConfigDataJson() {
        ensureSharedPreferences();
        return mSharedPreferences.getString("config_data", null);
    }

    /**
     * Reads venilog.json from the app assets line by line and joins the lines with no separator,
     * which JSON tolerates. Returns null when the asset can't be opened or read, and an empty
     * string for an empty file; parseConfigData skips both.
     */
    private String getLocalAssetConfigData() {
        String retString = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    CoreApplication.getInstance().getAssets().open("venilog.json"));

            BufferedReader bufReader = new BufferedReader(inputReader);

            String line = "";
            retString = "";
            while ((line = bufReader.readLine()) != null)
                retString += line;
        } catch (IOException e) {
            if (AppConfig.DEBUG)
                Log.e(TAG, "onError: ", e);
            retString = null;
        }
        return retString;
    }

    /**
     * The cached copy is used only when its stored version is above 250 and its JSON is nonempty.
     * Otherwise the asset is parsed, and that parse can itself store the asset's versionCode.
     */
    public void init() {
        int cacheConfigVersion = getCacheConfigVersion();
        String configDataJson = getLocalConfigDataJson();
        // prefer the cached config, fall back to the bundled asset
        if (cacheConfigVersion > 250 && !TextUtils.isEmpty(configDataJson)) {
            parseConfigData(configDataJson);
        } else {
            String localConfigData = getLocalAssetConfigData();
            parseConfigData(localConfigData);
        }

        // The cached version is read again here because the parse above may have just stored one.
        // For example, with nothing cached and an asset versionCode of 260, the server is asked
        // about version 260, not 0.
        Observable<String> observable = mVeniLogService.checkVersion(Build.VERSION.SDK_INT, getCacheConfigVersion(), AppConfig.versionName);
        execute(observable, checkVersionSubscriber);
    }

    /**
     * Versions of 250 or below are never stored, so getCacheConfigVersion keeps returning the
     * previous value, or 0 when nothing was saved.
     */
    private void saveConfigVersion(final int version) {
        if (version > 250) {
            ensureSharedPreferences();
            mSharedPreferences.edit().putInt("version", version).apply();
        }
    }

    /**
     * Stores the raw downloaded JSON under config_data so the next init can parse it without the
     * network; apply writes it in the background.
     */
    private void saveConfigDataJson(final String json) {
        ensureSharedPreferences();
        mSharedPreferences.edit().putString("config_data", json).apply();
    }

    /**
     * Returns 0 when no version has been stored yet.
     */
    private int getCacheConfigVersion() {
        ensureSharedPreferences();
        return mSharedPreferences.getInt("version", 0);
    }

    /**
     * Empty URLs are ignored; the download reply goes to getConfigDataSubscriber.
     */
    private void getServiceConfigData(String url) {
        if (!TextUtils.isEmpty(url)) {
            Observable<String> observable = mVeniLogService.venilogConfigData(url);
            execute(observable, getConfigDataSubscriber);
        }
    }

    private Subscriber<String> getConfigDataSubscriber = new Subscriber<String>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (AppConfig.DEBUG)
                Log.e(TAG, "onError: ", e);
        }

        @Override
        public void onNext(String s) {
            // Parsing runs first so that mConfigInfo and the stored version are updated before the
            // raw text is cached for later init calls.
            parseConfigData(s);
            saveConfigDataJson(s);

        }
    };

    /**
     * Logs event 3001 for the given activity class. The pageId comes from the class's
     * configuration entry; a missing entry or an empty pageId gives unknown_ plus the simple name,
     * for example unknown_MainActivity.
     */
    public synchronized void onStart(Class c) {
        if (c != null && mConfigInfo != null) {
            String activityName = c.getSimpleName();
            JSONObject pageConfig = mConfigInfo.optJSONObject(activityName);

            VeniLogBean b = new VeniLogBean();
            b.eventId = 3001;
            if (pageConfig != null) {
                String pageId = pageConfig.optString("pageId");
                if (TextUtils.isEmpty(pageId)) {
                    b.pageId = "unknown_" + activityName;
                } else {
                    b.pageId = pageConfig.optString("pageId");
                }
            } else {
                b.pageId = "unknown_" + activityName;
            }

            b.pageName = activityName;
            venilog(b);

        }
    }

    /**
     * Uses the same page lookup as onStart and logs it as event 3002.
     */
    public synchronized void onStop(Class c) {
        if (c != null && mConfigInfo != null) {
            String cName = c.getSimpleName();
            JSONObject activityJsonObject = mConfigInfo.optJSONObject(cName);

            VeniLogBean b = new VeniLogBean();

            b.eventId = 3002;

            if (activityJsonObject != null) {
                String pageId = activityJsonObject.optString("pageId");
                if (TextUtils.isEmpty(pageId)) {
                    b.pageId = "unknown_" + cName;
                } else {
                    b.pageId = activityJsonObject.optString("pageId");
                }
            } else {
                b.pageId = "unknown_" + cName;
            }
            b.pageName = cName;
            venilog(b);
        }
    }

    /**
     * Uses the same page lookup as onStart and logs it as event 6500.
     */
    public synchronized void onBackKeyPressed(Class c) {
        if (c != null && mConfigInfo != null) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 6500;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);

            if (pageJsonObject != null) {
                String pageId = pageJsonObject.optString("pageId");
                if (TextUtils.isEmpty(pageId)) {
                    b.pageId = "unknown_" + cName;
                } else {
                    b.pageId = pageJsonObject.optString("pageId");
                }
            } else {
                b.pageId = "unknown_" + cName;
            }

            b.pageName = cName;
            venilog(b);
        }
    }


    /**
     * Logs event 3003 for a menu item, named by the item id's resource entry name. That name is
     * looked up in the page entry for a label. With no label, or no page entry at all, the button
     * is an underscore plus the name, for example _action_share.
     */
    public synchronized void onOptionsItemSelected(Class c, MenuItem item) {
        if (c != null && mConfigInfo != null) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 3003;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);
            String menuName = CoreApplication.getInstance().getResources()
                    .getResourceEntryName(item.getItemId());
            if (pageJsonObject != null) {
                String pageId = pageJsonObject.optString("pageId");
                if (TextUtils.isEmpty(pageId)) {
                    // configured page without a pageId is not logged
                    return;
                } else {
                    b.pageId = pageJsonObject.optString("pageId");
                    String buttonName = pageJsonObject.optString(menuName);
                    if (TextUtils.isEmpty(buttonName)) {
                        b.buttonName = "_" + menuName;
                    } else {
                        b.buttonName = buttonName;
                    }
                }
            } else {
                b.pageId = "unknown_" + cName;
                b.buttonName = "_" + menuName;
            }
            b.pageName = cName;
            venilog(b);

        }
    }


    /**
     * Logs event 3003 with the clicked value as entry. With a configured pageId and listItemName,
     * the button becomes name(position)_value; for example, listItemName item, position 2 and
     * value abc give item(2)_abc. Without listItemName it is unknown_2, and without a usable page
     * entry it is unknown.
     */
    @SuppressLint("DefaultLocale")
    public synchronized void onListItemClicked(Class c, int position, String value) {
        if (c != null && mConfigInfo != null) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 3003;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);

            if (pageJsonObject != null) {
                String pageId = pageJsonObject.optString("pageId");

                if (TextUtils.isEmpty(pageId)) {
                    b.pageId = "unknown_" + cName;
                    b.buttonName = "unknown";
                } else {
                    b.pageId = pageId;
                    String listItemName = pageJsonObject.optString("listItemName");
                    if (TextUtils.isEmpty(listItemName)) {
                        b.buttonName = "unknown_" + position;
                    } else {
                        b.buttonName = String.format("%s(%d)_%s", listItemName, position, value);
                    }
                }
            } else {
                b.pageId = "unknown_" + cName;
                b.buttonName = "unknown";
            }
            b.entry = value;
            b.pageName = cName;
            venilog(b);

        }
    }

    /**
     * Logs event 6510 with the same button naming as onListItemClicked, except that a page entry's
     * pageId is copied as it is, even when empty.
     */
    @SuppressLint("DefaultLocale")
    public synchronized void onListItemLongClicked(Class c, int position, String value) {
        if (c != null && mConfigInfo != null) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 6510;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);
            if (pageJsonObject != null) {

                b.pageId = pageJsonObject.optString("pageId");

                String listItemName = pageJsonObject.optString("listItemName");
                if (TextUtils.isEmpty(listItemName)) {
                    b.buttonName = "unknown_" + position;
                } else {
                    b.buttonName = String.format("%s(%d)_%s", listItemName, position, value);
                }

            } else {
                b.pageId = "unknown_" + cName;
                b.buttonName = "unknown";
            }

            b.entry = value;
            b.pageName = cName;
            venilog(b);

        }
    }

    /**
     * Logs event 3003 for a view and labels it from its resource entry name plus an optional
     * String tag stored under venli_log_view_tag. With a page entry, an id mapped to Confirm with
     * tag x gives Confirm_x, an unmapped id btn_ok gives _btn_ok_x, and a view with no id gives
     * just the tag. Without a page entry the tag is left out, giving _btn_ok.
     */
    public synchronized void onViewClicked(Class c, View view) {
        if (c != null && mConfigInfo != null && view != null) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 3003;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);

            int viewId = view.getId();
            String viewIdString = "";
            // views without an id get no resource name
            if (viewId > 0) {
                viewIdString = CoreApplication.getInstance().getResources()
                        .getResourceEntryName(viewId);
            }
            String btn_tag = (String) view.getTag(R.id.venli_log_view_tag);
            // A missing tag becomes an empty string so the concatenations below never append null.
            if (TextUtils.isEmpty(btn_tag))
                btn_tag = "";
            if (pageJsonObject != null) {
                b.pageId = pageJsonObject.optString("pageId");


                if (TextUtils.isEmpty(viewIdString)) {
                    b.buttonName = btn_tag;
                } else {
                    String buttonName = pageJsonObject.optString(viewIdString);
                    if (TextUtils.isEmpty(buttonName)) {
                        b.buttonName = "_" + viewIdString + "_" + btn_tag;
                    } else {
                        b.buttonName = buttonName + "_" + btn_tag;
                    }
                }


            } else {
                b.pageId = "unknown_" + cName;
                b.buttonName = "_" + viewIdString;
            }
            b.pageName = cName;
            venilog(b);

        }
    }


    /**
     * Logs event 3003 with a caller-supplied page, button and entry. Unlike the Class-based hooks,
     * it needs no loaded configuration.
     */
    public synchronized void onViewClicked(String pageId, String btnName, String entryParam) {
        VeniLogBean b = new VeniLogBean();
        b.eventId = 3003;
        b.pageId = pageId;
        b.buttonName = btnName;
        b.entry = entryParam;
        venilog(b);
    }

    /**
     * Same as the three-argument form, but sends no entry.
     */
    public synchronized void onViewClicked(String pageId, String btnName) {
        VeniLogBean b = new VeniLogBean();
        b.eventId = 3003;
        b.pageId = pageId;
        b.buttonName = btnName;
        venilog(b);
    }

    /**
     * Logs event 3010 with the link URL; nothing is logged when the URL is empty.
     */
    public synchronized void onLinkClick(Class c, String blockUrl) {
        if (c != null && mConfigInfo != null && !TextUtils.isEmpty(blockUrl)) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 3010;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);
            if (pageJsonObject != null) {
                b.pageId = pageJsonObject.optString("pageId");
                b.url = blockUrl;
            } else {
                b.pageId = "unknown_" + cName;
                b.url = blockUrl;
            }
            b.pageName = cName;
            venilog(b);
        }
    }

    /**
     * Logs event 3003 with the button Tab plus the tab name, for example TabHome. Without a page
     * entry, the button name stays null.
     */
    public synchronized void onTabSelected(Class c, CharSequence tabName) {
        if (c != null && mConfigInfo != null) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 3003;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);
            if (pageJsonObject != null) {
                b.pageId = pageJsonObject.optString("pageId");
                b.buttonName = "Tab" + tabName;
            } else {
                b.pageId = "unknown_" + cName;
            }
            b.pageName = cName;
            venilog(b);
        }
    }

    /**
     * Logs event 6503 when the key text is nonempty. The page entry can map that text to a label;
     * otherwise the button is an underscore plus the text.
     */
    public void onEditorAction(Class c, String keycodeSearch) {
        if (c != null && mConfigInfo != null && !TextUtils.isEmpty(keycodeSearch)) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 6503;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);

            if (pageJsonObject != null) {
                b.pageId = pageJsonObject.optString("pageId");
                String s = pageJsonObject.optString(keycodeSearch);

                if (TextUtils.isEmpty(s)) {
                    b.buttonName = "_" + keycodeSearch;
                } else {
                    b.buttonName = s;
                }

            } else {
                b.pageId = "unknown_" + cName;
                b.buttonName = "_" + keycodeSearch;
            }
            b.pageName = cName;
            venilog(b);
        }

    }

    /**
     * Logs event 3005 that carries the search text as entry; empty text logs nothing.
     */
    public void onSearchEvent(Class c, String entry) {
        if (c != null && mConfigInfo != null && !TextUtils.isEmpty(entry)) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 3005;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);

            if (pageJsonObject != null) {
                b.pageId = pageJsonObject.optString("pageId");
                b.entry = entry;
            } else {
                b.pageId = "unknown_" + cName;
                b.entry = entry;
            }
            b.pageName = cName;
            venilog(b);
        }

    }

    /**
     * Logs event 6511, using the position string as a key in the page entry. If the key is
     * present, its value is the button name; otherwise position 1, for example, gives
     * Tab_Position1. has is used instead of an empty check, so a key mapped to an empty string
     * still wins.
     */
    public synchronized void onPageSelected(Class c, String position) {
        if (c != null && mConfigInfo != null) {
            String cName = c.getSimpleName();
            VeniLogBean b = new VeniLogBean();
            b.eventId = 6511;
            JSONObject pageJsonObject = mConfigInfo.optJSONObject(cName);

            if (pageJsonObject != null) {
                b.pageId = pageJsonObject.optString("pageId");
                if (pageJsonObject.has(position)) {
                    b.buttonName = pageJsonObject.optString(position);
                } else {
                    b.buttonName = "Tab_Position" + position;
                }
            } else {
                b.pageId = "unknown_" + cName;
            }
            b.pageName = cName;
            venilog(b);
        }

    }

    /**
     * Logs event 3008 with the user id as entry and needs no configuration. venilog then also
     * fills userId from Headers.
     */
    public synchronized void onLoginSuccess(String userId) {
        VeniLogBean b = new VeniLogBean();
        b.eventId = 3008;
        b.entry = userId;
        venilog(b);
    }

    /**
     * Parses a caller-built JSON bean with Gson, which can also set the bean's private fields, and
     * sends it. Any exception thrown here is printed and dropped.
     */
    public void addLog(String logBean) {
        try {
            Gson gson = new Gson();
            VeniLogBean b = gson.fromJson(logBean, VeniLogBean.class);
            venilog(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single log entry, filled with the current user and device ids.
     */
    private synchronized void venilog(final VeniLogBean b) {

        if (b != null) {
            b.userId = Headers.getInstance().getUserId();
            b.deviceId = Headers.getInstance().getDeviceId();
        }

        // The request body is a map whose only key is data, holding the bean.
        Map<String, Object> logBean = new HashMap<>();
        logBean.put("data", b);
        Observable<Object> observable = mVeniLogService.venilogSingle(logBean);
        // The reply and any error are ignored, so a failed send is neither retried nor reported.
        execute(observable, new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }


    /**
     * Runs the request on the RxJava io scheduler and delivers results on the Android main thread.
     * The catch only covers exceptions thrown while subscribing; request failures arrive through
     * the subscriber's onError.
     */
    private static <T> void execute(Observable observable, Subscriber<T> subscriber) {
        try {
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
