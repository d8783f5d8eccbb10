/*
 * Fetches share data for a demand, a shop or an item, and hands the result to a caller's listener.
 * getShareInfo picks one of three fetchers by a type code. Each fetcher checks its listener and
 * id, builds a one-entry body under "id", and calls the matching method of the Retrofit Api proxy.
 * It then passes the observable to TaskExecutor, which subscribes on the io scheduler and delivers
 * on the Android main thread.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.share.ShareBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class ShareActionDataManager {

    /**
     * Builds a new manager on each call, so each caller gets its own Api proxy.
     */
    public static ShareActionDataManager getInstance() {
        return new ShareActionDataManager();
    }


    private ShareActionDataManager(){ }

    /**
     * These are the type codes getShareInfo accepts. Any other value matches no case, so nothing
     * is requested and the listener gets no callback.
     */
    public static final int SHARE_DEMAND = 1;
    public static final int SHARE_SHOP = 2;
    public static final int SHARE_ITEM = 3;

    public void getShareInfo(String id, int type, TaskListener<ShareBean> taskListener){
        switch (type){
            case SHARE_DEMAND:
                getDemandShareInfo(id, taskListener);
                break;
            case SHARE_SHOP:
                getShopShareInfo(id, taskListener);
                break;
            case SHARE_ITEM:
                getItemShareInfo(id, taskListener);
                break;
        }
    }

    /**
     * Created during instance initialization, so each manager from getInstance holds its own
     * Retrofit proxy.
     */
    private final Api mApiService = ApiServiceGenerator.createService(Api.class);

    /**
     * 商品分享
     * @param taskListener
     */
    public void getItemShareInfo(String  itemId, TaskListener<ShareBean> taskListener){
        // A null listener fails before the request. An empty or null itemId then throws
        // IllegalArgumentException, so no request is sent.
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if(TextUtils.isEmpty(itemId)){
           throw  new IllegalArgumentException("非法参数: itemId = " + itemId);
        }
        // The three share endpoints take the same body shape: one entry holding the id under "id".
        Map<String, Object> data  = new HashMap<>();
        data.put("id", itemId);
        Observable<AppResponse<ShareBean>> detail = mApiService.getItemShare(data);
        TaskExecutor.execute(detail, taskListener);
    }

    /***
     * 商家分享
     * @param taskListener
     */
    public void getShopShareInfo(String shopId, TaskListener<ShareBean> taskListener){
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if(TextUtils.isEmpty(shopId)){
            throw  new IllegalArgumentException("非法参数: shopId = " + shopId);
        }
        Map<String, Object> data  = new HashMap<>();
        data.put("id", shopId);
        Observable<AppResponse<ShareBean>> detail = mApiService.getShopShare(data);
        TaskExecutor.execute(detail, taskListener);
    }

    public void getDemandShareInfo(String demandId, TaskListener<ShareBean> taskListener){
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if(TextUtils.isEmpty(demandId)){
            throw  new IllegalArgumentException("非法参数: demandId = " + demandId);
        }
        Map<String, Object> data  = new HashMap<>();
        data.put("id", demandId);
        Observable<AppResponse<ShareBean>> detail = mApiService.getDemandShare(data);
        TaskExecutor.execute(detail, taskListener);
    }

    interface Api{

        //商家详情分享信息
        @POST("shop/get-share-info")
        Observable<AppResponse<ShareBean>> getShopShare(@Body Object o);

        //商品详情分享信息
        @POST("item/s/get-share-info")
        Observable<AppResponse<ShareBean>> getItemShare(@Body Object o);

        /**
         * Demand share endpoint, reached only through getDemandShareInfo.
         */
        @POST("demand/get-share-info")
        Observable<AppResponse<ShareBean>> getDemandShare(@Body Object o);

    }
}
