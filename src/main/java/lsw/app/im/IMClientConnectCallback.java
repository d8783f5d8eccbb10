/*
 * Base RongIM connection callback whose three outcomes (incorrect token, success and error) only
 * write an info log under the LsIM tag. Subclasses may override any of them. The constructor
 * ignores its Context argument.
 */
package lsw.app.im;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * 连接融云时使用的回调，默认只打印日志
 */

public abstract class IMClientConnectCallback extends RongIMClient.ConnectCallback {
    private static final String TAG = "LsIM";

    public IMClientConnectCallback(Context context) {

    }

    @Override
    public void onTokenIncorrect() {
        Log.i(TAG, "onTokenIncorrect: token 无效不可用的");
    }

    @Override
    public void onSuccess(String token) {
        Log.i(TAG, "onSuccess");
    }

    /**
     * @param errorCode 错误码，可以参考 RongIMClient.ErrorCode 类说明。
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.i(TAG, "onError: 连接融云失败 ==> errorCode" + errorCode);
    }
}
