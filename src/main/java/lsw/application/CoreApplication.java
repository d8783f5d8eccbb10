/*
 * Abstract base Application that stores itself as a static instance in onCreate. When setConfig is
 * called, it fills AppConfig with the Android ID and the telephony device ID. Subclasses supply
 * the user agent and the token and user ID setters.
 */
package lsw.application;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * APP配置.
 */
public abstract class CoreApplication extends Application implements UserAgent {

    private static CoreApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * onCreate does not call this, so AppConfig.deviceId and IMEI stay unset until something
     * invokes it.
     */
    public void setConfig() {
        AppConfig.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AppConfig.IMEI = getIMEI();
    }

    /**
     * Any exception, such as a missing telephony service or a denied permission, is caught and
     * yields "unknown"; a null from getDeviceId is returned unchanged.
     */
    private String getIMEI() {
        String deviceID = "unknown";
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            deviceID = tm.getDeviceId();
        } catch (Exception e) {
        }
        return deviceID;
    }

    /**
     * Null until onCreate has run.
     */
    public static CoreApplication getInstance() {
        return CoreApplication.instance;
    }

    public abstract void setToken(String token);

    public abstract void setUserId(String userId);

}
