package lsw.app.im.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import lsw.app.content.CommonIntentManager;
import lsw.app.im.LsImManager;
import lsw.application.CoreApplication;
import lsw.basic.core.AppUserManager;

/**
 * IM connection state: when the account signs in on another device the user is logged out here
 * (IM, user info, token) and sent to the main screen; other states are only logged.
 */
public class ImConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
    private static final String TAG = "ImConnectionStatus";
    private final Context mContext;

    public ImConnectionStatusListener(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onChanged(ConnectionStatus status) {
        Log.i(TAG, "onChanged: " + status);
        if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            LsImManager.logout();
            AppUserManager.getInstance().setOnline(false);
            AppUserManager.getInstance().setAppUserInfo(null);
            CoreApplication.getInstance().setToken(null);
            Intent intent = CommonIntentManager.buildMainIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
