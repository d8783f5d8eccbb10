/*
 * Submits the bank details for binding a quick-pay card and fetches tip texts. getTip puts the
 * tips string into a GET path, and saveBindBankInfo posts a caller-built PayBankInfoBindReqBean as
 * the body unchanged. Both hand the Observable and a raw TaskListener to TaskExecutor.execute.
 * getInstance makes a new manager, with its own service proxy, on each call.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.List;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.pay.PayBankInfoBindReqBean;
import lsw.data.model.res.pay.PayBankInfoBindResBean;
import lsw.data.model.res.pay.PayTipBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public class PayBankInfoBindManager {
    private Api mApiService;

    private PayBankInfoBindManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    public static PayBankInfoBindManager getInstance() {
        return new PayBankInfoBindManager();
    }

    /**
     * 获取信息列表
     *
     * @param tips         String
     * @param taskListener TaskListener
     */
    public void getTip(String tips, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Null and "" are both rejected here, before the request is created.
        if (TextUtils.isEmpty(tips)) {
            throw new IllegalArgumentException("非法参数: tips = " + tips);
        }

        Observable<AppResponse<List<PayTipBean>>> observable
                = mApiService.getTips(tips);

        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 提交绑卡信息
     * @param requestBean PayBankInfoBindReqBean
     * @param taskListener TaskListener
     */
    public void saveBindBankInfo(PayBankInfoBindReqBean requestBean, TaskListener taskListener) {
        // Unlike the map-based calls, the request object itself becomes the body, so its fields
        // decide what is sent; only its nullness is checked, not its contents.
        CheckUtils.checkNotNull(requestBean, "bankInfoBindReqBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        Observable<AppResponse<PayBankInfoBindResBean>> observable
                = mApiService.saveBindBankInfo(requestBean);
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
         * 提交绑定银行卡信息
         * @param params Object
         */
        @POST("buyer/pay/quickpay/bindcard/request-bind-card/v1")
        Observable<AppResponse<PayBankInfoBindResBean>> saveBindBankInfo(@Body Object params);
    }
}
