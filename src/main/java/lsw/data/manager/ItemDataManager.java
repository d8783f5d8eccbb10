/*
 * Wraps two item lookups behind a Retrofit-generated Api. Each public method rejects a null
 * listener and an empty id, puts the id into a one-entry map that the converter turns into the
 * POST body, and passes the resulting Observable with the listener to TaskExecutor.execute. The
 * checks run before any request is built, so invalid input throws at once and the listener is
 * never called. getInstance returns a new manager each time.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.item.ItemRealBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class ItemDataManager {
    private final Api mApiService = ApiServiceGenerator.createService(Api.class);

    private ItemDataManager() {
    }

    public static ItemDataManager getInstance() {
        return new ItemDataManager();
    }

    /**
     * 获取商品基本信息
     *
     * @param itemId 商品ID
     */
    public void getItemBasicInfo(String itemId, TaskListener<ItemRealBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // TextUtils.isEmpty is true for both null and "", so both throw; an id made only of spaces
        // passes.
        if (TextUtils.isEmpty(itemId)) {
            throw new IllegalArgumentException("非法参数: itemId = " + itemId);
        }

        final Map<String, Object> params = new HashMap<>();
        // The body key is "id", not "itemId", so itemId "42" goes out as id "42".
        params.put("id", itemId);

        Observable<AppResponse<ItemRealBean>> observable = mApiService.getItemBasicInfo(params);

        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 根据样品ID查询样品的信息
     *
     * @param sampleId 样品ID
     */
    public void getItemIdBySampleId(String sampleId, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(sampleId)) {
            throw new IllegalArgumentException("非法参数: sampleId = " + sampleId);
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("sampleId", sampleId);

        // The response payload is typed Object, so the listener gets whatever structure the
        // converter produces for it.
        Observable<AppResponse<Object>> observable = mApiService.getItemIdBySampleId(params);
        TaskExecutor.execute(observable, taskListener);
    }


    interface Api {
        /**
         * 获取商品基本信息
         *
         * @param params 请求参数
         */
        @POST("item/detail/v2")
        Observable<AppResponse<ItemRealBean>> getItemBasicInfo(@Body Object params);

        /**
         * 根据样品ID查询样品的信息
         *
         * @param params 请求参数
         */
        @POST("buyer/sample/getItemIdBySampleId")
        Observable<AppResponse<Object>> getItemIdBySampleId(@Body Object params);
    }
}
