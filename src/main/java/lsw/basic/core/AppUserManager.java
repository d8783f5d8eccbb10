/*
 * Holds the current user's profile and online flag in one private SharedPreferences file, the
 * profile stored as Gson JSON. A single eagerly created instance serves the app, and each read
 * goes back to the preferences, so values written by set calls are seen at once. setOnline
 * notifies registered listeners only when the stored flag flips.
 */
package lsw.basic.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lsw.application.CoreApplication;
import lsw.data.entity.AppUserInfo;

/**
 * 当前用户: 登录信息与在线状态, 保存在 SharedPreferences 中.
 */
public class AppUserManager {

    private static final String PREFERENCES = "app_user";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_ONLINE = "online";

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final AppUserManager instance = new AppUserManager();

    /**
     * Listeners registered through addUserOnlineChangeListener; each is held once.
     */
    private final List<UserOnlineChangeListener> listeners = new ArrayList<>();

    private AppUserManager() {
    }

    public static AppUserManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return CoreApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * 未登录时返回空的用户信息, 不返回 null
     */
    public AppUserInfo getAppUserInfo() {
        // A missing key gives a null string, which Gson turns into null, so a fresh empty
        // AppUserInfo is returned instead.
        AppUserInfo userInfo = new Gson().fromJson(preferences().getString(KEY_USER_INFO, null), AppUserInfo.class);
        return userInfo == null ? new AppUserInfo() : userInfo;
    }

    public void setAppUserInfo(AppUserInfo appUserInfo) {
        // Passing null stores a null string, which SharedPreferences treats as removing the key,
        // so the next read returns an empty user.
        preferences().edit().putString(KEY_USER_INFO, appUserInfo == null ? null : new Gson().toJson(appUserInfo)).apply();
    }

    public boolean isOnline() {
        return preferences().getBoolean(KEY_ONLINE, false);
    }

    public void setOnline(boolean online) {
        // Compared before writing: with false stored, setOnline(true) notifies with true, while a
        // second setOnline(true) writes again but notifies nobody.
        boolean changed = online != isOnline();
        preferences().edit().putBoolean(KEY_ONLINE, online).apply();
        if (changed) {
            // Iterates a copy, so a listener may register others while being notified without
            // disturbing the loop.
            for (UserOnlineChangeListener listener : new ArrayList<>(listeners)) {
                listener.onOnlineChanged(online);
            }
        }
    }

    public void addUserOnlineChangeListener(UserOnlineChangeListener listener) {
        // Duplicates are ignored, so a listener registered twice is still told only once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface UserOnlineChangeListener {
        void onOnlineChanged(boolean isOnline);
    }
}
