/*
 * Sends the quick-pay requests that follow card selection: first a payment SMS code, then
 * completion of the payment either by password or by SMS confirmation. The code request is a
 * HashMap body of tradeIds, bindId and the "sn" sign. Both completion calls post a
 * PayVerifySmsResBean as the whole body, which is the type PayVerifySmsManager.getVerifySms
 * returns after card binding. Each method checks its arguments, then passes the Observable and
 * listener to TaskExecutor.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.pay.PayPwdSmsCodeBean;
import lsw.data.model.res.pay.PayReturnBean;
import lsw.data.model.res.pay.PayVerifySmsResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 支付密码
 */
public class PayPwdManager {

    /**
     * Set only in the constructor.
     */
    private Api mApiService;

    private PayPwdManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Creates a new instance on every call; no state is shared between callers.
     */
    public static PayPwdManager getInstance() {
        return new PayPwdManager();
    }

    /**
     * 获取支付短信验证码
     *
     * @param tradeIds     订单号 可能有多个
     * @param bindId       银行卡id
     * @param sign         由getSignToken()获取
     * @param taskListener 回调接口
     */
    public void getPaySmsCode(String[] tradeIds, String bindId, String sign, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Unlike PayPlatformManager.sendSms, this also rejects a zero-length tradeIds, as well as
        // a null array or an empty bindId or sign.
        if (tradeIds == null || tradeIds.length == 0 || TextUtils.isEmpty(bindId) || TextUtils.isEmpty(sign)) {
            throw new IllegalArgumentException("非法参数: tradeIds = null or tradeIds.length = 0 bindId = " + bindId + " sign = " + sign);
        }

        Map<String, Object> data = new HashMap<>();
        data.put("tradeIds", tradeIds);
        data.put("bindId", bindId);
        data.put("sn", sign);

        Observable<AppResponse<PayPwdSmsCodeBean>> call = mApiService.getPaySmsCode(data);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 密码支付
     * @param verifySmsResBean  PayVerifySmsResBean
     */
    public void goPay(PayVerifySmsResBean verifySmsResBean, TaskListener taskListener) {
        CheckUtils.checkNotNull(verifySmsResBean, "verifySmsResBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        // Posts to quick-pay/v1, while goPaySms posts the same bean type to
        // confirm-payment-sms/v1.
        Observable<AppResponse<PayReturnBean>> call = mApiService.getPay(verifySmsResBean);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 短信支付
     * @param verifySmsResBean  PayVerifySmsResBean
     */
    public void goPaySms(PayVerifySmsResBean verifySmsResBean, TaskListener taskListener) {
        CheckUtils.checkNotNull(verifySmsResBean, "verifySmsResBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        Observable<AppResponse<PayReturnBean>> call = mApiService.goPaySms(verifySmsResBean);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * getPaySmsCode and goPaySms use the same paths as PayPlatformManager's sendSms and kjPay, but
     * declare an Object body and, for the SMS code, a different response type.
     */
    interface Api {
        /**
         * 支付短信验证码
         *
         * @param object 参数
         */
        @POST("buyer/pay/quickpay/pay/send-payment-sms/v1")
        Observable<AppResponse<PayPwdSmsCodeBean>> getPaySmsCode(@Body Object object);

        /**
         * 密码支付
         *
         * @param object 参数
         */
        @POST("buyer/pay/quickpay/pay/quick-pay/v1")
        Observable<AppResponse<PayReturnBean>> getPay(@Body Object object);

        /**
         * 短信支付
         *
         * @param object 参数
         */
        @POST("buyer/pay/quickpay/pay/confirm-payment-sms/v1")
        Observable<AppResponse<PayReturnBean>> goPaySms(@Body Object object);
    }
}
