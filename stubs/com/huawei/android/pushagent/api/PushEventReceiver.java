// Stand-in for the Huawei push SDK (not the SDK): PushEventReceiver, the overridable callbacks of the app's
// Huawei receiver. Nothing is pushed. A broadcast to the receiver is handed on by its action:
// com.huawei.android.push.intent.REGISTRATION to onToken (token in the extra "device_token");
// com.huawei.android.push.intent.RECEIVE to onPushMsg (bytes in the extra "msg");
// com.huawei.android.push.intent.CLICK to onEvent(NOTIFICATION_OPENED), or NOTIFICATION_CLICK_BTN when the
// extra "click_btn" is true. The intent's extras are passed as the Bundle.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
    private static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    private static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    private static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            onToken(context, extras.getString("device_token"), extras);
        } else if (ACTION_RECEIVE.equals(action)) {
            byte[] msg = extras.getByteArray("msg");
            if (msg != null) {
                onPushMsg(context, msg, extras);
            }
        } else if (ACTION_CLICK.equals(action)) {
            onEvent(context, extras.getBoolean("click_btn") ? Event.NOTIFICATION_CLICK_BTN : Event.NOTIFICATION_OPENED,
                    extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}
