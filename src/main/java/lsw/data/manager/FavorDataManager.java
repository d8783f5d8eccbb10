/*
 * Wraps the favorites endpoints for listing, saving and deleting favorites, where the type field
 * chooses goods (1) or shops (2). getList pages through favorites. favor and cancelFavor post a
 * {type, objectId} body, and four wrappers fix the type to ITEM or SHOP. Every request goes
 * through the Api proxy built in the constructor and is handed with its listener to TaskExecutor.
 */
package lsw.data.manager;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class FavorDataManager {

    private final Api serviceApi;

    // 收藏类型
    private static final int ITEM = 1;   // 商品
    /**
     * ITEM (1) and SHOP (2) are the type codes the wrapper methods send, matching the 1/2 values
     * documented on getList.
     */
    private static final int SHOP = 2;   // 店铺

    private FavorDataManager() {
        serviceApi = ApiServiceGenerator.createService(Api.class);
    }

    public static FavorDataManager getInstance() {
        return new FavorDataManager();
    }

    /**
     * 获取数据
     *
     * @param type         1:商品 2:店铺
     * @param pageNo       当前页码
     * @param taskListener 回调
     */
    public void getList(int type, int pageNo, TaskListener<HashMap> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("pageNo", pageNo);
        // Page size is fixed at 10 whatever the type, so pageNo alone moves through the list.
        data.put("pageSize", 10);      // 页码大小

        // The payload is an untyped HashMap, so the listener receives whatever keys the server
        // returns without a model class.
        Observable<AppResponse<HashMap>> observable = serviceApi.favoritesFind(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 取消收藏
     */
    public void cancelFavor(int type, String objectId, TaskListener<Object> taskListener) {
        // cancelFavor and favor build the same {type, objectId} body and skip the listener check
        // that getList performs; only the endpoint differs.
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("objectId", objectId);

        Observable<AppResponse<Object>> observable = serviceApi.cancelFavorite(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 收藏
     */
    public void favor(int type, String objectId, TaskListener<Object> taskListener) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("objectId", objectId);
        Observable<AppResponse<Object>> observable = serviceApi.favoritesSave(data);
        TaskExecutor.execute(observable, taskListener);
    }

    // 收藏商品
    public void favorItem(String itemId, TaskListener<Object> taskListener) {
        // Passes ITEM as the type; favorShop and cancelFavorShop do the same with SHOP, so callers
        // never handle the numeric codes.
        favor(ITEM, itemId, taskListener);
    }

    // 取消收藏商品
    public void cancelFavorItem(String itemId, TaskListener<Object> taskListener) {
        cancelFavor(ITEM, itemId, taskListener);
    }

    // 收藏店铺
    public void favorShop(String shopId, TaskListener<Object> taskListener) {
        favor(SHOP, shopId, taskListener);
    }

    // 取消收藏店铺
    public void cancelFavorShop(String shopId, TaskListener<Object> taskListener) {
        cancelFavor(SHOP, shopId, taskListener);
    }

    interface Api {

        /**
         * 获取收藏数据
         *
         * @param params 请求参数
         * @return Observable<AppResponse>
         */
        @POST("favorite/favoritesFind")
        Observable<AppResponse<HashMap>> favoritesFind(@Body Object params);

        /**
         * 收藏
         *
         * @param params 请求参数
         * @return 是否成功
         */
        @POST("favorite/favoritesSave")
        Observable<AppResponse<Object>> favoritesSave(@Body Object params);

        /**
         * 取消收藏
         *
         * @param params 请求参数
         * @return 是否成功
         */
        @POST("favorite/favoritesDelete")
        Observable<AppResponse<Object>> cancelFavorite(@Body Object params);
    }
}
