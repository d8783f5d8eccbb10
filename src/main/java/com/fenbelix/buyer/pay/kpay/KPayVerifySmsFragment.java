/*
 * Runs the SMS step of card binding: it reads the bind result from the arguments, runs a countdown
 * before the code can be resent, and sends either a code request or a code check. Each request
 * puts its parameters in a map and passes it to RequestSignService. The service signs the map with
 * the user's sign token and returns the signature through a RequestSignDelegate, whose
 * requestPresenter calls the presenter. When the server answers with -150, onServiceResponseResult
 * counts the failure and asks the service to refresh the token, and requestAgainDataMethod then
 * repeats the same request. A successful check opens KPayPasswordActivity.
 */
package com.fenbelix.buyer.pay.kpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenbelix.buyer.pay.kpay.p.PayVerifySmsController;
import com.fenbelix.buyer.pay.kpay.p.PayVerifySmsPresenter;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;

import lsw.basic.core.app.AppSimpleFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.req.pay.PayVerifySmsReqBean;
import lsw.data.model.res.pay.PayBankInfoBindResBean;
import lsw.data.model.res.pay.PayTipBean;
import lsw.data.model.res.pay.PayVerifySmsResBean;

/**
 * 快钱绑卡请求验证码
 * <p>
 * {@link #requestSign()} 获取验证码
 * {@link #requestNextSign()} 验证码下一步
 */
public class KPayVerifySmsFragment extends AppSimpleFragment<PayVerifySmsPresenter> implements PayVerifySmsController.View {
    private ClearEditText mAuthCode;
    private TextView mGetAuthCode;
    private TextView mNotAuthCode;
    private Button mAuthCodeNext;
    /**
     * 请求验证码
     * <p>
     * 快钱绑卡回传参数
     */
    private String mBindId;
    private String mMobilePhone;
    /**
     * 用户填写的验证码
     */
    private String validateCode;
    private String mPaymentId;
    /**
     * 交易id
     */
    private String[] mTradeIds;
    private PayVerifySmsReqBean mVerifySmsBean;
    private CountDownTimer mCountDownTimer;
    /**
     * 重新发送短信验证码时长（秒）
     */
    private int mSmsTimeout;

    private RequestSignService signService;

    /**
     * Response code that the base class reports to onServiceResponseResult when the signature is
     * rejected.
     */
    private final int SIGN_ERROR_CODE = -150;

    /**
     * Number of signature failures in a row for the current button action. It is reset to 0 on
     * each click, so the retry limit in RequestSignService applies to each click separately.
     */
    private int signFail;

