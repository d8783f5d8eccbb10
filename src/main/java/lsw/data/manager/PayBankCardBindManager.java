/*
 * Drives the quick-pay bank card binding flow through a Retrofit-generated Api: fetching tip texts
 * by id, listing supported banks, and checking and binding a card with an amount and a signature.
 * Each public method rejects bad arguments before any request exists, then passes the Observable
 * and the listener to TaskExecutor.execute. The listeners are raw TaskListener types, so nothing
 * at compile time ties them to the response types. getInstance creates a new manager on every
 * call.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.pay.PayBankBindBean;
import lsw.data.model.res.pay.PaySupportBankBean;
import lsw.data.model.res.pay.PayTipBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public class PayBankCardBindManager {
    private Api mApiService;

    private PayBankCardBindManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    public static PayBankCardBindManager getInstance() {
        return new PayBankCardBindManager();
    }

    /**
     * 获取信息列表
     *
     * @param tips         String
     * @param taskListener TaskListener
     */
    public void getTip(String tips, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(tips)) {
            throw new IllegalArgumentException("非法参数: tips = " + tips);
        }

        // The tips string fills the {tipIds} path segment of a GET request; it is not sent in a
        // body.
        Observable<AppResponse<List<PayTipBean>>> observable
                = mApiService.getTips(tips);

        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 获取可支持的银行
     *
     * @param taskListener TaskListener
     */
    public void getSupportBank(TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        // Takes no arguments, so the POST is made with no body parameter.
        Observable<AppResponse<PaySupportBankBean>> observable
                = mApiService.getSupportBank();

        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 验证并绑定银行卡
     *
     * @param cardNumber 银行卡号
     * @param tradeAmount 充值金额
     * @param sign 签名
     * @param taskListener TaskListener
     */
    public void saveBindBankCards(String cardNumber,float tradeAmount, String sign, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(sign)) {
            // tradeAmount is not checked, so an amount of 0 or below is sent as given.
            throw new IllegalArgumentException("非法参数: cardNumber = " + cardNumber + " sign = " + sign);
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("cardNumber", cardNumber);
        params.put("tradeAmount", tradeAmount);
        // The signature goes out under the key "sn", not "sign", and the float amount is boxed to
        // Float in the map.
        params.put("sn", sign);
        Observable<AppResponse<PayBankBindBean>> observable
                = mApiService.saveBindBankCards(params);
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        /**
         * 获取相关信息
         *
         * @param tips String
         */
        @GET("common/tip/v1/{tipIds}")
        Observable<AppResponse<List<PayTipBean>>> getTips(@Path("tipIds") String tips);

        /**
         * 获取可支持的银行卡
         */
        @POST("buyer/pay/quickpay/bindcard/get-quick-pay-bank-list/v1")
        Observable<AppResponse<PaySupportBankBean>> getSupportBank();

        /**
         * 验证银行卡信息并绑定银行卡
         * @param params Map
         */
        @POST("buyer/pay/quickpay/bindcard/check-card/v1")
        Observable<AppResponse<PayBankBindBean>> saveBindBankCards(@Body Object params);
    }
}
