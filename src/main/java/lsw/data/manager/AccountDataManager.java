/*
 * Sends account requests to the server: login by password or SMS code, registration, password
 * change and recovery, logout, profile edits and settings lists. Each public method checks its
 * listener and its required arguments, builds a request body as a map or a bean, gets an
 * Observable from the Retrofit Api interface and passes it with the listener to
 * TaskExecutor.execute. Blank required arguments throw IllegalArgumentException on the caller's
 * thread before any request is made.
 */
package lsw.data.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.entity.AppUserInfo;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.RegisterReq;
import lsw.data.model.res.common.ItemViewBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class AccountDataManager {

    private final Api mServiceApi;

    private AccountDataManager() {
        mServiceApi = ApiServiceGenerator.createService(Api.class);
    }

    /**
     * Not a singleton: every call constructs a new manager and a new Api service.
     */
    public static AccountDataManager getInstance() {
        return new AccountDataManager();
    }

    public void accountLogin(String account, String password, TaskListener<AppUserInfo> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Both fields must be non-empty. In the message an empty password is shown as it is, and
        // any other password is masked as ***, so a non-empty password never appears in the
        // exception text.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("非法参数: account = " + account + ", password = "
                    + (TextUtils.isEmpty(password) ? password : "***"));
        }
        Map<String, String> data = new HashMap<>();
        data.put("username", account);
        data.put("password", password);
        Observable<AppResponse<AppUserInfo>> observable = mServiceApi.userNameLoginV1(data);
        TaskExecutor.execute(observable, taskListener);
    }

    public void mobileLogin(String mobile, String smsCode, TaskListener<AppUserInfo> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(smsCode)) {
            throw new IllegalArgumentException("非法参数: mobile = " + mobile + ", smsCode = " + smsCode);
        }
        Map<String, String> data = new HashMap<>();
        data.put("mobile", mobile);
        data.put("code", smsCode);
        Observable<AppResponse<AppUserInfo>> observable = mServiceApi.smsCodeLoginV2(data);
        TaskExecutor.execute(observable, taskListener);
    }

    public void register(RegisterReq registerReq, TaskListener<AppUserInfo> taskListener) {
        CheckUtils.checkNotNull(registerReq, "RegisterReq == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // All four of mobile, password, companyName and contactName must be non-empty, and the
        // whole bean, not a map, is sent as the body.
        if (TextUtils.isEmpty(registerReq.mobile)
                || TextUtils.isEmpty(registerReq.password)
                || TextUtils.isEmpty(registerReq.companyName)
                || TextUtils.isEmpty(registerReq.contactName)) {
            throw new IllegalArgumentException("非法参数: " + registerReq.toString());
        }
        Observable<AppResponse<AppUserInfo>> observable = mServiceApi.registerV2(registerReq);
        TaskExecutor.execute(observable, taskListener);
    }

    public void changePassword(String newPassword, String confirmPassword, String smsCode, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Blank inputs throw; in the message, non-empty passwords are masked while the SMS code is
        // shown.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(smsCode)) {
            throw new IllegalArgumentException("非法参数: newPassword = "
                    + (TextUtils.isEmpty(newPassword) ? newPassword : "***")
                    + ", confirmPassword = " + (TextUtils.isEmpty(confirmPassword) ? confirmPassword : "***")
                    + ", smsCode = " + smsCode);
        }
        // A mismatch is reported through onTaskMessage and the method returns without a request,
        // so this method never reaches onStart, onSuccess or onError for it. For example, abc123
        // against abc124 yields the message 密码不一致 and no network call.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            taskListener.onTaskMessage("密码不一致");
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("password", newPassword);
        // The server field is validateCode, not code as in mobileLogin.
        data.put("validateCode", smsCode);
        Observable<AppResponse<Object>> observable = mServiceApi.changePassword(data);
        // The listener is wrapped in a DataSubscriber before execution, while the login and
        // profile methods pass the listener directly.
        DataSubscriber dataSubscriber = new DataSubscriber<>(taskListener);
        TaskExecutor.execute(observable, dataSubscriber);
    }

    public void retrievePassword(String mobile, String password, String smsCode, TaskListener<String> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password) || TextUtils.isEmpty(smsCode)) {
            throw new IllegalArgumentException("非法参数: mobile = " + mobile
                    + "password = " + (TextUtils.isEmpty(password) ? password : "***") + ", smsCode = " + smsCode);
        }
        Map<String, String> data = new HashMap<>();
        data.put("mobile", mobile);
        data.put("password", password);
        data.put("validateCode", smsCode);
        // Same flow as changePassword, with the mobile added to the body.
        Observable<AppResponse<Object>> observable = mServiceApi.findPassword(data);
        DataSubscriber dataSubscriber = new DataSubscriber<>(taskListener);
        TaskExecutor.execute(observable, dataSubscriber);
    }

    public void logout(TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Logout carries no fields, so an empty Object is sent as the body.
        Observable<AppResponse<Object>> observable = mServiceApi.logout(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    public void debugOff(String uid, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // An empty uid returns quietly without calling any listener method, where the other
        // methods here throw.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        Observable<AppResponse<Object>> observable = mServiceApi.debugOff(data);
        TaskExecutor.execute(observable, taskListener);
    }

    public void modifyInfo(String userName, String avatar, TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Both name and avatar must be non-empty, so one cannot be changed without sending the
        // other.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(avatar)) {
            throw new IllegalArgumentException("非法参数: userName = " + userName + "avatar = " + avatar);
        }
        Map<String, String> data = new HashMap<>();
        data.put("userName", userName);
        data.put("avatar", avatar);
        Observable<AppResponse<Object>> observable = mServiceApi.modifyInfo(data);
        TaskExecutor.execute(observable, taskListener);
    }

    public void getItemViewDataList(TaskListener<List<ItemViewBean>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // Fetches the settings account-management items as a list of ItemViewBean, with an empty
        // body.
        Observable<AppResponse<List<ItemViewBean>>> observable = mServiceApi.accountManagement(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    public void getBankcardAddress(TaskListener<Object> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Observable<AppResponse<Object>> observable = mServiceApi.bankcardAddress(new Object());
        TaskExecutor.execute(observable, taskListener);
    }

    /**
     * Retrofit interface: each method POSTs its argument as the request body to the path shown and
     * returns an Observable of the wrapped response.
     */
    interface Api {

        // 密码登录
        @POST("buyer/user/login/v1")
        Observable<AppResponse<AppUserInfo>> userNameLoginV1(@Body Object object);

        // 验证码登录
        @POST("user/fastLogin/v2")
        Observable<AppResponse<AppUserInfo>> smsCodeLoginV2(@Body Object object);

        // 注册
        @POST("buyer/user/login/register/v2")
        Observable<AppResponse<AppUserInfo>> registerV2(@Body Object object);

        // 登出
        @POST("user/logout")
        Observable<AppResponse<Object>> logout(@Body Object userInfo);

        // 修改用户名和头像
        @POST("user/modifyUserNA")
        Observable<AppResponse<Object>> modifyInfo(@Body Object data);

        // Debug模式开关接口
        @POST("common/tip/appConfig")
        Observable<AppResponse<Object>> debugOff(@Body Object data);

        // "设置"账号管理列表
        @POST("user/accoutManagement/v2")
        Observable<AppResponse<List<ItemViewBean>>> accountManagement(@Body Object data);

        // 密码修改
        @POST("user/change-password")
        Observable<AppResponse<Object>> changePassword(@Body Object data);

        // 找回密码
        @POST("user/find-password")
        Observable<AppResponse<Object>> findPassword(@Body Object data);

        // 获取银行卡地址列表
        @POST("buyer/bankcard/listAddress")
        Observable<AppResponse<Object>> bankcardAddress(@Body Object data);
    }
}
