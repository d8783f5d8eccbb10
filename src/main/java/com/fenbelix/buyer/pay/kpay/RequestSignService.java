/*
 * Signs request parameters with the current user's sign token and recovers when a signature is
 * rejected. requestSign stores the delegate, computes the signature with the inherited
 * iteratorSignParameter, and calls the delegate within the same call. requestSignFail either asks
 * UserCheckPresenter to check the user with the stored token version, or shows an error dialog
 * once the limit is reached. checkUserResponse then saves the new token and tells the stored
 * delegate to retry. Only one delegate is kept, so the most recent requestSign call decides what
 * is retried.
 */
package com.fenbelix.buyer.pay.kpay;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenbelix.base.chek.UserCheckPresenter;
import com.fenbelix.base.chek.UserCheckView;
import lsw.app.buyer.util.SignService;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import lsw.basic.core.AppUserManager;
import lsw.data.entity.AppUserInfo;
import lsw.data.model.res.pay.PayTipBean;

public class RequestSignService extends SignService implements UserCheckView {
    private Activity mContext;
    private UserCheckPresenter mCheckPresenter;
    // 重新请求method 代理
    private RequestSignDelegate mDelegate;

    public RequestSignService(Activity context) {
        mContext = context;
    }

    /**
     * 请求验证签名
     *
     * @param reqMap   请求参数
     * @param delegate sign 请求成功 代理
     *                 {@link RequestSignDelegate#requestPresenter(String)}
     */
    public RequestSignService requestSign(@NonNull Map<String, Object> reqMap, RequestSignDelegate delegate) {
        // The delegate is kept so that checkUserResponse can trigger a retry later.
        mDelegate = delegate;
        AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();

        String signToken = appUserInfo.getSignToken();
        // The map passed in must be a HashMap because of this cast, or a ClassCastException is
        // thrown.
        String sn = iteratorSignParameter((HashMap) reqMap, signToken);
        mDelegate.requestPresenter(sn);
        return this;
    }

    /**
     * 重新请求验证签名
     * 服务异常出现在 {@link KPayVerifySmsFragment#onServiceResponseResult(int, String, Object)}
     * 失败次数未达上限时重新校验用户以刷新签名，否则弹出支付异常提示
     */
    public RequestSignService requestSignFail(int signFail) {
        // The presenter is created on the first failure and reused after that.
        if (mCheckPresenter == null) {
            mCheckPresenter = new UserCheckPresenter(this);
        }
        // The caller counts from 1, so values 1 to 5 refresh the token and 6 or more show the
        // dialog.
        if (signFail < 6) {
            mCheckPresenter.userCheck(SharedPreferencesUtil.getString("token_version"));
        } else {
            PayTipBean tipBean = new PayTipBean();
            PayTipBean.MessageBean messageBean = new PayTipBean.MessageBean();
            messageBean.describe = "支付异常[LS90001]，如需帮助请联系客服400-000-0000";
            messageBean.title = "支付异常";
            tipBean.message = messageBean;
            KPayHelper.alertDialog(mContext, tipBean, false);
        }
        return this;
    }

    @Override
    public void checkUserResponse(boolean success, String tokenVersion) {
        // An empty token version leads to no retry. The success flag is not read.
        if (!TextUtils.isEmpty(tokenVersion)) {
            AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();
            // The new token is written back to the shared user info, so the next requestSign call
            // signs with it.
            appUserInfo.setSignToken(tokenVersion);
            AppUserManager.getInstance().setAppUserInfo(appUserInfo);
            if (mDelegate != null) {
                mDelegate.requestAgainDataMethod();
            }
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToast(CharSequence content) {
        // Empty messages are skipped.
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShowLoadingDialog() {

    }

    @Override
    public void onDismissLoadingDialog() {

    }

    @Override
    public void onDebugToast(CharSequence toast) {

    }
}
