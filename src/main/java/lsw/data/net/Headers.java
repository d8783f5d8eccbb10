/*
 * Singleton that supplies request header values. Each getter reads its value fresh on every call
 * from the user manager, AppConfig or the device build, so a login or logout shows up in the next
 * values read without rebuilding anything.
 */
package lsw.data.net;

import android.os.Build;

import lsw.application.AppConfig;
import lsw.application.UserAgentFactory;
import lsw.basic.core.AppUserManager;

/**
 * 请求头数据
 */
public class Headers {

    private static final Headers instance = new Headers();

    private Headers() {
    }

    public static Headers getInstance() {
        return instance;
    }

    public String getUserAgent() {
        return UserAgentFactory.getUserAgent().getUserAgent();
    }

    public String getToken() {
        String token = AppUserManager.getInstance().getAppUserInfo().getToken();
        // A missing token or user id becomes an empty string rather than null.
        return token == null ? "" : token;
    }

    public String getUserId() {
        String userId = AppUserManager.getInstance().getAppUserInfo().getUserId();
        return userId == null ? "" : userId;
    }

    public String getAppType() {
        // String.valueOf turns a null field into the text "null", not into an empty string; the
        // same holds for the getters below.
        return String.valueOf(AppConfig.appType);
    }

    /**
     * The only getter that returns a number rather than text.
     */
    public int getVersionCode() {
        return AppConfig.versionCode;
    }

    public String getVersionName() {
        return String.valueOf(AppConfig.versionName);
    }

    public String getDeviceModel() {
        return String.valueOf(Build.MODEL);
    }

    public String getDeviceId() {
        return String.valueOf(AppConfig.deviceId);
    }

    public String getPlatform() {
        return "android";
    }

    public String getPlatformVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public String getChannel() {
        return String.valueOf(AppConfig.channelName);
    }
}
