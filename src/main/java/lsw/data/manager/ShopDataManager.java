/*
 * Wraps the shop-related server calls: shop info, shop home page, a shop's item list, and adding
 * or removing a shop as a favorite. Each public method checks its listener, builds a request body,
 * and calls the Retrofit Api proxy created with the manager. It then passes the observable to
 * TaskExecutor, which runs it on the io scheduler and reports to the listener on the main thread.
 * Info and home send the same body of id plus imUserId. The favorite calls send type 2 plus
 * objectId, and the item list posts the caller's ShopItemReqBean as it is.
 */
package lsw.data.manager;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.shop.ShopItemReqBean;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.data.model.res.shop.ShopInfoResBean;
import lsw.data.model.res.shop.ShopItemsResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class ShopDataManager {

    /**
     * Returns a new manager on each call rather than a shared one.
     */
    public static ShopDataManager getInstance() {
        return new ShopDataManager();
    }

    private ShopDataManager() {

    }

    /**
     * Created at construction, so each manager instance owns a separate Api proxy.
     */
    private final Api mServiceApi = ApiServiceGenerator.createService(Api.class);

    /**
     * 供应商
     *
     * @param id

     * @param taskListener
     */
    public void getShopInfo(String id, String ImUserId, final TaskListener<ShopInfoResBean> taskListener) {
        // Only the listener is checked: id and ImUserId go into the map unchecked, including null
        // or empty values.
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("imUserId", ImUserId);
        Observable<AppResponse<ShopInfoResBean>> detail = mServiceApi.shopInfo(data);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 供应商主页
     *
     * @param id
     * @param ImUserId
     * @param taskListener
     */
    public void getShopHome(String id, String ImUserId, final TaskListener<ShopHomeResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        // Home uses the same two-key body as getShopInfo, under the same keys "id" and "imUserId".
        data.put("id", id);
        data.put("imUserId", ImUserId);
        Observable<AppResponse<ShopHomeResBean>> detail = mServiceApi.shopHoem(data);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 供应商商品
     *
     * @param reqBean
     * @param taskListener
     */
    public void getShopItem(ShopItemReqBean reqBean, final TaskListener<ShopItemsResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Both the listener and the request bean must be non-null. The bean itself is posted as
        // the body, so its fields decide the request content.
        CheckUtils.checkNotNull(reqBean, "ShopItemReqBean == null");
        Observable<AppResponse<ShopItemsResBean>> detail = mServiceApi.shopItem(reqBean);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 添加供应商到个人中心里的收藏夹
     *
     * @param shopId shop uuid
     * @param taskListener
     */
    public void addfavorite(String shopId, final TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        // cancelFavorite sends this identical pair, type 2 and objectId, to a different path, so
        // adding and removing address the favorite the same way.
        data.put("type", 2);
        // shopId is not checked here, so a null or empty id is still posted.
        data.put("objectId", shopId);
        Observable<AppResponse<Object>> detail = mServiceApi.addFavorite(data);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 取消供应商到个人中心里的收藏夹
     *
     * @param shopId shop uuid
     * @param taskListener
     */
    public void cancelFavorite(String shopId, final TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("type", 2);
        data.put("objectId", shopId);
        Observable<AppResponse<Object>> detail = mServiceApi.cancelFavorite(data);
        TaskExecutor.execute(detail, taskListener);
    }

    /**
     * 供应商接口
     */
    interface Api {
        //获取供应商信息
        @POST("shop/dcshopInfo")
        Observable<AppResponse<ShopInfoResBean>> shopInfo(@Body Object o);

        //供应商主页
        @POST("shop/dcinfo")
        Observable<AppResponse<ShopHomeResBean>> shopHoem(@Body Object o);

        //供应商商品
        @POST("shop/naving/targetUrl")
        Observable<AppResponse<ShopItemsResBean>> shopItem(@Body Object o);

        /**
         * 收藏
         */
        @POST("favorite/favoritesSave")
        Observable<AppResponse<Object>> addFavorite(@Body Object T);

        /**
         * 取消收藏
         */
        @POST("favorite/favoritesDelete")
        Observable<AppResponse<Object>> cancelFavorite(@Body Object T);

    }

}
