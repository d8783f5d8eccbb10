/*
 * Collects the payment password, plus an SMS code when the arguments ask for one, then submits the
 * payment. The arguments give a PayVerifySmsResBean whose needSendSMS flag picks one of two modes.
 * Direct payment signs bindId and payToken. SMS payment first needs a code request, whose reply
 * supplies paymentId. Both requests go through RequestSignService, which hands a signature sn to a
 * delegate that then calls PayPwdPresenter; the presenter answers through onPaySmsCode,
 * onPayResult and onServiceResponseResult. A code -150 reply feeds a growing fail count back to
 * the signing service, and the delegate's requestAgainDataMethod reruns the whole request.
 */
package com.fenbelix.buyer.pay.kpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.base.utils.CountDownUtil;
import com.fenbelix.buyer.account.account.pwd.PayChangePwdActivity;
import com.fenbelix.buyer.pay.kpay.p.PayPwdController;
import com.fenbelix.buyer.pay.kpay.p.PayPwdPresenter;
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
 * @function: 交易密码输入界面Fragment
 */
public class KPayPasswordWriteFragment extends AppSimpleFragment<PayPwdPresenter> implements PayPwdController.View {
    private ClearEditText mPassword;
    private TextView mForgetPwd;
    private Button mPayment;
    private LinearLayout mValidate;
    private ClearEditText mValidateCode;
    private TextView mGetValidateCode;
    /**
     * Payment data from the arguments; it also carries paymentId, password, sn and code to the
     * presenter, written just before each submit.
     */
    private PayVerifySmsResBean mVerifySmsBean;
    private String mBindId;
    private String[] tradeIds;
    private String password;
    /**
     * Set only by onPaySmsCode; in SMS mode payment is refused while it is empty.
     */
    private String paymentId;
    /**
     * Code as typed at the last accepted pay tap, so retries reuse it even if the field changes
     * afterwards.
     */
    private String reqCode;

    private CountDownUtil countDownUtil;
    /**
     * Copied from needSendSMS; it picks SMS mode for validation, for the signed fields and for the
     * presenter call.
     */
    private boolean isShowValidate;
    private RequestSignService mSignService;
    /**
     * Failures since the last user tap; it is reset on each tap and pre-incremented on code -150,
     * so the first failure reports 1.
     */
    private int failCount = 0;
    /**
     * Gate for the get-code button. It is cleared when a request starts and set again when the
     * request ends or is skipped, so a second tap in between only shows a toast.
     */
    private boolean canRequestSmsCode = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return LayoutInflater.from(getContext()).inflate(R.layout.kpay_input_pwd_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPassword = (ClearEditText) getViewById(R.id.et_inputPwd);
        mForgetPwd = (TextView) getViewById(R.id.forgetPwd);
        mPayment = (Button) getViewById(R.id.payment);
        mValidate = (LinearLayout) getViewById(R.id.validate);
        mValidateCode = (ClearEditText) getViewById(R.id.et_verification_code);
        mGetValidateCode = (TextView) getViewById(R.id.tv_get_verification_code);
        // Runs after the views are found because it shows or hides the code row.
        requestGetData();

        // 忘记密码
        mForgetPwd.setOnClickListener(new AppOnClickListener(KPayPasswordWriteFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Bundle bundle = new Bundle();
                bundle.putInt("passwordFind", 3);
                Intent intent = new Intent(getActivity(), PayChangePwdActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // 支付
        mPayment.setOnClickListener(new AppOnClickListener(KPayPasswordWriteFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                password = mPassword.getText().toString().trim();
                String validateCode = mValidateCode.getText().toString().trim();

                // Checks run in order, so only the first problem is toasted; the last branch
                // catches SMS mode before any code reply has set paymentId.
                if (TextUtils.isEmpty(password)) {
                    toast("请输入支付密码");
                } else if (isShowValidate && TextUtils.isEmpty(validateCode)) {
                    toast("请输入验证码");
                } else if (isShowValidate && TextUtils.isEmpty(paymentId)) {
                    toast("验证码无效,请重新获取");
                } else {
                    // A fresh attempt resets the fail count that onServiceResponseResult feeds to
                    // the signing service.
                    reqCode = validateCode;
                    failCount = 0;
                    requestSign();
                }
            }
        });


        // 获取短信验证码
        mGetValidateCode.setOnClickListener(new AppOnClickListener(KPayPasswordWriteFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canRequestSmsCode) {
                    canRequestSmsCode = false;
                    failCount = 0;
                    requestSignValidate();
                } else {
                    toast("验证码已发送,请稍后");
                }
            }
        });

        // The click handlers and both request methods rely on the service being set here.
        mSignService = new RequestSignService(getActivity());
    }

