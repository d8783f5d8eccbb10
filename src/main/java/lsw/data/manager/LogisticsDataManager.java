/*
 * Requests the delivery options a shop offers for a set of item categories. getLogisticsType
 * validates its inputs, packs the shop id and the category ids into a map used as the POST body,
 * and hands the Observable and the listener to TaskExecutor.execute. A single instance is created
 * when the class loads, and getInstance always returns it, so all callers share its service proxy.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.trade.LogisticsTypeBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class LogisticsDataManager {
    private static LogisticsDataManager sLogisticsTypeDataManager = new LogisticsDataManager();

    private final Api mService;

    private LogisticsDataManager() {
        mService = ApiServiceGenerator.createService(Api.class);
    }

    public static LogisticsDataManager getInstance() {
        return sLogisticsTypeDataManager;
    }

    /**
     * 获取配送方式
     *
     * @param shopId       店铺ID
     * @param itemTypeIds  目录集合
     * @param taskListener 回调
     */
    public void getLogisticsType(String shopId, String[] itemTypeIds, TaskListener<LogisticsTypeBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Only null is refused here, so an empty array passes and is sent as it is; shopId, by
        // contrast, must be non-empty.
        CheckUtils.checkNotNull(itemTypeIds, "itemTypeIds == null");

        if (TextUtils.isEmpty(shopId)) {
            throw new IllegalArgumentException("非法参数: shopId = " + shopId);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("itemTypeIds", itemTypeIds);
        Observable<AppResponse<LogisticsTypeBean>> observable = mService.getLogisticsType(params);
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        /**
         * 获取物流信息
         *
         * @param params 请求参数
         *               shopId	String	店铺ID
         *               itemTypeIds[]	Array	目录集合 如：["100001","100002"]
         */
        @POST("trade/shopLogisticsList/v2")
        Observable<AppResponse<LogisticsTypeBean>> getLogisticsType(@Body Object params);
    }
}
