/*
 * Turns a JSON push payload from any channel into a local notification whose tap is delivered to
 * PushEventBroadcastReceiver, then reports delivery for that channel.
 */
package lsw.app.push.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import lsw.app.push.LsPushManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description : 各个PUSH的常用功能
 */
public class PushEventCompat {
    public static final String MSG = "msg";
    public static final String APP_URL = "url";
    public static final String PUSH_ACTION = "android.intent.push.NOTIFY_CLICK";
    public static final int PUSH_REQUEST_CODE = 0xa6;//PUSH响应页面的请求码

    public static void sendNotification(Context context, String msg, int pushType) {
        try {
            // msg must be JSON with title, content, url and notifyId; text that is not JSON throws
            // JSONException, which is caught, so nothing is shown or reported.
            JSONObject notifyMessage = new JSONObject(msg);
            Intent clickIntent = new Intent(context, PushEventBroadcastReceiver.class);
            //一旦用户点击通知栏之后，BroadcastReceiver 将接收到相关通知
            clickIntent.setAction(PUSH_ACTION);
            clickIntent.putExtra(MSG, msg);
            String url = notifyMessage.optString("url");
            clickIntent.putExtra(APP_URL, url);
            // url comes from optString and is never null, so the request code is always
            // url.hashCode(); with FLAG_UPDATE_CURRENT, a later message with the same url reuses
            // this PendingIntent and updates its extras.
            PendingIntent contentIntent = PendingIntent.getBroadcast(
                    context, url != null ? url.hashCode() : PUSH_REQUEST_CODE, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The small icon is looked up by name as the app's mipmap ic_launcher.
            int icon =context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
            Notification build = new NotificationCompat.Builder(context)
                    .setContentTitle(notifyMessage.optString("title"))//标题
                    .setSmallIcon(icon)//图标
                    .setDefaults(Notification.DEFAULT_SOUND)//默认提示音
                    .setContentText(notifyMessage.optString("content"))//简要描述
                    .setContentIntent(contentIntent)//跳转
                    .setAutoCancel(true)
                    .build();
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is also url.hashCode(), so a new message with the same url,
            // including every message without one, replaces the earlier notification instead of
            // adding another.
            mNotifyMgr.notify(url != null ? url.hashCode() : 0, build);
            // Delivery is reported only after the notification was posted.
            LsPushManager.notifyServiceSuccess(notifyMessage.optString("notifyId"), pushType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
