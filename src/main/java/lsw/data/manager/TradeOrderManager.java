/*
 * Submits a new order. It posts the caller's CommitOrderReqBean to the order-creation endpoint and
 * returns the AddOrderResultBean to the listener on the main thread through TaskExecutor.
 */
package lsw.data.manager;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.order.CommitOrderReqBean;
import lsw.data.model.res.trade.AddOrderResultBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 订单相关的
 */
public final class TradeOrderManager {

    private TradeOrderManager() {

    }

    public static TradeOrderManager getInstance() {
        return new TradeOrderManager();
    }


    /**
     * Created at construction; each getInstance call builds a new manager and proxy.
     */
    private final Api mApiService = ApiServiceGenerator.createService(Api.class);


    interface Api {


        @POST("trade/add/v2")
        Observable<AppResponse<AddOrderResultBean>> commitOrder(@Body Object object);
    }

    public void commitOrder(CommitOrderReqBean commitOrderReqBean, TaskListener<AddOrderResultBean> taskListener) {
        // The request bean must be non-null. It is posted whole as the body, so its fields form
        // the order request.
        CheckUtils.checkNotNull(commitOrderReqBean, "TaskListener == null");

        Observable<AppResponse<AddOrderResultBean>> observable = mApiService.commitOrder(commitOrderReqBean);
        TaskExecutor.execute(observable, taskListener);
    }


}
