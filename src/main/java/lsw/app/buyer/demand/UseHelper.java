/*
 * Remembers per class whether a one-time usage hint was already shown, keyed by the class's simple
 * name in a private preferences file. Same-named classes in different packages share one flag.
 */
package lsw.app.buyer.demand;

import android.content.Context;
import android.content.SharedPreferences;

public class UseHelper {

    private final SharedPreferences preferences;

    public UseHelper(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("use_helper", Context.MODE_PRIVATE);
    }

    public boolean isShowUseHelper(Class clazz) {
        // A missing key reads as false, so the hint shows until setShowedUseHelper runs.
        return !preferences.getBoolean(clazz.getSimpleName(), false);
    }

    public void setShowedUseHelper(Class clazz) {
        preferences.edit().putBoolean(clazz.getSimpleName(), true).apply();
    }
}
