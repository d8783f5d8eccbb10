/*
 * Reads the cart total and adds items to the cart through a Retrofit Api proxy, delivering results
 * to a TaskListener via TaskExecutor. addItemSample is a shortcut into add with fixed sku, type
 * and quantity values. add validates its arguments and packs all four into the request body.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.CartTotalBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * lsw.data.manager
 *
 * 供应链购物车 selector（采集商品）
 *
 */
public class ShoppingCartDataManager {

    public static ShoppingCartDataManager getInstance() {
        return new ShoppingCartDataManager();
    }

    private ShoppingCartDataManager() {

    }

    private final Api mServiceApi = ApiServiceGenerator.createService(Api.class);

    public void getCartTotal(TaskListener<CartTotalBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "taskListener == null");
        // The total endpoint takes no parameters, so an empty Object is posted as the body. Its
        // path starts with a slash, which Retrofit resolves from the host root rather than from
        // the base URL's path.
        Observable<AppResponse<CartTotalBean>> cartTotal = mServiceApi.getCartTotal(new Object());
        TaskExecutor.execute(cartTotal, taskListener);
    }

    /**
     * 购物车接口
     */
    interface Api {

        /**
         *  获取我的采购清单 
         * @param O
         * @return
         */
        @POST("/cart/total")
        Observable<AppResponse<CartTotalBean>> getCartTotal(@Body Object O);

        /**
         * 从商品列表采集商品样板  
         * @param o
         * @return
         */
        @POST("cart/add")
        Observable<AppResponse<Object>> add(@Body Object o);

    }


    /**
     * 采集商品样板
     * @param itemId
     * @param taskListener
     */
    public void addItemSample(String itemId, TaskListener<Object> taskListener){
        // Passes skuId "0", itemTypeId 1 and quantity 1.0. "0" is non-empty and 1.0 is non-zero,
        // so these always pass add's checks.
        add(itemId, "0",1, (double) 1, taskListener);
    }


    /**
     * 从商品列表采集商品 (商品采集)
     * @param itemId
     * @param skuId
     * @param itemTypeId
     * @param quantity
     * @param taskListener
     */
    public void add(String itemId, String skuId, int itemTypeId, double quantity, TaskListener<Object> taskListener){
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Only an empty itemId or skuId, or a quantity of exactly 0.0, is rejected. itemTypeId is
        // never checked, and a negative quantity such as -2.0 is sent as it is.
        if(TextUtils.isEmpty(itemId)
                || TextUtils.isEmpty(skuId)
                || quantity == 0){
            throw new IllegalArgumentException("非法参数: itemId = " + itemId + "skuId = " + skuId  + "itemTypeId = " +itemTypeId + "quantity = " + quantity);
        }

        // Body keys match the parameter names. quantity is boxed as a Double, so 1 goes out as
        // 1.0.
        Map<String, Object> body  = new HashMap<>();
        body.put("itemId", itemId);
        body.put("skuId", skuId);
        body.put("itemTypeId", itemTypeId);
        body.put("quantity", quantity);
        Observable<AppResponse<Object>> detail = mServiceApi.add(body);
        TaskExecutor.execute(detail, taskListener);
    }
}
