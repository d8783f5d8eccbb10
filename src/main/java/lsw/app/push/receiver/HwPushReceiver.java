/*
 * Handles Huawei push callbacks: logs the token, turns pass-through payloads into local
 * notifications through PushEventCompat, and opens the link of a tapped notification after
 * reporting its notifyId as HW_PUSH. Any failure on the tap path opens the app's main page
 * instead.
 */
package lsw.app.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

import java.nio.charset.Charset;

import lsw.app.push.LsPushManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class HwPushReceiver extends PushEventReceiver {
    private static final int PUSH_REQUEST_CODE = 0x27c;//PUSH响应页面的请求码
    private static final String TAG = "HwPushReceiver";

    /**
     * Token数据返回处理
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        Log.d(TAG, content);
    }

    /**
     * Push透传消息数据一条消息进行处理
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        // True only once the payload reaches PushEventCompat; only UnsupportedOperationException
        // is caught, so other exceptions propagate.
        boolean ret = false;
        try {
            String content = new String(msg, Charset.defaultCharset());
            Log.d(TAG, "收到一条Push消息： " + content);
            PushEventCompat.sendNotification(context, content, LsPushManager.JI_PUSH);
            ret = true;
        } catch (UnsupportedOperationException ignored) {
            ignored.printStackTrace();
        }
        return ret;
    }

    /**
     * 扩展的回调事件
     */
    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        // Tapping the notification and tapping one of its buttons are handled alike.
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            try {

                String pushData = extras.getString("pushMsg");
                // pushMsg is a JSON array and only its first object is read; for example,
                // [{"notifyId":"7","url":"..."}] yields notifyId 7.
                JSONArray jsonArray = new JSONArray(pushData);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String notifyID = jsonObject.optString("notifyId");
                String url = jsonObject.optString("url");
                // The receipt goes out before startActivity, so it is sent even if opening the
                // link fails.
                LsPushManager.notifyServiceSuccess(notifyID, LsPushManager.HW_PUSH);
                Uri uri = Uri.parse(url);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is required because a receiver's context is not an Activity.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } catch (Exception e) {
                // Reached on missing extras, bad JSON, an empty array or no activity for the link.
                String url = "lsw://" + context.getApplicationContext().getPackageName() + "/main";
                Uri uri = Uri.parse(url);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        }
    }
}
