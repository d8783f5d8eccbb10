// Stand-in for the RongCloud IM SDK (not the SDK): RongContext exists (non-null getInstance) once RongIM.init ran.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext sInstance;

    RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (sInstance == null) {
            sInstance = new RongContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static RongContext getInstance() {
        return sInstance;
    }
}
