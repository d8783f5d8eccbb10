/*
 * Wraps the buyer demand endpoints: listing, details, refresh, delete, mark as found, cancel, the
 * replies to a demand, publish and edit setup, publishing, editing, tracking and product names per
 * category. Most methods check the listener, build a JSON body keyed by demandId or paging fields
 * and post it through the Api proxy built in the constructor. Publishing and editing post the
 * request bean directly. Listing alone is a GET with query parameters. Every method ends by
 * handing the observable and listener to TaskExecutor, which owns subscription and delivery.
 */
package lsw.data.manager;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.demand.DemandPublishReqBean;
import lsw.data.model.res.demand.DemandDetailsBean;
import lsw.data.model.res.demand.DemandListData;
import lsw.data.model.res.demand.DemandOrdersListBean;
import lsw.data.model.res.demand.DemandPublishInitializationResBean;
import lsw.data.model.res.demand.DemandPublishResBean;
import lsw.data.model.res.demand.DemandTrackResBean;
import lsw.data.model.res.demand.ProductPropertyBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class DemandDataManager {
    private final Api mServiceApi;

    private DemandDataManager() {
        mServiceApi = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * A fresh manager and Api proxy are created on every call; nothing is cached between calls.
     */
    public static DemandDataManager getInstance() {
        return new DemandDataManager();
    }

    /**
     * 请求需求列表;
     *
     * @param status       需求状态
     * @param pageNo       当前页码
     * @param pageSize     请求数量
     * @param taskListener 请求任务的接口回调
     */
    public void list(int status, int pageNo, int pageSize, TaskListener<DemandListData> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // list is the only GET in this class: status, pageNo and pageSize become query parameters
        // of those names, and no body is sent.
        Observable<AppResponse<DemandListData>> observable = mServiceApi.list(status, pageNo, pageSize);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 获取需求详情;
     *
     * @param demandId     需求ID
     * @param taskListener 请求任务的接口回调
     */
    public void details(String demandId, TaskListener<DemandDetailsBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // This single-key {demandId} body is the same one built by refresh, delete, found, cancel,
        // edit setup and demandTrack; demandId is never validated, so a null value goes into the
        // map as is.
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        Observable<AppResponse<DemandDetailsBean>> observable = mServiceApi.details(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 刷新需求;
     *
     * @param demandId     需求ID
     * @param taskListener 请求任务的接口回调
     */
    public void refresh(String demandId, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        // The server reply carries no model for refresh, delete, found or cancel, so the payload
        // type is Object and callers typically only look at success or failure.
        Observable<AppResponse<Object>> observable = mServiceApi.refresh(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 删除需求;
     *
     * @param demandId     需求ID
     * @param taskListener 请求任务的接口回调
     */
    public void delete(String demandId, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        // delete, found and cancel post to paths under demand/ rather than buyer/demand/, so the
        // three share a path prefix that differs from the others.
        Observable<AppResponse<Object>> observable = mServiceApi.delete(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 已定需求;
     *
     * @param demandId     需求ID
     * @param taskListener 请求任务的接口回调
     */
    public void found(String demandId, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        // found calls the Api method founded, which posts to the finish endpoint; the public and
        // Api names differ.
        Observable<AppResponse<Object>> observable = mServiceApi.founded(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 取消需求;
     *
     * @param demandId     需求ID
     * @param taskListener 请求任务的接口回调
     */
    public void cancel(String demandId, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        Observable<AppResponse<Object>> observable = mServiceApi.cancel(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * Lists the replies to one demand; unlike list, paging travels in the JSON body together with
     * demandId, for example {demandId, pageNo: 1, pageSize: 20} for a caller passing 1 and 20.
     */
    public void orderList(String demandId, int pageNo, int pageSize, TaskListener<DemandOrdersListBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        Observable<AppResponse<DemandOrdersListBean>> observable = mServiceApi.orderList(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 发布需求初始化
     *
     * @param rootCategoryId 品类ID
     * @param taskListener   请求任务的接口回调
     */
    public void pushDemandPublishInitial(int rootCategoryId, TaskListener<DemandPublishInitializationResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        // rootCategoryId is sent as an int here, whereas getProductNameList sends the same key as
        // a String.
        data.put("rootCategoryId", rootCategoryId);
        Observable<AppResponse<DemandPublishInitializationResBean>> observable = mServiceApi.pushDemandPublishInitial(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 编辑需求单初始化
     *
     * @param demandId     需求单ID
     * @param taskListener 请求任务的接口回调
     */
    public void pushDemandPublishEditInitial(String demandId, TaskListener<DemandPublishInitializationResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        Observable<AppResponse<DemandPublishInitializationResBean>> observable = mServiceApi.pushDemandPublishEditInitial(data);
        // Edit setup returns the same DemandPublishInitializationResBean as new-demand setup, so
        // one screen model can serve both paths.
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 添加需求
     *
     * @param bean         DemandPublishReqBean数据实体，发布需求参数实体类
     * @param taskListener 请求任务的接口回调
     */
    public void pushDemandPublishAdd(DemandPublishReqBean bean, TaskListener<DemandPublishResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Both the listener and the bean are checked before the request is built, the listener
        // first.
        CheckUtils.checkNotNull(bean, "DemandPublishReqBean == null");
        // The bean itself is the JSON body, so its fields define the payload; add and edit share
        // the bean and result type and differ only in endpoint.
        Observable<AppResponse<DemandPublishResBean>> observable = mServiceApi.pushDemandPublishAdd(bean);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 编辑需求单
     *
     * @param bean         DemandPublishReqBean数据实体，发布需求参数实体类
     * @param taskListener 请求任务的接口回调
     */
    public void pushDemandPublishEdit(DemandPublishReqBean bean, TaskListener<DemandPublishResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        CheckUtils.checkNotNull(bean, "DemandPublishReqBean == null");
        Observable<AppResponse<DemandPublishResBean>> observable = mServiceApi.pushDemandPublishEdit(bean);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 需求追踪
     *
     * @param demandId     需求ID
     * @param taskListener 请求任务的接口回调
     */
    public void demandTrack(String demandId, TaskListener<DemandTrackResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        Observable<AppResponse<DemandTrackResBean>> observable = mServiceApi.demandTrack(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * This is the only method in the class that does not check its listener before building the
     * request.
     */
    public void getProductNameList(String rootCategoryId, TaskListener<ProductPropertyBean> taskListener) {
        Map<String, Object> data = new HashMap<>();
        data.put("rootCategoryId", rootCategoryId);
        Observable<AppResponse<ProductPropertyBean>> observable = mServiceApi.getProductNameList(data);
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        @GET("buyer/demand/list/v4")
        @Headers("Content-Type:application/json")
        Observable<AppResponse<DemandListData>> list(@Query("status") int status,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize);

        @POST("buyer/demand/detail/v3")
        Observable<AppResponse<DemandDetailsBean>> details(@Body Object data);

        @POST("buyer/demand/refreshTime")
        Observable<AppResponse<Object>> refresh(@Body Object data);

        @POST("demand/delete/v2")
        Observable<AppResponse<Object>> delete(@Body Object data);

        @POST("demand/finish/v2")
        Observable<AppResponse<Object>> founded(@Body Object data);

        @POST("demand/cancel/v2")
        Observable<AppResponse<Object>> cancel(@Body Object data);

        @POST("buyer/demand/reply/list/v3")
        Observable<AppResponse<DemandOrdersListBean>> orderList(@Body Object data);

        /**
         * 发布需求初始化
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("buyer/demand/add/init/v1")
        Observable<AppResponse<DemandPublishInitializationResBean>> pushDemandPublishInitial(@Body Object data);

        /**
         * 编辑需求单初始化
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("buyer/demand/edit/init")
        Observable<AppResponse<DemandPublishInitializationResBean>> pushDemandPublishEditInitial(@Body Object data);

        /**
         * 添加需求
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("buyer/demand/add/v6")
        Observable<AppResponse<DemandPublishResBean>> pushDemandPublishAdd(@Body Object data);

        /**
         * 编辑需求
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("buyer/demand/update/v6")
        Observable<AppResponse<DemandPublishResBean>> pushDemandPublishEdit(@Body Object data);

        /**
         * 需求追踪
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("buyer/demand/trace/v1")
        Observable<AppResponse<DemandTrackResBean>> demandTrack(@Body Object data);

        /**
         * 根据品类ID获取商品名称列表
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("buyer/demand/productNameList")
        Observable<AppResponse<ProductPropertyBean>> getProductNameList(@Body Object data);
    }
}
