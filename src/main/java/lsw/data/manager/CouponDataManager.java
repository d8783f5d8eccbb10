/*
 * Wraps three coupon endpoints: listing usable coupons, binding a coupon by its serial, and paging
 * through coupon history. Each method builds a small map body, posts it through the Api proxy
 * created in the constructor and hands the observable and listener to TaskExecutor. Only the list
 * and bind calls check their listener first. History paging uses a fixed page size.
 */
package lsw.data.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.coupon.CouponHistoryResBean;
import lsw.data.model.res.coupon.CouponResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class CouponDataManager {
    private final Api serviceApi;

    private CouponDataManager() {
        serviceApi = ApiServiceGenerator.createService(Api.class);
    }

    // 提供实例方法
    public static CouponDataManager getInstance() {
        return new CouponDataManager();
    }

    /**
     * 优惠券数据
     *
     * @param itemTypes    品类ID,支持多个
     * @param taskListener 回调
     */
    public void getCouponData(List<Integer> itemTypes, TaskListener<CouponResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        Map<String, Object> data = new HashMap<>();
        // A null itemTypes leaves the itemTypeId key out of the body entirely, while an empty or
        // non-empty list is sent as given.
        if (itemTypes != null) {
            data.put("itemTypeId", itemTypes);
        }
        Observable<AppResponse<CouponResBean>> observable = serviceApi.getCouponData(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 添加优惠券
     *
     * @param couponSn     优惠券SN
     * @param taskListener 回调
     */
    public void addCoupon(String couponSn, TaskListener taskListener) {
        CheckUtils.checkNotNull(taskListener, "taskListener == null");

        Map<String, Object> data = new HashMap<>();
        data.put("sn", couponSn);
        // The bind endpoint returns an AppResponse with no typed payload, which is why this method
        // takes a raw TaskListener.
        Observable<AppResponse> observable = serviceApi.addCoupon(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * Unlike the other two methods, this one does not check its listener; pageSize is fixed at 10,
     * so pageNo is the only paging input the caller controls.
     */
    public void getHistoryCoupon(int pageNo, TaskListener taskListener) {
        Map<String, Object> data = new HashMap<>();
        data.put("pageNo", pageNo);
        data.put("pageSize", 10);

        Observable<AppResponse<CouponHistoryResBean>> observable = serviceApi.getHistoryCoupon(data);
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        /**
         * 可用优惠卷列表
         *
         * @param param 请求参数
         * @return Observable<AppResponse>
         */
        @POST("trade/coupon/list")
        Observable<AppResponse<CouponResBean>> getCouponData(@Body Object param);

        /**
         * 绑定优惠卷
         *
         * @param param 请求参数
         * @return Observable<AppResponse>
         */
        @POST("trade/coupon/bind")
        Observable<AppResponse> addCoupon(@Body Object param);

        /**
         * 获取历史优惠券
         */
        @POST("trade/coupon/history")
        Observable<AppResponse<CouponHistoryResBean>> getHistoryCoupon(@Body Object param);
    }
}
