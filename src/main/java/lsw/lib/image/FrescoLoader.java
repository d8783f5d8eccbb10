/*
 * Static factory with(Activity) returns a new loader that stores nothing; its constructor and
 * onStart have empty bodies.
 */
package lsw.lib.image;

import android.app.Activity;
import android.content.Context;

public class FrescoLoader {


    private FrescoLoader(Context context) {
    }

    public void onStart() {
    }

    public static FrescoLoader with(Activity context) {
        return new FrescoLoader(context);
    }
}
