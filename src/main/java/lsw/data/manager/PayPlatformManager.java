/*
 * Wraps the payment-platform endpoints in methods that check their arguments, build a request body
 * and pass the resulting Observable, with the caller's TaskListener, to TaskExecutor. Simple
 * requests send a HashMap body whose keys ("orderType", "paymentId", "tradeIds", "sn", "bindId")
 * are the field names the server receives. The quick-pay and return-url calls instead post the
 * caller's bean as the whole body. The quick-pay card flow first needs a sign from getSignToken,
 * which getBindBankList and sendSms then send as "sn". Bad arguments cause a synchronous throw
 * before any request is built.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.pay.KJPayBean;
import lsw.data.model.req.pay.ReturnUrlBean;
import lsw.data.model.res.pay.BindBankCardBean;
import lsw.data.model.res.pay.PayPlatformBean;
import lsw.data.model.res.pay.PayReturnBean;
import lsw.data.model.res.pay.PaySmsCodeBean;
import lsw.data.model.res.pay.WeChatBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 支付平台
 */
public class PayPlatformManager {

    interface Api {

        /**
         * 获取支付平台接口
         */
        @POST("buyer/pay/pay-platform/v1")
        Observable<AppResponse<List<PayPlatformBean>>> getPayPlatform(@Body Object object);

        /**
         * 支付宝 签名
         */
        @POST("pay/getsign")
        Observable<AppResponse<String>> alipay(@Body Object object);

        /**
         * 商城， 支付宝 签名
         */
        @POST("pay/getSignByTradeIds")
        Observable<AppResponse<String>> alipays(@Body Object object);

        /**
         * 微信签名
         */
        @POST("pay/wechat/prepay")
        Observable<AppResponse<WeChatBean>> weChatPay(@Body Object object);

        /**
         * 微信签名
         */
        @POST("pay/wechat/prepayByTradeIds")
        Observable<AppResponse<WeChatBean>> weChatPays(@Body Object object);

        /**
         * 更新列表页面token
         */
        @POST("user/check-token/v2")
        Observable<AppResponse<String>> getSignToken(@Body Object object);

        /**
         * 获取绑定银行卡列表
         *
         * @param object 参数
         */
        @POST("buyer/pay/quickpay/pay/get-bankcard-list/v1")
        Observable<AppResponse<BindBankCardBean>> getBindBankList(@Body Object object);

        /**
         * 快捷支付短信
         */
        @POST("buyer/pay/quickpay/pay/send-payment-sms/v1")
        Observable<AppResponse<PaySmsCodeBean>> sendSms(@Body Object object);

        /**
         * 快捷支付
         * @param object 参数
         */
        @POST("buyer/pay/quickpay/pay/confirm-payment-sms/v1")
        Observable<AppResponse<PayReturnBean>> kjPay(@Body KJPayBean object);

        /**
         * 返回url
         * @param object 参数
         */
        @POST("pay/returnurl")
        Observable<AppResponse<PayReturnBean>> returnUrl(@Body ReturnUrlBean object);
    }

    /**
     * Assigned once in the constructor and never reassigned.
     */
    private final Api mService;

