/*
 * Manages the user's saved payment cards: it fetches a sign, lists the cards and deletes a card.
 * Listing posts to the same bank-card-list path as PayPlatformManager.getBindBankList, but sends
 * an empty tradeIds array and an optional sn, and parses the reply as PaymentAccountBean. Every
 * request goes through TaskExecutor with the caller's listener.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.pay.PaymentAccountBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 支付账户
 */

public class PaymentAccountManager {

    interface Api {
        /**
         * 更新列表页面token
         */
        @POST("user/check-token/v2")
        Observable<AppResponse<String>> getSignToken(@Body Object object);

        /**
         * 获取账户信息
         */
        @POST("buyer/pay/quickpay/pay/get-bankcard-list/v1")
        Observable<AppResponse<PaymentAccountBean>> getPaymentCard(@Body Object object);

        /**
         * 删除支付银行卡
         */
        @POST("buyer/pay/quickpay/bindcard/delete-bind-card/v1")
        Observable<AppResponse<String>> deletePaymentCard(@Body Object object);
    }

    private final Api mService;

    private PaymentAccountManager() {
        mService = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Creates a new manager on every call.
     */
    public static PaymentAccountManager getInstance() {
        return new PaymentAccountManager();
    }

    /**
     * 获取签名token
     */
    public void getSignToken(TaskListener<String> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Sends a plain Object because the endpoint declares a @Body but this request has no
        // fields.
        Observable<AppResponse<String>> call = mService.getSignToken(new Object());
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 获取账户信息
     *
     * @param taskListener 回调接口
     */
    public void getPaymentCard(String sign, TaskListener<PaymentAccountBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        Map<String, Object> data = new HashMap<>();
        // An empty long array is always sent as tradeIds, so no orders are named. "sn" is added
        // only when sign is non-empty, so a null or "" sign leaves that key out of the body.
        data.put("tradeIds", new long[0]);
        if (!TextUtils.isEmpty(sign)) {
            data.put("sn", sign);
        }
        Observable<AppResponse<PaymentAccountBean>> paymentCardCall = mService.getPaymentCard(data);
        TaskExecutor.execute(paymentCardCall, taskListener);
    }

    /**
     * 删除支付银行卡
     *
     * @param bindId       银行卡id
     * @param sign         由getSignToken()获取
     * @param taskListener 回调接口
     */
    public void deletePaymentCard(String bindId, String sign, TaskListener<String> taskListener) {
        // Only the listener is checked; bindId and sign go into the map as given, including null,
        // which HashMap accepts.
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        Map<String, Object> data = new HashMap<>();
        data.put("bindId", bindId);
        data.put("sn", sign);

        Observable<AppResponse<String>> deletePaymentCard = mService.deletePaymentCard(data);
        TaskExecutor.execute(deletePaymentCard, taskListener);
    }
}
