/*
 * First-time pay-password screen; when the bean's needSendSMS is set, the user also requests and
 * enters an SMS code. The code button runs requestSignValidate: it signs the bind id through
 * RequestSignService, the presenter's getPaySmsCode runs, and onPaySmsCode stores paymentId and
 * starts the countdown. The submit button checks the password, then requestSign signs the password
 * data and calls goPay or goPaySms, and onPayResult opens KPayResultActivity. The fields
 * paymentId, reqCode, failCount and canRequestSmsCode are shared between these click handlers and
 * the presenter callbacks.
 */
package com.fenbelix.buyer.pay.kpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.base.utils.CountDownUtil;
import com.fenbelix.buyer.pay.kpay.p.PayPwdController;
import com.fenbelix.buyer.pay.kpay.p.PayPwdPresenter;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import lsw.basic.core.app.AppSimpleFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.pay.PayPwdSmsCodeBean;
import lsw.data.model.res.pay.PayReturnBean;
import lsw.data.model.res.pay.PayVerifySmsResBean;

/**
 * 首次设置密码
 */

public class KPayPasswordSetFragment extends AppSimpleFragment<PayPwdPresenter> implements PayPwdController.View {

    private ClearEditText mPassword;
    private ClearEditText mValidatePwd;
    private Button mPwdNext;
    private LinearLayout mValidate;
    private ClearEditText mValidateCode;
    private TextView mReqCode;
    private PayVerifySmsResBean mVerifySmsBean;
    //最后一次的校验码，点击设置密码按钮时提交请求
    private String reqCode;
    /**
     * Counts -150 responses since the last button tap; both buttons reset it to 0, and each new
     * value is passed to signService.requestSignFail.
     */
    private int failCount = 0;
    /**
     * Set only by onPaySmsCode. While empty, it blocks submitting when an SMS code is required.
     */
    private String paymentId;//支付的交易唯一id
    /**
     * Copied from the bean; requestSignValidate needs at least one id before it asks for a code.
     */
    private String[] tradeIds;//支付的交易唯一id
    private String mBindId;//绑卡成功返回唯一id
    private boolean isShowValidate;//true：显示短信验证码和支付密码输入框 false：只显示支付密码输入框

    /**
     * Blocks repeated SMS requests while one is pending. It is cleared on click and restored when the
     * request ends or is skipped.
     */
    private boolean canRequestSmsCode = true;
    /**
     * Created on the first successful code request, reused for later ones, and stopped in
     * onDestroy.
     */
    private CountDownUtil countDownUtil;
    private RequestSignService signService;
    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    private AlertDialog balanceLackDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.kpay_set_pwd_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPassword = getViewById(R.id.et_password);
        mValidatePwd = getViewById(R.id.et_verifyPwd);
        mPwdNext = getViewById(R.id.pwdNext);
        mValidate = getViewById(R.id.validate);
        mValidateCode = getViewById(R.id.et_verification_code);
        mReqCode = getViewById(R.id.tv_get_verification_code);

        signService = new RequestSignService(getActivity());
        // Runs after the view lookups because it sets mValidate's visibility.
        requestGetData();

