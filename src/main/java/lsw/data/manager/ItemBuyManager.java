/*
 * Fetches purchase details for one item. getItemBuy checks its arguments and gets an Observable
 * from the Retrofit-built Api, with the id placed in the URL path. It then hands that Observable
 * and the listener to TaskExecutor.execute. Each getInstance call builds a new manager and a new
 * service proxy.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.item.ItemBuyBean;
import lsw.util.CheckUtils;

import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 产品信息管理
 */

public class ItemBuyManager {
    private final Api mApiService = ApiServiceGenerator.createService(Api.class);

    private ItemBuyManager() {
    }

    public static ItemBuyManager getInstance() {
        return new ItemBuyManager();
    }

    /**
     * 获取商品购买信息
     *
     * @param id 商品ID
     */
    public void getItemBuy(String id, TaskListener<ItemBuyBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("非法参数: itemId = " + id);
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("itemId", id);

        Observable<AppResponse<ItemBuyBean>> observable
                = mApiService.getItemBuy(id);
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        /**
         * With a leading slash, Retrofit resolves this path from the host root and ignores any
         * path in the base URL; the id fills {itemId}.
         */
        @POST("/buyer/item/{itemId}/detail/v1")
        Observable<AppResponse<ItemBuyBean>> getItemBuy(@Path("itemId") String id);
    }
}
