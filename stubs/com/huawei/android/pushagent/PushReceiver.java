// Stand-in for the Huawei push SDK (not the SDK): PushReceiver, the base of the app's Huawei receiver, and its
// Event kinds. Nothing is pushed; a broadcast to the receiver is handed on (see api.PushEventReceiver).
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }
}
