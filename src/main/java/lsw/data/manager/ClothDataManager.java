/*
 * Wraps three cloth-order endpoints: verifying a mobile code, confirming an order at a store, and
 * fetching the store list. Each public method checks the listener and, where the method validates
 * them, its required strings. It then packs its arguments into a map whose keys are the server's
 * field names and posts that map as the body. The resulting observable and listener go to
 * TaskExecutor. The Api proxy is built once per manager in the constructor and is reused for every
 * call made through that instance.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.entity.AppUserInfo;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.trade.AddOrderResultBean;
import lsw.data.model.res.trade.ClothAreaBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class ClothDataManager {

    private final Api mServiceApi;

    private ClothDataManager() {
        mServiceApi = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Each call constructs a new manager and therefore a new Api proxy; no instance is shared
     * between callers.
     */
    public static ClothDataManager getInstance() {
        return new ClothDataManager();
    }

    /**
     * 校验手机验证码
     *
     * @param mobile       手机号
     * @param verifyCode   验证码
     * @param codeType     验证码类型
     * @param taskListener 请求任务的接口回调
     */
    public void getClothVerify(String mobile, String verifyCode, int codeType, TaskListener<AppUserInfo> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // TextUtils.isEmpty is true for both null and "", so a missing mobile or code throws
        // IllegalArgumentException before any request is built; codeType is sent without any range
        // check.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verifyCode)) {
            throw new IllegalArgumentException("非法参数: mobile = " + mobile + "verifyCode = " + verifyCode);
        }
        // The verifyCode argument travels under the key validateCode, so renaming map keys here
        // changes what the server receives.
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", mobile);
        data.put("validateCode", verifyCode);
        data.put("codeType", codeType);
        Observable<AppResponse<AppUserInfo>> observable = mServiceApi.getClothVerify(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 提交订单
     *
     * @param storeCode    门店编号
     * @param amount       金额
     * @param remark       备注,非必填
     * @param taskListener 请求任务的接口回调
     */
    public void getClothConfirm(String storeCode, String amount, String remark, TaskListener<AddOrderResultBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Only storeCode and amount are required; remark is optional and is put into the map even
        // when null or empty.
        if (TextUtils.isEmpty(storeCode) || TextUtils.isEmpty(amount)) {
            throw new IllegalArgumentException("非法参数: storeCode = " + storeCode + "amount = " + amount);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("storeCode", storeCode);
        // amount is forwarded as the caller's string, with no numeric parsing or formatting done
        // here.
        data.put("amount", amount);
        data.put("remark", remark);
        Observable<AppResponse<AddOrderResultBean>> observable = mServiceApi.getClothConfirm(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 获取门店列表
     *
     * @param taskListener 请求任务的接口回调
     */
    public void getClothArea(TaskListener<ClothAreaBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // The store list endpoint takes no parameters, so an empty Object is posted as the body.
        Observable<AppResponse<ClothAreaBean>> observable = mServiceApi.getClothArea(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {

        @POST("buyer/user/login/clothUserValidate")
        Observable<AppResponse<AppUserInfo>> getClothVerify(@Body Object data);

        @POST("buyer/cloth/confirm")
        Observable<AppResponse<AddOrderResultBean>> getClothConfirm(@Body Object data);

        @POST("buyer/cloth/getStoreList")
        Observable<AppResponse<ClothAreaBean>> getClothArea(@Body Object data);
    }
}