        mReqCode.setOnClickListener(new AppOnClickListener(KPayPasswordSetFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canRequestSmsCode){
                    canRequestSmsCode = false;
                    //获取验证码后，请求密码状态置零
                    failCount = 0;
                    requestSignValidate();
                } else {
                    toast("验证码已发送,请稍后");
                }
            }
        });

        mPwdNext.setOnClickListener(new AppOnClickListener(KPayPasswordSetFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                String password = mPassword.getText().toString().trim();
                String validatePwd = mValidatePwd.getText().toString().trim();
                String validateCode = mValidateCode.getText().toString().trim();
                // Length is counted after trim, and 6 to 20 characters pass: 5 is rejected, 20
                // accepted, 21 rejected.
                int size = password.length();
                //判断密码 6-20位英文、符号或数字
                if (size > 5 && size < 21) {
                    //两次密码比较
                    if (password.equals(validatePwd)) {
                        //判断验证码输入
                        if (isShowValidate && TextUtils.isEmpty(validateCode)) {
                            toast("请输入验证码");
                        } else if (isShowValidate && TextUtils.isEmpty(paymentId)) {
                            toast("验证码无效,请重新获取");
                        } else {
                            reqCode = validateCode;
                            // mVerifySmsBean is used directly here, so the fragment needs the bean
                            // in its arguments.
                            mVerifySmsBean.payPassword = validatePwd;
                            mVerifySmsBean.paymentId = paymentId;
                            //配置密码请求状态重置0
                            failCount = 0;
                            requestSign();
                        }
                    } else toast("两次输入的密码不一致");
                } else toast("请输入6-20位大小写英文字母、符号或数字组合");
            }
        });

    }

    //获取申请通道所需数据并设置显示界面
    protected void requestGetData() {
        // Missing arguments, key or bean leave mVerifySmsBean null and isShowValidate false, and
        // the SMS block keeps its inflated visibility.
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey(KPayPasswordActivity.VERIFY_SMS)){
            mVerifySmsBean = bundle.getParcelable(KPayPasswordActivity.VERIFY_SMS);
            if(mVerifySmsBean != null){
                isShowValidate = mVerifySmsBean.needSendSMS;
                tradeIds = mVerifySmsBean.tradeIds;
                mBindId = mVerifySmsBean.bindId;
                if(isShowValidate) mValidate.setVisibility(View.VISIBLE);
                else mValidate.setVisibility(View.GONE);
            }
        }
    }

    //请求签名，由presenter完成获取短信验证码
    private void requestSignValidate() {
        Map<String, Object> reqMap = new HashMap<>();
        if (!TextUtils.isEmpty(mBindId))
            reqMap.put("bindId", mBindId);
        // The delegate gets the signature as SN. Its retry hook re-runs this method, which
        // rebuilds the map from the current bind id.
        signService.requestSign(reqMap, new RequestSignDelegate() {
            @Override
            public void requestPresenter(String SN) {
                // With no trade ids or no bind id, nothing is sent, and the flag is restored so
                // the button works again.
                if (tradeIds.length > 0 && !TextUtils.isEmpty(mBindId)) {
                    showProgressDialog(R.string.dialog_send);
                    ensurePresenter();
                    mPresenter.getPaySmsCode(tradeIds, mBindId, SN);
                } else {
                    canRequestSmsCode = true;
                }
            }
            @Override
            public void requestAgainDataMethod() {
                requestSignValidate();
            }
        });
    }

    private void requestSign() {
        if(mVerifySmsBean != null){
            Map<String, Object> reqMap = new HashMap<>();
            String payPassWorld = mVerifySmsBean.payPassword;
            reqMap.clear();
            // The signed map and the later presenter call both follow isShowValidate: bindId,
            // password and payToken without SMS, or paymentId, password and code with it.
            if(!isShowValidate){
                String bindId = mVerifySmsBean.bindId;
                String payToken = mVerifySmsBean.payToken;
                if(!TextUtils.isEmpty(mBindId))
                    reqMap.put("bindId",bindId);
                if(!TextUtils.isEmpty(payPassWorld))
                    reqMap.put("payPassword", payPassWorld);
                if(!TextUtils.isEmpty(payToken))
                    reqMap.put("payToken", payToken);
            }else{
                // The SMS path cannot submit without the paymentId from a code request, so it
                // stops with a toast.
                if (TextUtils.isEmpty(paymentId)) {
                    toast("支付异常,请重新发起支付");
                    return;
                }
                reqMap.put("paymentId", paymentId);
                if(!TextUtils.isEmpty(payPassWorld))
                    reqMap.put("payPassword", payPassWorld);
                if(!TextUtils.isEmpty(reqCode))
                    reqMap.put("validateCode", reqCode);
            }
            signService.requestSign(reqMap, new RequestSignDelegate() {
                @Override
                public void requestPresenter(String SN) {
                    // The signature is stored on the bean so the presenter request carries it.
                    mVerifySmsBean.sn = SN;
                    showProgressDialog(R.string.dialog_submit);
                    ensurePresenter();
                    if(!isShowValidate){
                        mPresenter.goPay(mVerifySmsBean);
                    }else {
                        mVerifySmsBean.validateCode = reqCode;
                        mPresenter.goPaySms(mVerifySmsBean);
                    }
                }
                @Override
                public void requestAgainDataMethod() {
                    // A retry rebuilds the map from the bean and fields as they are at that
                    // moment.
                    requestSign();
                }
            });
        }
    }

    @Override
    public void onServiceResponseResult(int serviceType, String result, Object subData) {
        super.onServiceResponseResult(serviceType, result, subData);
        // Every service response closes the progress dialog and re-enables the SMS button,
        // including responses to a submit.
        dismissProgressDialog();
        canRequestSmsCode = true;
        // For -150, the failure count goes up and is handed to signService. For example, two such
        // responses with no tap in between pass 1 and then 2.
        if (serviceType == -150) {
            if (signService != null) {
                failCount++;
                signService.requestSignFail(failCount);
            }
            return;
        }
        // For -1120, the insufficient-balance dialog is shown.
        if(serviceType == -1120){
            balanceLack();
        }
    }

    public void balanceLack(){
        balanceLackDialog = balanceLackAlert();
        balanceLackDialog.show();
    }

    private AlertDialog balanceLackAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage("抱歉,无法完成付款,此银行卡余额不足。");
        alertDialog.setPositiveButton("换个支付方式", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Going back goes through the activity's onBackPressed, which logs its own back
                // event before BtnPayMethod is logged under page code 100208.
                getActivity().onBackPressed();
                ViewEventManager.getInstance().clickEvent("BtnPayMethod","100208");
            }
        });
        alertDialog.setNegativeButton("取消", null);
        return alertDialog.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and stops the countdown so neither outlives the fragment.
        if(balanceLackDialog != null) balanceLackDialog.dismiss();
        if(countDownUtil!=null) countDownUtil.stop();
    }

    @Override
    public void onPaySmsCode(PayPwdSmsCodeBean payPwdSmsCodeBean) {
        // If the bean is null or the fragment is detached, only the button flag is restored; no
        // paymentId is stored and no countdown starts.
        if (payPwdSmsCodeBean==null || !isAdded()) {
            canRequestSmsCode = true;
            return;
        }
        //发送请求成功，获取PaymentId
        this.paymentId = payPwdSmsCodeBean.paymentId;
        // The smsTimeout value and the code button are passed to CountDownUtil, which drives the
        // countdown on that button.
        int countDownSeconds = payPwdSmsCodeBean.smsTimeout;
        if(countDownUtil == null){
            countDownUtil = new CountDownUtil(getContext());
        }
        countDownUtil.setCountDownParameter(countDownSeconds, mReqCode);
        countDownUtil.start();
        canRequestSmsCode = true;
    }

    @Override
    public void onPayResult(PayReturnBean result) {
        if(result != null){
            int errorCode = result.errorCode;
            // Both 0 and -1011 open the result screen with the whole bean under "bean"; other
            // codes only show its message, and a null result is ignored.
            if(errorCode == 0 || errorCode == -1011){
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("bean", result);
                Intent intent=new Intent(getActivity(), KPayResultActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }else {
                toast(result.message);
            }
        }
    }

    @Override
    protected void ensurePresenter() {
        // The presenter is created on first use and then reused, and every path calls this before
        // using mPresenter.
        if(mPresenter == null){
            setPresenter(new PayPwdPresenter(this));
        }
    }
}
