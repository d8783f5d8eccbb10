/*
 * Handles JPush broadcasts: a received notification has the url read from its extras JSON and
 * logged with the notification id, and an opened notification has the same url read and passed to
 * TransferActivity as intent data.
 */
package com.lz.lswbuyer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lz.lswbuyer.TransferActivity;
import com.lz.lswbuyer.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = PushReceiver.class.getSimpleName();
	private String url;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			String fileStr=bundle.getString(JPushInterface.EXTRA_EXTRA);

				try {
					JSONObject object=new JSONObject(fileStr);
					// getString throws JSONException when the key is absent, so a payload without
					// url is printed and the url field keeps its earlier value.
					url = object.getString("url");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			LogUtil.d(TAG, "[PushReceiver] 接收到推送下来的通知~~~~~"+"+fileStr"+fileStr+"~~~~~~~~~~"+"+url"+url);
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtil.d(TAG, "[PushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtil.d(TAG, "[PushReceiver] 用户点击打开了通知");
			String extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
			try {
				url = new JSONObject(extraStr).getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//打开自定义的Activity
			Intent mIntent = new Intent(context, TransferActivity.class);
			//判断链接是否为空
			if (url != null) {
				// Data is attached only when a url exists; otherwise TransferActivity starts with
				// no data.
				Uri uri = Uri.parse(url);
				mIntent.setData(uri);
			}
			// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP drops
			// activities above an existing TransferActivity in the task.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		}
	}


}
