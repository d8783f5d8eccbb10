/*
 * Switches the debug tooling on and off for the app. openDebug starts DebugService, which shows a
 * floating ball icon and passes taps on it to the static listener set through
 * setOnClickDebugViewListener. closeDebug clears the recorded debug data, reapplies the current
 * API, log and web URLs, then stops the service. One lazily created instance holds the service
 * Intent and the on/off flag, and closeDebug stops the service with the Intent stored by
 * openDebug.
 */
package debug.panel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;

import debug.tool.R;

import lsw.application.AppConfig;
import lsw.application.AppDebugConfigManager;
import lsw.data.ApiServiceGenerator;
import lsw.veni.log.VeniLogManager;
import lsw.veni.log.VeniLogServiceGenerator;

public class DebugSwitchManager {
    private static DebugSwitchManager sSwitchManager;
    private Intent mIntent;
    private boolean isStartService;
    /**
     * Static so the nested DebugService can read it from its click listener; closeDebug does not
     * clear it.
     */
    private static OnClickDebugViewListener mDebugViewListener;

    private DebugSwitchManager() {
    }

    public static DebugSwitchManager getInstance() {
        if (sSwitchManager == null) {
            sSwitchManager = new DebugSwitchManager();
        }
        return sSwitchManager;
    }

    public void openDebug(Context context) {
        // The flag is set before the service starts, so isShowDebug returns true as soon as
        // openDebug returns.
        isStartService = true;
        mIntent = new Intent(context, DebugService.class);
        context.startService(mIntent);
    }

    public void closeDebug(Context context) {
        // The debug data is cleared and the URLs reapplied before the service is stopped.
        clearUserInfo();
        isStartService = false;
        context.stopService(mIntent);
    }

    public boolean isShowDebug() {
        return isStartService;
    }

    //清除debug数据信息,并重新应用当前的域名
    private void clearUserInfo() {
        AppConfig.OPEN_DEBUG = false;
        VeniLogManager.setNull();
        AppDebugConfigManager.getInstance().removeRequestUri();
        AppDebugConfigManager.getInstance().removeAllResponse();
        AppDebugConfigManager.getInstance().closeDebugPanel();
        // Each URL is read once and then applied twice: to the service generators and to the host
        // settings of the config manager.
        String mMApiUrl = AppDebugConfigManager.getInstance().getCurrentMApiUrl();
        String mLogApiUrl = AppDebugConfigManager.getInstance().getCurrentLogApiUrl();
        String mWebApiUrl = AppDebugConfigManager.getInstance().getCurrentWebApiUrl();

        ApiServiceGenerator.changeApiBaseUrl(mMApiUrl);
        VeniLogServiceGenerator.changeApiBaseUrl(mLogApiUrl);

        AppDebugConfigManager.getInstance().changeApiHost(mMApiUrl);
        AppDebugConfigManager.getInstance().changeVenilogHost(mLogApiUrl);
        AppDebugConfigManager.getInstance().changeWebHtmlHost(mWebApiUrl);
    }

    //提供一个回调方法，如果开启了调试，可以发送监听者，在点开debug按钮时回调这个方法
    public void setOnClickDebugViewListener(OnClickDebugViewListener mDebugViewListener) {
        DebugSwitchManager.mDebugViewListener = mDebugViewListener;
    }

    public interface OnClickDebugViewListener {
        void onClick(View v);
    }

    public static class DebugService extends Service {
        private FloatBallView mFloatBallView;

        @Override
        public void onCreate() {
            super.onCreate();
            // mFloatBallView belongs to this service instance, so a new service creates a new
            // ball.
            if (mFloatBallView == null) {
                FloatBallView.SingleIcon mSingleIcon = new FloatBallView.SingleIcon(R.drawable.ic_debug_icon, 1f, 0.5f);
                mFloatBallView = new FloatBallView.Builder(getApplicationContext()).icon(mSingleIcon).build();
            }
            mFloatBallView.show();
            mFloatBallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static listener is read at tap time, so a listener set after the service
                    // has started still receives taps.
                    if (mDebugViewListener != null) {
                        mDebugViewListener.onClick(v);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The ball is dismissed only if it is showing.
            if (mFloatBallView != null && mFloatBallView.isShow()) {
                mFloatBallView.dismiss();
            }
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            // The service is started rather than bound, so it returns no binder.
            return null;
        }
    }
}
