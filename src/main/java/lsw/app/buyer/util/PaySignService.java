/*
 * Signs a payment request map with the current user's sign token, reports the outcome through
 * PaySignCallback, and counts retries before giving up. getSignToken stores the callback, so
 * getRepeatSignToken does nothing until getSignToken has run. Each instance from newInstance has
 * its own fail counter.
 */
package lsw.app.buyer.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;

public class PaySignService extends SignService {
    private PaySignCallback mCallback;

    private PaySignService() {

    }

    public static PaySignService newInstance() {
        return new PaySignService();
    }

    private int mFailCount;

    /**
     * Calls back synchronously: success with the signature when a token is present, fail when it
     * is empty, and neither callback when there is no user manager or user info. The map is cast
     * to HashMap, so passing another Map type throws ClassCastException.
     */
    public PaySignService getSignToken(@NonNull Map<String, Object> reqMap, @NonNull final PaySignCallback callback) {
        mCallback = callback;
        AppUserManager userManager = AppUserManager.getInstance();
        if (userManager != null) {
            AppUserInfo userInfo = userManager.getAppUserInfo();
            if (userInfo != null) {
                String signToken = userInfo.getSignToken();
                if (!TextUtils.isEmpty(signToken)) {
                    String sign = iteratorSignParameter((HashMap<String, Object>) reqMap, signToken);
                    callback.onSignTokenSuccess(sign);
                } else {
                    callback.onSignTokenFail();
                }
            }
        }
        return this;
    }

    /**
     * Trace: calls 1 to 5 see counts 0 to 4 and ask the caller to retry through
     * onSignTokenRecursion; from the sixth call on, the count is 5 or more and onPayRiskTip shows
     * the payment error message.
     */
    public final void getRepeatSignToken() {
        if (mCallback != null) {
            if (mFailCount < 5) {
                mCallback.onSignTokenRecursion();
            } else {
                mCallback.onPayRiskTip("支付异常", "支付异常[LS90001]，如需帮助请联系客服400-000-0000");
            }
            mFailCount++;
        }
    }

    public interface PaySignCallback {
        void onSignTokenSuccess(String signToken);

        void onSignTokenFail();

        void onSignTokenRecursion();

        void onPayRiskTip(String title, String message);
    }
}
