/*
 * Handles paying orders by company bank transfer in two steps. getRemitInitialize posts the trade
 * ids to get the initial remit data, and getConfirmRemit submits the confirmation to one of two
 * endpoints chosen from the PayCompanyBean. Both methods validate first and then pass the
 * Observable and the listener to TaskExecutor.execute. The single instance is built when the class
 * loads and shared through getInstance.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.pay.PayCompanyBean;
import lsw.data.model.res.pay.PayRemitInitBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 对公汇款
 */

public class PayCompanyRemitDataManager {
    private static PayCompanyRemitDataManager sPayCompanyRemitDataManager = new PayCompanyRemitDataManager();

    private Api mApiService;

    private PayCompanyRemitDataManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    public static PayCompanyRemitDataManager getInstance() {
        return sPayCompanyRemitDataManager;
    }

    /**
     * 初始化数据
     * @param tradeIds String[]
     */
    public void getRemitInitialize(String[] tradeIds, TaskListener<PayRemitInitBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "taskListener == null");
        CheckUtils.checkNotNull(tradeIds, "tradeIds == null");

        HashMap<String, Object> params = new HashMap<>();
        params.put("tradeIds", tradeIds);

        Observable<AppResponse<PayRemitInitBean>> observable = mApiService.getRemitInitialize(params);
        TaskExecutor.execute(observable, taskListener);
    }
    /**
     * 确认对公汇款
     * 有paymentId时按paymentId提交，否则按tradeIds提交
     */
    public void getConfirmRemit(PayCompanyBean payCompanyBean, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "taskListener == null");
        CheckUtils.checkNotNull(payCompanyBean, "payCompanyBean == null");

        Observable<AppResponse> observable = null;
        String paymentId = payCompanyBean.paymentId;
        String[] tradeIds = payCompanyBean.tradeIds;
        // paymentId wins when it is non-empty and not "0": paymentId "88" posts to offline-pay,
        // while paymentId "0" or null with tradeIds {"t1"} falls through to
        // offline-pay-by-tradeIds. In both cases the whole bean is the body.
        if (!TextUtils.isEmpty(paymentId) && !TextUtils.equals(paymentId, "0")) {
            observable = mApiService.getConfirmRemit(payCompanyBean);
        } else {
            if (tradeIds != null && tradeIds.length > 0) {
                observable = mApiService.getConfirmRemits(payCompanyBean);
            }
        }

        // With neither a usable paymentId nor a non-empty tradeIds, no request is made and the
        // listener is never called, so the caller gets no signal at all.
        if (observable != null) {
            TaskExecutor.execute(observable, taskListener);
        }
    }

    /**
     * The two confirm paths begin with "/", so Retrofit resolves them from the host root, while
     * the initialize path is relative to the base URL.
     */
    interface Api {

        /**
         * 初始化数据
         * @param params Object
         *               tradeIds String[]
         */
        @POST("buyer/trade/get-offlinepay-info/v1")
        Observable<AppResponse<PayRemitInitBean>> getRemitInitialize(@Body Object params);

        /**
         * 确认对公汇款
         *
         * @param params Object
         *               paymentId String
         */
        @POST("/buyer/trade/offline-pay/v1")
        Observable<AppResponse> getConfirmRemit(@Body Object params);

        /**
         * 确认对公汇款
         * 当paymentId不存在时，就调用这个接口
         *
         * @param params Object
         *               tradeIds String[]
         */
        @POST("/buyer/trade/offline-pay-by-tradeIds/v1")
        Observable<AppResponse> getConfirmRemits(@Body Object params);


    }
}
