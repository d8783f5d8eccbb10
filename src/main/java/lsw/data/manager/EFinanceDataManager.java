/*
 * Wraps the finance endpoints: a summary of the user's finance data, sending an SMS code,
 * verifying identity with that code, and fetching two detail-page URLs. Each method checks the
 * listener and builds either an empty Object or a small map body. It posts the body through the
 * Api proxy made in the constructor and hands the observable and listener to TaskExecutor. The
 * code and identity requests both carry the mobile number, and this class does not validate it.
 */
package lsw.data.manager;

import java.util.HashMap;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.res.finance.EFinanceResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class EFinanceDataManager {

    /**
     * Assigned once in the constructor; not final, though nothing in the class reassigns it.
     */
    private Api mServiceApi;

    private EFinanceDataManager() {
        mServiceApi = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Returns a new manager, with its own Api proxy, on every call.
     */
    public static EFinanceDataManager getInstance() {
        EFinanceDataManager managerInstance = new EFinanceDataManager();
        return managerInstance;
    }

    /**
     * 获取我的E金融数据
     *
     * @param taskListener 请求任务的接口回调
     */
    public void getFinanceData(TaskListener<EFinanceResBean> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // The summary and both detail-URL endpoints take no parameters, so each posts an empty
        // Object body.
        Observable<AppResponse<EFinanceResBean>> observable = mServiceApi.getFinanceData(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 获取我的E金融验证码
     *
     * @param mobile       手机号
     * @param taskListener 请求任务的接口回调
     */
    public void getVerifyCode(String mobile, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", mobile);
        // type is fixed at 1 for every code request sent from here; mobile is not checked, so null
        // or empty values reach the server unchanged.
        data.put("type", 1);
        Observable<AppResponse<Object>> observable = mServiceApi.getVerifyCode(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 验证身份
     *
     * @param mobile       手机号
     * @param validateCode 验证码
     * @param taskListener 请求任务的接口回调
     */
    public void getVerifyUser(String mobile, String validateCode, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", mobile);
        // Neither mobile nor validateCode is checked locally; the server judges them and its reply
        // reaches the caller through the listener.
        data.put("validateCode", validateCode);
        Observable<AppResponse<Object>> observable = mServiceApi.getVerifyUser(data);
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 获取e金融信用账户明细URL
     *
     * @param taskListener 请求任务的接口回调
     */
    public void getDetailUrl(TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // The URL arrives inside an Object payload, so the caller converts it to a usable string
        // itself.
        Observable<AppResponse<Object>> observable = mServiceApi.getDetailUrl(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * 获取金额账户明细页面
     *
     * @param taskListener 请求任务的接口回调
     */
    public void getAllowanceDetailUrl(TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Same shape as getDetailUrl, only the endpoint differs.
        Observable<AppResponse<Object>> observable = mServiceApi.getAllowanceDetailUrl(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    interface Api {
        /**
         * E金融
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("finance/myFinance")
        Observable<AppResponse<EFinanceResBean>> getFinanceData(@Body Object data);

        /**
         * 发送验证码
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("finance/sms/sendFinanceSms")
        Observable<AppResponse<Object>> getVerifyCode(@Body Object data);

        /**
         * 验证身份
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("finance/customerIdentify")
        Observable<AppResponse<Object>> getVerifyUser(@Body Object data);

        /**
         * 获取信用账户明细URL
         *
         * @param data 请求参数
         * @return Observable<AppResponse>
         */
        @POST("finance/getDetailUrl")
        Observable<AppResponse<Object>> getDetailUrl(@Body Object data);

        /**
         * 获取金额账户明细页面
         */
        @POST("finance/getAllowanceDetailUrl")
        Observable<AppResponse<Object>> getAllowanceDetailUrl(@Body Object data);
    }
}
