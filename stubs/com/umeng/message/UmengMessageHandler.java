// Stand-in for the Umeng push SDK (not the SDK): UmengMessageHandler, the app's handler of pushed messages.
// The stand-in receives nothing; a test may hand a message to the handler set on PushAgent.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