    protected void requestGetData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("verifySms")) {
                mVerifySmsBean = bundle.getParcelable("verifySms");
                if (mVerifySmsBean != null) {
                    mBindId = mVerifySmsBean.bindId;
                    tradeIds = mVerifySmsBean.tradeIds;
                    isShowValidate = mVerifySmsBean.needSendSMS;
                    if (isShowValidate) {
                        mValidate.setVisibility(View.VISIBLE);
                    } else {
                        mValidate.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void requestSignValidate() {
        Map<String, Object> reqMap = new HashMap<>();
        // bindId is signed only when present; without it the code request below is skipped anyway.
        if (!TextUtils.isEmpty(mBindId)) {
            reqMap.put("bindId", mBindId);
        }

        mSignService.requestSign(reqMap, new RequestSignDelegate() {
            @Override
            public void requestPresenter(String sn) {
                // With no trade ids or no bindId nothing is sent, so the gate is reopened here
                // instead of in a response callback.
                if (tradeIds.length > 0 && !TextUtils.isEmpty(mBindId)) {
                    showProgressDialog(R.string.dialog_send);
                    ensurePresenter();
                    mPresenter.getPaySmsCode(tradeIds, mBindId, sn);
                } else {
                    canRequestSmsCode = true;
                }
            }

            @Override
            public void requestAgainDataMethod() {
                // Rebuilds the map and signs again from scratch.
                requestSignValidate();
            }
        });
    }


    private void requestSign() {
        // Without the argument bean there is nothing to pay, so the call returns silently.
        if (mVerifySmsBean != null) {
            Map<String, Object> reqMap = new HashMap<>();
            reqMap.clear();

            // Direct mode signs bindId and payToken, while SMS mode signs paymentId and the code;
            // for example, paymentId P1, code 123456 and password abc give a map of paymentId,
            // validateCode and payPassword.
            if (!isShowValidate) {
                String payToken = mVerifySmsBean.payToken;
                if (!TextUtils.isEmpty(mBindId)) {
                    reqMap.put("bindId", mBindId);
                }
                if (!TextUtils.isEmpty(payToken)) {
                    reqMap.put("payToken", payToken);
                }

            } else {
                if (TextUtils.isEmpty(paymentId)) {
                    toast("支付异常,请重新发起支付");
                    return;
                }
                reqMap.put("paymentId", paymentId);
                if (!TextUtils.isEmpty(reqCode)) {
                    reqMap.put("validateCode", reqCode);
                }
            }

            if (!TextUtils.isEmpty(password)) {
                reqMap.put("payPassword", password);
            }

            // Copied before signing so that the bean handed to the presenter matches the signed
            // fields.
            mVerifySmsBean.paymentId = paymentId;
            mVerifySmsBean.payPassword = password;

            mSignService.requestSign(reqMap, new RequestSignDelegate() {
                @Override
                public void requestPresenter(String sn) {
                    // The signature travels on the bean; the code is added only for the SMS call.
                    mVerifySmsBean.sn = sn;
                    showProgressDialog(R.string.dialog_submit);
                    ensurePresenter();
                    if (!isShowValidate) {
                        mPresenter.goPay(mVerifySmsBean);
                    } else {
                        mVerifySmsBean.validateCode = reqCode;
                        mPresenter.goPaySms(mVerifySmsBean);
                    }
                }

                @Override
                public void requestAgainDataMethod() {
                    requestSign();
                }
            });
        }
    }

    @Override
    protected void ensurePresenter() {
        // Created lazily on the first request and then reused.
        if (mPresenter == null) {
            setPresenter(new PayPwdPresenter(this));
        }
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        super.onServiceResponseResult(code, message, data);
        dismissProgressDialog();
        // Any service reply, success or error, closes the dialog and reopens the code button.
        canRequestSmsCode = true;
        if (code == -150) {
            if (mSignService != null) {
                // Reports the running fail count to the service; for example, a second -150 in a
                // row passes 2.
                mSignService.requestSignFail(++failCount);
            }
        } else if (code == -1120) {
            // Only this code toasts the server message here.
            toast(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownUtil != null) {
            // Stops the countdown started by onPaySmsCode together with the fragment.
            countDownUtil.stop();
        }
    }

    @Override
    public void onPaySmsCode(PayPwdSmsCodeBean smsCodeBean) {       //成功返回验证码
        // isAdded guards getContext(), which is null once detached. In both branches
        // canRequestSmsCode is set again so the button works.
        if (smsCodeBean != null && isAdded()) {
            // Stored for the payment step, which refuses SMS payment without it.
            paymentId = smsCodeBean.paymentId;
            int smsTimeout = smsCodeBean.smsTimeout;
            // One countdown is created and then reused for later code requests, restarted with
            // each new timeout.
            if (countDownUtil == null) {
                countDownUtil = new CountDownUtil(getContext());
            }
            countDownUtil.setCountDownParameter(smsTimeout, mGetValidateCode);
            countDownUtil.start();
            canRequestSmsCode = true;
        } else {
            canRequestSmsCode = true;
        }
    }

    @Override
    public void onPayResult(PayReturnBean payResult) {
        if (payResult != null) {
            int errorCode = payResult.errorCode;
            // Both codes open the result page, which shows its exception panel for -1011; the bean
            // goes under the key that KPayResultFragment reads.
            if (errorCode == 0 || errorCode == -1011) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", payResult);
                Intent intent = new Intent(getActivity(), KPayResultActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Other codes stay on this page and show the server message; a null result does
                // nothing.
                toast(payResult.message);
            }
        }
    }
}
