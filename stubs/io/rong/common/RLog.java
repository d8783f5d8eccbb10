// Stand-in for the RongCloud IM SDK (not the SDK): RLog, the SDK's log helper, writing to android.util.Log.
package io.rong.common;

import android.util.Log;

public final class RLog {
    private RLog() {
    }

    public static void e(Object tag, String event, String msg) {
        Log.e(tag == null ? "RLog" : tag.getClass().getSimpleName(), event + ": " + msg);
    }
}
