/*
 * Caches a dye colour string together with an expiry in the "activity.dye" preferences file.
 * getDyeCacheData returns the colour only while the current time in epoch seconds has not passed
 * the stored timeout.
 */
package lsw.data.cache.activity;

import android.content.Context;
import android.content.SharedPreferences;

import lsw.application.CoreApplication;

public final class ActivityDyeCache {

    private static final String DYE_NAME = "activity.dye";

    /**
     * seconds is an absolute expiry in epoch seconds, not a duration, because the reader compares
     * it directly with the clock. For example, passing now/1000 + 3600 keeps the colour readable
     * for one hour.
     */
    public static void cacheDyeData(String dyeColor, long seconds) {
        CoreApplication application = CoreApplication.getInstance();
        // Without an application instance the call does nothing and the old values stay.
        if (application != null) {
            SharedPreferences preferences = application.getSharedPreferences(DYE_NAME, Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    editor.putString("dye", dyeColor);
                    editor.putLong("timeout", seconds);
                    editor.apply();
                }
            }
        }
    }

    public static String getDyeCacheData() {
        String dyeColor = null;
        CoreApplication application = CoreApplication.getInstance();
        if (application != null) {
            SharedPreferences preferences = application.getSharedPreferences(DYE_NAME, Context.MODE_PRIVATE);
            if (preferences != null) {
                long currentSeconds = System.currentTimeMillis() / 1000;
                // If no timeout was ever stored, the default 0 is always in the past, so null is
                // returned.
                long timeout = preferences.getLong("timeout", 0);
                // The comparison is inclusive: at exactly the timeout second the colour is still
                // returned.
                if (currentSeconds <= timeout) {
                    dyeColor = preferences.getString("dye", null);
                }
            }
        }
        return dyeColor;
    }


}