    /**
     * Private, so instances come only from getInstance.
     */
    private PayPlatformManager() {
        mService = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Returns a new manager on every call, so each caller gets its own service from
     * ApiServiceGenerator; nothing is cached or shared between callers.
     */
    public static PayPlatformManager getInstance() {
        return new PayPlatformManager();
    }

    /**
     * orderType is not validated and is the only body field; for example, orderType 2 gives the
     * body map {orderType=2}.
     */
    public void getPayPlatform(int orderType, TaskListener<List<PayPlatformBean>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("orderType", orderType);
        Observable<AppResponse<List<PayPlatformBean>>> call = mService.getPayPlatform(data);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 获取签名token
     */
    public void getSignToken(TaskListener<String> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // The request carries no fields of its own; a plain Object is passed only because the
        // interface method declares a @Body.
        Observable<AppResponse<String>> call = mService.getSignToken(new Object());
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 用于选择银行卡列表
     *
     * @param tradeIds     订单号，可能有多个
     * @param sign         由getSignToken()获取
     * @param taskListener 回调接口
     */
    public void getBindBankList(String[] tradeIds, String sign, TaskListener<BindBankCardBean> taskListener) {
        // The null checks run before the length test below, which dereferences tradeIds.
        CheckUtils.checkNotNull(tradeIds, "long[] tradeIds == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // An empty sign or a zero-length array throws IllegalArgumentException synchronously, so
        // no request is made and the listener is never called.
        if (TextUtils.isEmpty(sign) || (tradeIds.length) == 0) {
            throw new IllegalArgumentException("非法参数: sign = " + sign + "tradeIds.length =" + (tradeIds.length));
        }
        Map<String, Object> data = new HashMap<>();
        // The whole array is stored as a single map value under "tradeIds", next to the sign under
        // "sn".
        data.put("tradeIds", tradeIds);
        data.put("sn", sign);

        Observable<AppResponse<BindBankCardBean>> bindBankListCall = mService.getBindBankList(data);
        TaskExecutor.execute(bindBankListCall, taskListener);
    }

    /**
     * 打造支付宝签名
     */
    public void alipay(String tradeId, TaskListener<String> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // TextUtils.isEmpty treats null and "" alike, so both throw.
        if (TextUtils.isEmpty(tradeId)) {
            throw new IllegalArgumentException("非法参数: object = " + tradeId);
        }
        // A single payment uses the key "paymentId" and pay/getsign, while the String[] overload
        // below uses "tradeIds" and pay/getSignByTradeIds; Java picks the overload from the
        // argument's static type.
        Map<String, Object> data = new HashMap<>();
        data.put("paymentId", tradeId);
        Observable<AppResponse<String>> call = mService.alipay(data);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 打造支付宝签名
     *
     * @param tradeIds 订单号
     */
    public void alipay(String[] tradeIds, TaskListener<String> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Null is tested inline here rather than through CheckUtils, so a null array also takes
        // the IllegalArgumentException branch.
        if (tradeIds == null || tradeIds.length == 0) {
            throw new IllegalArgumentException("非法参数: tradeIds = " + tradeIds);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("tradeIds", tradeIds);
        Observable<AppResponse<String>> call = mService.alipays(data);
        TaskExecutor.execute(call, taskListener);
    }

    /***微信支付***/

    /**
     * 微信签名
     *
     * @param taskListener 回调接口
     */
    public void weChatPay(String tradeId, TaskListener<WeChatBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(tradeId)) {
            throw new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> data = new HashMap<>();
        // Mirrors the single-id alipay call: the same "paymentId" key, but the response is parsed
        // as a WeChatBean from pay/wechat/prepay.
        data.put("paymentId", tradeId);
        Observable<AppResponse<WeChatBean>> call = mService.weChatPay(data);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 微信签名
     *
     * @param tradeIds     订单号，可能有多个
     * @param taskListener 回调接口
     */
    public void weChatPay(String[] tradeIds, TaskListener<WeChatBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Unlike the alipay array overload, a null array goes to CheckUtils here, and only a
        // zero-length array reaches the IllegalArgumentException branch.
        CheckUtils.checkNotNull(tradeIds, "long[] tradeIds == null");
        if (tradeIds.length == 0) {
            throw new IllegalArgumentException("非法参数: tradeIds.length = " + tradeIds.length);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("tradeIds", tradeIds);
        Observable<AppResponse<WeChatBean>> call = mService.weChatPays(data);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 快捷支付
     */
    public void kjPay(KJPayBean kjPayBean, TaskListener<PayReturnBean> taskListener) {
        CheckUtils.checkNotNull(kjPayBean, "KJPayBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // The bean is posted as the body unchanged; none of its fields are checked here.
        Observable<AppResponse<PayReturnBean>> call = mService.kjPay(kjPayBean);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 返回url
     *
     * @param returnBean 参数
     */
    public void returnUrl(ReturnUrlBean returnBean, TaskListener<PayReturnBean> taskListener) {
        CheckUtils.checkNotNull(returnBean, "ReturnUrlBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Observable<AppResponse<PayReturnBean>> call = mService.returnUrl(returnBean);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * @param tradeIds     订单号 可能有多个
     * @param bindId       银行卡id
     * @param sign         由getSignToken()获取
     * @param taskListener 回调接口
     */
    public void sendSms(String[] tradeIds, String bindId, String sign, TaskListener<PaySmsCodeBean> taskListener) {
        // tradeIds is only null-checked, so a zero-length array is not rejected and goes into the
        // body as is.
        CheckUtils.checkNotNull(tradeIds, "long[] tradeIds == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Both bindId, which identifies the chosen card, and the sign from getSignToken must be
        // non-empty.
        if (TextUtils.isEmpty(bindId) || TextUtils.isEmpty(sign)) {
            throw new IllegalArgumentException("非法参数:  bindId = " + bindId + "sign = " + sign);
        }

        // Uses the same three keys as PayPwdManager.getPaySmsCode, which posts to the same
        // send-payment-sms path but parses the reply as PayPwdSmsCodeBean.
        Map<String, Object> data = new HashMap<>();
        data.put("tradeIds", tradeIds);
        data.put("bindId", bindId);
        data.put("sn", sign);

        Observable<AppResponse<PaySmsCodeBean>> call = mService.sendSms(data);
        TaskExecutor.execute(call, taskListener);
    }
}
