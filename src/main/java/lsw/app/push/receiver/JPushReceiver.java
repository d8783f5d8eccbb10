/*
 * Receives JPush broadcasts and acts by action: custom messages become local notifications, a
 * received notification reports its notifyId as JI_PUSH, and an opened one launches the url in its
 * extras. onReceiveRefactor runs first for every broadcast, and its action never matches the two
 * notification branches.
 */
package lsw.app.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import lsw.app.push.LsPushManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 接收通知
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = JPushReceiver.class.getSimpleName();
    private static final String PUSH_ACTION = "android.intent.push.NOTIFY_CLICK";

    private static final int PUSH_REQUEST_CODE = 0xa6;//PUSH响应页面的请求码

    @Override
    public void onReceive(Context context, Intent intent) {
        onReceiveRefactor(context, intent);

        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 生成通知
            try {
                // EXTRA_EXTRA holds the notification's JSON extras; a missing notifyId is reported
                // as an empty string.
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject jsonObject = new JSONObject(extra);
                String notifyID = jsonObject.optString("notifyId");
                LsPushManager.notifyServiceSuccess(notifyID, LsPushManager.JI_PUSH);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            try {
                String fileStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject jsonObject = new JSONObject(fileStr);
                // A missing url gives an empty string, not an exception, so the fallback below is
                // reached by bad JSON or by startActivity failing.
                String url = jsonObject.optString("url");
                Uri uri = Uri.parse(url);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is required because a receiver's context is not an Activity.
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

    public void onReceiveRefactor(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action) && bundle != null) {
            // The message text goes to PushEventCompat, which expects JSON with title, content,
            // url and notifyId.
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            PushEventCompat.sendNotification(context, message, LsPushManager.JI_PUSH);
        }
    }

}
