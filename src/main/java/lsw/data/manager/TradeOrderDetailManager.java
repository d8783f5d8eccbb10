/*
 * Wraps the server calls on a single trade order: loading its detail, confirming receipt,
 * reminding the seller to ship, cancelling, withdrawing an offline payment, and requesting payment
 * or refund links. Each method checks that the listener is non-null and tradeId is non-empty, then
 * puts the id into a map body. It calls the Retrofit Api proxy and passes the observable to
 * TaskExecutor, which posts results to the listener on the main thread. The body key differs by
 * endpoint: detail, confirm, remind and cancel send "id", while recall, refund and pay-link send
 * "tradeId".
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.trade.OrderDetailBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class TradeOrderDetailManager {

    /**
     * Each call yields a fresh manager with its own Api proxy.
     */
    public static TradeOrderDetailManager getInstance() {
        return new TradeOrderDetailManager();
    }

    private TradeOrderDetailManager() {

    }

    /**
     * Built during construction, so the proxy exists before any public method can run.
     */
    private final Api mServiceApi = ApiServiceGenerator.createService(Api.class);

    public void getOrderDetail(String tradeId, TaskListener<OrderDetailBean> taskListener){
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // An empty or null tradeId throws before any body is built. The listener check runs first,
        // so a null listener is reported instead when both are bad.
        if(TextUtils.isEmpty(tradeId)){
            throw  new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body  = new HashMap<>();
        body.put("id", tradeId);
        Observable<AppResponse<OrderDetailBean>> detail = mServiceApi.getOrderDetail(body);
        TaskExecutor.execute(detail, taskListener);
    }
    /**
     * 线下支付撤回
     *
     * @param taskListener
     */
    public void getOrderRecall(String tradeId, final TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(tradeId)) {
            throw new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body = new HashMap<>();
        // Keyed "tradeId", unlike getOrderDetail's "id"; the key follows the endpoint.
        body.put("tradeId", tradeId);
        Observable<AppResponse<Object>> detail = mServiceApi.getOrderRecall(body);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 确认收货
     * @param tradeId
     * @param taskListener
     */
    public void confirmGoods(String tradeId, TaskListener<Object> taskListener){
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if(TextUtils.isEmpty(tradeId)){
            throw  new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body  = new HashMap<>();
        body.put("id", tradeId);
        // The result is typed Object, so the listener gets only the untyped payload of the
        // confirmation.
        Observable<AppResponse<Object>> detail = mServiceApi.confirmGoods(body);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 提醒发货
     * @param tradeId
     * @param taskListener
     */
    public void remindGoods(String tradeId, TaskListener<Object> taskListener){
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if(TextUtils.isEmpty(tradeId)){
            throw  new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body  = new HashMap<>();
        body.put("id", tradeId);
        Observable<AppResponse<Object>> detail = mServiceApi.remindGoods(body);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 取消订单
     * @param tradeId
     * @param taskListener
     */
    public void cancelOrder(String tradeId, TaskListener<Object> taskListener){
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if(TextUtils.isEmpty(tradeId)){
            throw  new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body  = new HashMap<>();
        body.put("id", tradeId);
        Observable<AppResponse<Object>> detail = mServiceApi.cancelOrder(body);
        TaskExecutor.execute(detail, taskListener);
    }


    /**
     * 获取退款链接
     * @param tradeId
     * @param rowNo
     * @param taskListener
     */
    public void getRefundTargetUrl(String tradeId, int rowNo, final TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if(TextUtils.isEmpty(tradeId)){
            // The same empty-id rule applies here; rowNo has no check of its own.
            throw  new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body  = new HashMap<>();
        body.put("tradeId", tradeId);
        // rowNo is posted as given, so 0 or a negative int is sent unchanged beside tradeId.
        body.put("rowNo", rowNo );
        Observable<AppResponse<Object>> detail = mServiceApi.getRefundTargetUrl(body);
        TaskExecutor.execute(detail, taskListener);
    }


    /**
     * 获取付款链接
     * @param tradeId
     * @param taskListener
     */
    public void getTradePayUrl(String tradeId, final TaskListener<Object> taskListener){
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if(TextUtils.isEmpty(tradeId)){
            throw  new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body  = new HashMap<>();
        // The payment link comes back as an untyped Object payload, and reading it is left to the
        // listener.
        body.put("tradeId", tradeId);
        Observable<AppResponse<Object>> detail = mServiceApi.getTradePayUrl(body);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 订单详情接口
     */
    interface Api {
        //获取订单详情
        @POST("trade/detail/v3")
        Observable<AppResponse<OrderDetailBean>> getOrderDetail(@Body Object o);

        //线下支付撤回
        @POST("buyer/trade/cancel-offline-pay/v1")
        Observable<AppResponse<Object>> getOrderRecall(@Body Object o);

        //确认收货
        @POST("trade/confirm/v2")
        Observable<AppResponse<Object>> confirmGoods(@Body Object o);

        //请求退款链接
        @POST("buyer/trade/getTradeRefundUrl/v1")
        Observable<AppResponse<Object>> getRefundTargetUrl(@Body Object o);

        /**
         * Cancel endpoint used by cancelOrder; its body carries the order under "id".
         */
        @POST("trade/cancel/v2") Observable<AppResponse<Object>> cancelOrder(@Body Object o);

        //发货提醒
        @POST("trade/notifySellerDeliver")
        Observable<AppResponse<Object>> remindGoods(@Body Object o);

        //生成付款链接
        @POST("buyer/pay/getTradePayUrl/v1")
        Observable<AppResponse<Object>> getTradePayUrl(@Body Object o);

    }
}