    public KPayVerifySmsFragment() {
        // Default of 60 seconds, replaced by requestGetData when the arguments carry a bind
        // result.
        mSmsTimeout = 60;
        signFail = 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.kpay_auth_code_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAuthCode = getViewById(R.id.authCode);
        mGetAuthCode = getViewById(R.id.getAuthCode);
        mNotAuthCode = getViewById(R.id.notAuthCode);
        mAuthCodeNext = getViewById(R.id.authCodeNext);
        // This must come after the view lookups, because it can start the countdown, which writes
        // to mGetAuthCode.
        requestGetData();

        signService = new RequestSignService(getActivity());

        //获取验证码
        mGetAuthCode.setOnClickListener(new AppOnClickListener(KPayVerifySmsFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // A new click starts a new series of signature retries.
                signFail = 0;
                requestSign();
            }
        });
        //收不到验证码
        mNotAuthCode.setOnClickListener(new AppOnClickListener(KPayVerifySmsFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The presenter may not exist yet, so it is created here before use.
                ensurePresenter();
                mPresenter.getTip();
            }
        });
        //下一步
        mAuthCodeNext.setOnClickListener(new AppOnClickListener(KPayVerifySmsFragment.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The input is trimmed, so a code of only spaces counts as empty and shows the
                // toast.
                validateCode = mAuthCode.getText().toString().trim();
                if (TextUtils.isEmpty(validateCode)) {
                    toast("请填写验证码");
                } else {
                    // A new bean for each click. requestNextSign fills in its bindId and code, the
                    // signing callback adds sn, and a retry reuses the same bean.
                    mVerifySmsBean = new PayVerifySmsReqBean();
                    signFail = 0;
                    requestNextSign();
                }
            }
        });
    }

    /**
     * 读取绑卡返回参数并开始验证码倒计时
     */
    protected void requestGetData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This bean comes from the bind step. Without it every field stays null, and both
            // request methods return early because mBindId is empty.
            PayBankInfoBindResBean authCodeBean = bundle.getParcelable("authCode");
            if (authCodeBean != null) {
                mBindId = authCodeBean.bindId;
                mSmsTimeout = authCodeBean.smsTimeout;
                mMobilePhone = authCodeBean.mobilePhone;
                mTradeIds = authCodeBean.tradeIds;
                mPaymentId = authCodeBean.paymentId;
                // The countdown starts at once, so the get-code button is disabled for the
                // server-given timeout.
                startTimeOut(mSmsTimeout);
            }
        }
    }

    /**
     * 获取验证码
     *
     * @see #mGetAuthCode
     */
    private void requestSign() {
        // Nothing is sent while there is no presenter yet or no bind id.
        if (mPresenter == null || TextUtils.isEmpty(mBindId)) {
            return;
        }

        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("bindId", mBindId);

        // The signature is computed at once and requestPresenter runs right away.
        // requestAgainDataMethod runs only later, after a token refresh, and it calls this method
        // again so the map is signed with the new token.
        signService.requestSign(reqMap, new RequestSignDelegate() {
            @Override
            public void requestPresenter(String sn) {
                showProgressDialog();
                ensurePresenter();
                mPresenter.getSmsCode(String.valueOf(mBindId),sn);
            }

            @Override
            public void requestAgainDataMethod() {
                requestSign();
            }
        });
    }

    /**
     * 验证码下一步
     *
     * @see #mAuthCodeNext
     */
    private void requestNextSign() {
        // Both values must be present, because both go into the signed map and the bean.
        if (TextUtils.isEmpty(mBindId) || TextUtils.isEmpty(validateCode)) {
            return;
        }
        mVerifySmsBean.bindId = mBindId;
        mVerifySmsBean.validateCode = validateCode;
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("bindId", mBindId);
        // Only bindId and validateCode go into the signed map.
        reqMap.put("validateCode", validateCode);

        signService.requestSign(reqMap, new RequestSignDelegate() {
            @Override
            public void requestPresenter(String sn) {
                mVerifySmsBean.sn = sn;
                showProgressDialog();
                ensurePresenter();
                mPresenter.saveVerifySms(mVerifySmsBean);
            }

            @Override
            public void requestAgainDataMethod() {
                requestNextSign();
            }
        });
    }

    //钱包sign失败 -150
    @Override
    public void onServiceResponseResult(int requestCode, String resultDesc, Object responseObj) {
        super.onServiceResponseResult(requestCode, resultDesc, responseObj);
        // Other codes are handled only by the base class.
        if (requestCode == SIGN_ERROR_CODE) {
            if (signService != null){
                dismissProgressDialog();
                // Pre-increment, so the first failure passes 1. With the service's limit of below
                // 6, failures 1 to 5 refresh the token and retry, and the sixth shows the error
                // dialog.
                signService.requestSignFail(++signFail);
            }
        }
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new PayVerifySmsPresenter(this));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancel stops further ticks. Calling onFinish by hand then puts the button back in its
        // enabled "获取验证码" state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
        }
    }

    /**
     * 定时器
     *
     * @param smsTimeout 倒计时秒数
     */
    private void startTimeOut(int smsTimeout) {
        // The seconds are converted to milliseconds with one tick per second. For example, 60
        // gives 60000 ms, and a tick at 59999 ms left shows 59 on the label.
        mCountDownTimer = new CountDownTimer(smsTimeout * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetAuthCode.setText(getString(R.string.sms_code, String.valueOf((int) (millisUntilFinished / 1000))));
                mGetAuthCode.setTextColor(getResources().getColor(R.color.f_999));
            }

            @Override
            public void onFinish() {
                mGetAuthCode.setEnabled(true);
                mGetAuthCode.setText("获取验证码");
                mGetAuthCode.setTextColor(getResources().getColor(R.color.f_e74c3c));
            }
        };
        // The button stays disabled until onFinish runs.
        mGetAuthCode.setEnabled(false);
        mCountDownTimer.start();
    }

    /**
     * 收不到验证码
     *
     * @see #mNotAuthCode
     */
    @Override
    public void onTips(List<PayTipBean> tipBean) {
        // Only the first tip is shown, and an empty or null list shows nothing.
        if (tipBean != null && tipBean.size() > 0) {
            KPayHelper.alertDialog(getContext(), tipBean.get(0), false);
        }
    }

    /**
     * 获取验证码回调
     *
     * @see #requestSign()
     */
    @Override
    public void onSmsCode() {
        // After the server confirms the SMS, the resend countdown starts again with the same
        // timeout.
        startTimeOut(mSmsTimeout);
        dismissProgressDialog();
    }

    /**
     * 下一步回调
     *
     * @see #requestNextSign()
     */
    @Override
    public void onVerifySms(PayVerifySmsResBean verifySmsResBean) {
        dismissProgressDialog();
        if (verifySmsResBean != null) {
            Bundle bundle = new Bundle();
            // Trade ids and payment id from the bind step are copied into the response so the
            // password screen receives them.
            verifySmsResBean.tradeIds = mTradeIds;
            verifySmsResBean.paymentId = mPaymentId;
            bundle.putParcelable("verifySms", verifySmsResBean);
            Intent intent = new Intent(getActivity(), KPayPasswordActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }
}
