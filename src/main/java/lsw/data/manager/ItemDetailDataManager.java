/*
 * Serves the item detail screen with five POST calls through one Retrofit-generated Api: detail,
 * share data, adding and removing a favorite, and adding a sample to the cart. Every public method
 * takes the same path. It throws on a null listener or invalid arguments, copies the arguments
 * into a HashMap that the converter turns into the request body, then gives the Observable and the
 * listener to TaskExecutor.execute. Because validation comes first, a rejected call builds no
 * request and never reaches the listener. getInstance creates a new instance on each call.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.item.ItemRealBean;
import lsw.data.model.res.share.ShareBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 商品详情接口调用
 */

public class ItemDetailDataManager {
    /**
     * Built once per manager in the constructor and shared by all five methods.
     */
    private final Api mApiService;

    private ItemDetailDataManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
    }

    public static ItemDetailDataManager getInstance() {
        return new ItemDetailDataManager();
    }

    /**
     * 获取商品详情信息
     *
     * @param itemId 商品ID
     */
    public void getItemDetail(String itemId, TaskListener<ItemRealBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(itemId)) {
            throw new IllegalArgumentException("非法参数: itemId = " + itemId);
        }

        final Map<String, Object> params = new HashMap<>();
        // Same body shape as ItemDataManager's basic-info call, with the item id under "id", but
        // sent to the unversioned item/detail endpoint.
        params.put("id", itemId);

        Observable<AppResponse<ItemRealBean>> observable
                = mApiService.getItemDetail(params);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 获取商品分享信息
     *
     * @param itemId 商品ID
     */
    public void getItemShare(String itemId, TaskListener<ShareBean> taskListener) {
        // Same checks as getItemDetail; the request differs only in endpoint and response type.
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(itemId)) {
            throw new IllegalArgumentException("非法参数: itemId = " + itemId);
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("id", itemId);

        Observable<AppResponse<ShareBean>> observable
                = mApiService.getItemShare(params);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 增加商品收藏
     *
     * @param attentionType 收藏类型
     * @param itemId        商品ID
     */
    public void addItemAttention(int attentionType, String itemId, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Zero is the only rejected attentionType; negative values pass and are sent as given.
        if (TextUtils.isEmpty(itemId) || attentionType == 0) {
            throw new IllegalArgumentException("非法参数: attentionType = " + attentionType + "itemId = " + itemId);
        }

        final Map<String, Object> params = new HashMap<>();
        // The item id travels under "objectId"; add and cancel build identical bodies and differ
        // only in their endpoint.
        params.put("type", attentionType);
        params.put("objectId", itemId);

        Observable<AppResponse<Object>> observable
                = mApiService.addItemAttention(params);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 取消商品收藏
     *
     * @param attentionType 收藏类型
     * @param itemId        商品ID
     */
    public void cancelItemAttention(int attentionType, String itemId, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(itemId) || attentionType == 0) {
            throw new IllegalArgumentException("非法参数: attentionType = " + attentionType + "itemId = " + itemId);
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("type", attentionType);
        params.put("objectId", itemId);

        Observable<AppResponse<Object>> observable
                = mApiService.cancelItemAttention(params);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 将样品加入购物车
     *
     * @param itemId     商品ID
     * @param skuId      SKU ID
     * @param itemTypeId 商品类型ID
     * @param quantity   数量
     */
    public void addItemSample(String itemId, String skuId, String itemTypeId, int quantity, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Each string must be non-empty and quantity must be non-zero, so quantity 0 throws while
        // quantity -1 passes this check.
        if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(skuId) || TextUtils.isEmpty(itemTypeId) || quantity == 0) {
            throw new IllegalArgumentException("非法参数: " + "itemId = " + itemId + "skuId = " + skuId + "itemTypeId = " + itemTypeId + "quantity = " + quantity);
        }
        final Map<String, Object> params = new HashMap<>();
        // Keys match the parameter names, so the arguments ("7", "s1", "t2", 3) send itemId 7,
        // skuId s1, itemTypeId t2 and quantity 3.
        params.put("itemId", itemId);
        params.put("skuId", skuId);
        params.put("itemTypeId", itemTypeId);
        params.put("quantity", quantity);

        Observable<AppResponse<Object>> observable
                = mApiService.addItemSample(params);
        TaskExecutor.execute(observable, taskListener);
    }


    /**
     * Unlike the Api interfaces of the other managers, this one is public, so code outside the
     * package can reference it.
     */
    public interface Api {
        /**
         * 获取商品分享数据
         */
        @POST("item/s/get-share-info")
        Observable<AppResponse<ShareBean>> getItemShare(@Body Object params);

        /**
         * 获取商品详情信息
         */
        @POST("item/detail")
        Observable<AppResponse<ItemRealBean>> getItemDetail(@Body Object params);

        /**
         * 增加商品收藏
         */
        @POST("favorite/favoritesSave")
        Observable<AppResponse<Object>> addItemAttention(@Body Object params);

        /**
         * 取消商品收藏
         */
        @POST("favorite/favoritesDelete")
        Observable<AppResponse<Object>> cancelItemAttention(@Body Object params);

        /**
         * 加入购物车
         */
        @POST("cart/add")
        Observable<AppResponse<Object>> addItemSample(@Body Object params);
    }
}
