// Stand-in for the Umeng push SDK (not the SDK): PushAgent registers nowhere and delivers nothing. The device
// never becomes registered (isRegistered() is false, enable() never calls back), so no alias is set.
// getMessageHandler() lets a test hand a message to the app's handler.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;
    private UmengMessageHandler mMessageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void setAppkeyAndSecret(String appKey, String secret) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public boolean isRegistered() {
        return false;
    }

    public void setExclusiveAlias(String alias, String aliasType) {
    }

    public void enable(IUmengRegisterCallback callback) {
    }
}
