// Stand-in for the Xiaomi push SDK (not the SDK): PushMessageReceiver, the base of the app's Xiaomi receiver.
// Nothing is pushed. A broadcast to the receiver carrying a MiPushMessage under the extra "mipush_message" is
// handed on: action com.xiaomi.mipush.MESSAGE_ARRIVED to onNotificationMessageArrived; action
// com.xiaomi.mipush.RECEIVE_MESSAGE to onNotificationMessageClicked when the message was notified, else to
// onReceivePassThroughMessage. Other broadcasts are ignored.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    private static final String EXTRA_MESSAGE = "mipush_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(extra instanceof MiPushMessage)) {
            return;
        }
        MiPushMessage message = (MiPushMessage) extra;
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            if (message.isNotified()) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    /**
     * This stub never calls this method, while the SDK delivers register results through it.
     */
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
