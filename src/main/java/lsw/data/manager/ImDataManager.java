/*
 * Wraps two chat-related lookups: brief demand data for a floating bar, and mapping a chat user id
 * to the system's user data. Both methods check the listener, validate their inputs and throw
 * before any request when validation fails. One posts a JSON body; the other sends query
 * parameters on a GET. Each then hands the observable and listener to TaskExecutor.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.im.ImFloatObject;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public final class ImDataManager {
    private final Api mServiceApi;

    private ImDataManager() {
        mServiceApi = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Each call returns a new manager with its own Api proxy.
     */
    public static ImDataManager getInstance() {
        return new ImDataManager();
    }

    /**
     * 浮动条
     *
     * @param demandId     需求ID
     * @param taskListener 请求任务的接口回调
     */
    public void getFloatViewDemandData(String demandId, TaskListener<ImFloatObject> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // A null or empty demandId throws IllegalArgumentException before the request is built.
        if (TextUtils.isEmpty(demandId)) {
            throw new IllegalArgumentException("非法参数: demandId = " + demandId);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("demandId", demandId);
        Observable<AppResponse<ImFloatObject>> observable = mServiceApi.getFloatViewDemandData(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 根据融云imUser获取业务系统userId
     *
     * @param imUserId id
     * @param userType 用户类型权限
     * @param taskListener 回调
     */
    public void getUserInfoByImUserIdToIM(String imUserId, int userType, TaskListener<Map<String, String>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // userType must be 0 or 1; for example userType 2 or -1 throws, as does a null or empty
        // imUserId, all before any request is made.
        if (TextUtils.isEmpty(imUserId) || userType < 0 || userType > 1) {
            throw new IllegalArgumentException("非法参数: imUserId = " + imUserId + " userType = " + userType + "(userType取值范围0~1)");
        }
        // imUserId goes out as the id query parameter and userType as identity; the reply is a
        // plain string-to-string map rather than a model class.
        Observable<AppResponse<Map<String, String>>> map = mServiceApi.getUserInfoByImUserIdToIM(imUserId, userType);
        TaskExecutor.execute(map, taskListener);
    }

    interface Api {
        /**
         * 获取浮动条的数据
         */
        @POST("demand/brief/info")
        Observable<AppResponse<ImFloatObject>> getFloatViewDemandData(@Body Object data);

        /**
         * 根据融云用户Id获取系统用户数据
         *
         * @param imUserId 用户id
         */
        @Headers("Content-Type:application/json")
        @GET("user/rc/info")
        Observable<AppResponse<Map<String, String>>> getUserInfoByImUserIdToIM(@Query("id") String imUserId, @Query("identity") int userType);
    }
}
