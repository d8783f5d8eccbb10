/*
 * Handles binding a bank card for quick pay: it fetches tip texts, requests a binding SMS code,
 * then confirms the binding with a PayVerifySmsReqBean. The confirmation yields a
 * PayVerifySmsResBean, the same type that PayPwdManager's goPay and goPaySms post as their body.
 * Each method checks its arguments, builds the call through the Retrofit interface and passes it,
 * with the listener, to TaskExecutor.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.pay.PayVerifySmsReqBean;
import lsw.data.model.res.pay.PayTipBean;
import lsw.data.model.res.pay.PayVerifySmsResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 绑定支付短信接口
 */

public class PayVerifySmsManager {
    /**
     * The two bind-card calls are POSTs with a body, while getTips is a GET that carries its
     * argument in the URL path.
     */
    interface Api {

        /**
         * 绑定银行
         * 获取短信验证
         */
        @POST("buyer/pay/quickpay/bindcard/send-bind-card-sms/v1")
        Observable<AppResponse<Object>> getSmsCode(@Body Object object);

        /**
         * 绑定银行
         * 最后验证
         */
        @POST("buyer/pay/quickpay/bindcard/confirm-bind-card-sms/v1")
        Observable<AppResponse<PayVerifySmsResBean>> getVerifySms(@Body Object object);

        /**
         * 获取提示
         */
        @GET("common/tip/v1/{tipIds}")
        Observable<AppResponse<List<PayTipBean>>> getTips(@Path("tipIds") String tipIds);
    }

    /**
     * Set only in the constructor.
     */
    private Api mApiService;

    private PayVerifySmsManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Creates a new instance on every call.
     */
    public static PayVerifySmsManager getInstance() {
        return new PayVerifySmsManager();
    }

    /**
     * 绑卡 获取提示
     *
     * @param tips         tips
     * @param taskListener 回调接口
     */
    public void getTip(String tips, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // A null or empty tips string throws before any call, because it is the only value filling
        // the {tipIds} path segment.
        if (TextUtils.isEmpty(tips)) {
            throw new IllegalArgumentException("非法参数: tips = " + tips);
        }

        // The string goes into the URL as given; Retrofit URL-encodes @Path values by default.
        Observable<AppResponse<List<PayTipBean>>> call = mApiService.getTips(tips);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 绑卡 获取手机验证
     *
     * @param bindId       绑定id
     * @param sign         由getSignToken()获取
     * @param taskListener 回调接口
     */
    public void getSmsCode(String bindId, String sign, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Both bindId and sign are required; if either is empty, IllegalArgumentException is
        // thrown.
        if (TextUtils.isEmpty(bindId) || TextUtils.isEmpty(sign)) {
            throw new IllegalArgumentException("非法参数: mobile = " + bindId);
        }

        Map<String, Object> data = new HashMap<>();
        data.put("bindId", bindId);
        data.put("sn", sign);

        // The payload is declared as Object, so no typed result is parsed for this step.
        Observable<AppResponse<Object>> call = mApiService.getSmsCode(data);
        TaskExecutor.execute(call, taskListener);
    }


    /**
     * 验证信息
     *
     * @param verifySmsBean PayVerifySmsReqBean
     * @param taskListener  回调接口
     */
    public void getVerifySms(PayVerifySmsReqBean verifySmsBean, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        CheckUtils.checkNotNull(verifySmsBean, "PayVerifySmsReqBean == null");
        // The request bean is posted as the body unchanged.
        Observable<AppResponse<PayVerifySmsResBean>> call = mApiService.getVerifySms(verifySmsBean);
        TaskExecutor.execute(call, taskListener);
    }
}
