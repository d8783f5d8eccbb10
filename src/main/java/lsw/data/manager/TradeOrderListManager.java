/*
 * Wraps order-list and cart calls. For orders it covers paged listing, cancel, confirm, remind,
 * offline-payment withdrawal and the cloth report. For the cart it covers listing entries,
 * changing their quantity and deleting them. Each method checks the listener and its arguments,
 * builds a map body, calls the Retrofit Api proxy, and hands the observable to TaskExecutor for
 * io-thread execution and main-thread delivery. Only the order list and cart list are typed. The
 * other calls use a raw TaskListener and raw AppResponse, so their payload reaches the listener
 * without a declared type.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.trade.AppOrderListReal;
import lsw.data.model.res.trade.CartListBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 *  订单列表与购物车
 */
public class TradeOrderListManager {

    /**
     * Not a singleton: each call constructs a new manager and Api proxy.
     */
    public static TradeOrderListManager getInstance() {
        return new TradeOrderListManager();
    }

    private TradeOrderListManager() {

    }

    /**
     * Created when the manager is constructed and reused by every request method of that instance.
     */
    private final Api mServiceApi = ApiServiceGenerator.createService(Api.class);

    public void getOrderListData(int status, int pageNo, int pageSize, TaskListener<AppOrderListReal> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // A value of exactly 0 for status, pageNo or pageSize throws, but negatives pass. For
        // example, pageNo 1 with pageSize 20 is accepted, while pageNo 0 is refused.
        if (status == 0 || pageNo == 0 || pageSize == 0) {
            throw new IllegalArgumentException("非法参数: status = "+status + "pageNo = " + pageNo + ", pageSize = " + pageSize);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("status", status);
        body.put("pageNo", pageNo);
        body.put("pageSize", pageSize);
        Observable<AppResponse<AppOrderListReal>> detail = mServiceApi.getOrderListData(body);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * With a raw TaskListener and Observable<AppResponse>, the compiler does not tie the
     * listener's type to the response, so a listener of any type compiles here.
     */
    public void cancelOrder(String tradeId, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(tradeId)) {
            throw new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body = new HashMap<>();
        // Keyed "id", as in cancelOrder, confirmOrder and remindGoods; cancelOffLine and
        // clothReport use "tradeId".
        body.put("id", tradeId);
        Observable<AppResponse> detail = mServiceApi.cancelOrder(body);
        TaskExecutor.execute(detail, taskListener);
    }

    public void confirmOrder(String tradeId, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(tradeId)) {
            throw new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("id", tradeId);
        Observable<AppResponse> detail = mServiceApi.confirmOrder(body);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 提醒发货
     *
     * @param tradeId
     * @param taskListener
     */
    public void remindGoods(String tradeId, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(tradeId)) {
            throw new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("id", tradeId);
        Observable<AppResponse> detail = mServiceApi.remindGoods(body);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * Posts to the same offline-pay withdrawal path as TradeOrderDetailManager.getOrderRecall,
     * with the same "tradeId" key.
     */
    public void cancelOffLine(String tradeId, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(tradeId)) {
            throw new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("tradeId", tradeId);
        Observable<AppResponse> detail = mServiceApi.cancelOffLine(body);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 获取购物车里商品
     *
     * @param taskListener
     */
    public void getCartList(final TaskListener<ArrayList<CartListBean>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Cart listing takes no parameters, so an empty Object is posted as the body.
        Observable<AppResponse<ArrayList<CartListBean>>> cartList = mServiceApi.getCartList(new Object());
        TaskExecutor.execute(cartList, taskListener);
    }

    /**
     * 修改购物车物品的数量
     *
     * @param cartId
     * @param num          数量
     * @param taskListener
     */
    public void updateCartNumber(String cartId, double num, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Only cartId is checked, and num is sent as given, so 0 or a negative quantity reaches
        // the server unchanged.
        if (TextUtils.isEmpty(cartId)) {
            throw new IllegalArgumentException("非法参数: cartId = " + cartId);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("id", cartId);
        data.put("num", num);
        Observable<AppResponse> update = mServiceApi.updateCartNumber(data);
        TaskExecutor.execute(update, taskListener);
    }

    /**
     * 购物车删除接口
     *
     * @param cartIds
     */
    public void deleteCart(String cartIds, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // cartIds is a single string sent under "ids"; only emptiness is checked, and joining
        // several ids into it is the caller's job.
        if (TextUtils.isEmpty(cartIds)) {
            throw new IllegalArgumentException("非法参数: cartId = " + cartIds);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("ids", cartIds);
        Observable<AppResponse> delete = mServiceApi.deleteCart(data);
        TaskExecutor.execute(delete, taskListener);
    }

    /**
     * 整件报数
     *
     * @param tradeId
     * @param taskListener
     */
    public void clothReport(String tradeId, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(tradeId)) {
            throw new IllegalArgumentException("非法参数: tradeId = " + tradeId);
        }
        Map<String, Object> data = new HashMap<>();
        // Cloth report sends the order under "tradeId" to a v2 path.
        data.put("tradeId", tradeId);
        Observable<AppResponse> clothRe = mServiceApi.clothReport(data);
        TaskExecutor.execute(clothRe, taskListener);
    }

    /**
     * 订单列表与购物车接口
     */
    interface Api {
        /**
         * The paged order list is the only order endpoint here with a typed payload.
         */
        @POST("trade/list/v4")
        Observable<AppResponse<AppOrderListReal>> getOrderListData(@Body Object o);

        /**
         * Unversioned cancel path; TradeOrderDetailManager.cancelOrder posts to trade/cancel/v2
         * instead.
         */
        @POST("trade/cancel")
        Observable<AppResponse> cancelOrder(@Body Object o);

        //确认收货
        @POST("trade/confirm")
        Observable<AppResponse> confirmOrder(@Body Object o);

        //发货提醒
        @POST("trade/notifySellerDeliver")
        Observable<AppResponse> remindGoods(@Body Object o);

        //取消线下支付
        @POST("buyer/trade/cancel-offline-pay/v1")
        Observable<AppResponse> cancelOffLine(@Body Object o);

        //获取购物车商品
        @POST("cart/list/v2")
        Observable<AppResponse<ArrayList<CartListBean>>> getCartList(@Body Object o);


        //修改数量
        @POST("cart/update")
        Observable<AppResponse> updateCartNumber(@Body Object data);

        /**
         * Receives the "ids" body built by deleteCart.
         */
        @POST("cart/delete")
        Observable<AppResponse> deleteCart(@Body Object o);

        //整件报数
        @POST("trade/needCheckCloth/v2")
        Observable<AppResponse> clothReport(@Body Object o);

    }
}
