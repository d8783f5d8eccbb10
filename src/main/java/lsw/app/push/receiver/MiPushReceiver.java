/*
 * Receives Xiaomi push callbacks: pass-through messages become local notifications through
 * PushEventCompat, arriving notification-bar messages report their notifyId as MI_PUSH, and tapped
 * ones open the url in their extras. Failures on the tap path fall back to the app's main page.
 */
package lsw.app.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import lsw.app.push.LsPushManager;

import org.json.JSONObject;

public class MiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushReceiver";
    private static final int PUSH_REQUEST_CODE = 73;//PUSH响应页面的请求码

    /**
     * 接收服务器推送的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The whole content string is treated as the JSON payload.
        PushEventCompat.sendNotification(context, message.getContent(), LsPushManager.MI_PUSH);

    }

    /**
     * 接收服务器推送的通知栏消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (message != null) {
            // The notifyId is read from the message's extra map; a null message is skipped.
            LsPushManager.notifyServiceSuccess((String) message.getExtra().get("notifyId"), LsPushManager.MI_PUSH);
        }
    }

    /**
     * 服务器推送的通知消息被用户点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked is called. " + message.getContent());
        // Only notification-bar messages are handled here; notifications built from pass-through
        // messages by PushEventCompat send their taps to PushEventBroadcastReceiver.
        if (message.isNotified()) {
            try {
                // getString throws when the extras have no url, so a missing link also takes the
                // fallback to the main page.
                String url = new JSONObject(message.getExtra()).getString("url");
                Uri uri = Uri.parse(url);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } catch (Exception e) {
                String url = "lsw://" + context.getApplicationContext().getPackageName() + "/main";
                Uri uri = Uri.parse(url);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        }
    }

    /**
     * 注册向后台服务发送命令的回调函数
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Registration results are only printed; nothing is stored.
        System.out.println("context = [" + context + "], miPushCommandMessage = [" + miPushCommandMessage + "]");
    }


}
