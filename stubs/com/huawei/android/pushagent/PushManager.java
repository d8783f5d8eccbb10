// Stand-in for the Huawei push SDK (not the SDK): PushManager asks for no token and records no tags.
package com.huawei.android.pushagent;

import android.content.Context;

import java.util.Map;

public final class PushManager {
    private PushManager() {
    }

    public static void requestToken(Context context) {
    }

    public static void setTags(Context context, Map<String, String> tags) {
    }
}
