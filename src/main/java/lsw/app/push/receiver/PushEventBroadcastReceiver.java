/*
 * Opens the link carried by a tapped notification that PushEventCompat posted, falling back to the
 * app's main page if that fails.
 */
package lsw.app.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * @描述： 推送事件接收
 */
public class PushEventBroadcastReceiver extends BroadcastReceiver {

    /**
     * 处理通知栏点击，打开消息携带的链接，失败时打开主页
     */
    @Override
    public void onReceive(Context c, Intent intent) {
        try {
            //当用户点击通知栏消息之后，会发送一个广播Action
            if (TextUtils.equals(intent.getAction(), PushEventCompat.PUSH_ACTION)) {
                // The url is the value PushEventCompat read with optString, so it is an empty
                // string, not null, when the message had none.
                String url = intent.getStringExtra(PushEventCompat.APP_URL);
                Uri uri = Uri.parse(url);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(mIntent);
            }
        } catch (Exception e) {
            // The fallback needs NEW_TASK too, because a receiver's context is not an Activity.
            String url = "lsw://" + c.getApplicationContext().getPackageName() + "/main";
            Uri uri = Uri.parse(url);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(mIntent);
        }

    }
}
