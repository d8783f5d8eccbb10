/*
 * Runs the screen where a buyer sets, changes or recovers the pay password, proved by ID card
 * number and a verification code. The page mode comes from the saved-state Bundle in onGetData and
 * is held as 6, 7 or 8; requestGetData adjusts title and button from it, getYZM sends it raw to
 * the verification presenter, and switchSmallType maps it to 1, 2 or 3 for the change request.
 * Submitting first fetches a signature through RequestSignService and only then calls changePayPwd
 * with it, while onFail passes a failure count back to the sign service. Page-in, click and
 * page-out events are logged under PAGE_CODE.
 */
package com.fenbelix.buyer.account.account.pwd;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.base.helper.GraphicCaptchaHelper;
import com.fenbelix.buyer.account.account.pwd.mvp.PayChangPwdPresent;
import com.fenbelix.buyer.account.account.pwd.mvp.PayPwdView;
import com.fenbelix.buyer.pay.kpay.RequestSignDelegate;
import com.fenbelix.buyer.pay.kpay.RequestSignService;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.mvp.presenter.IVerificationCodePresenter;
import com.lz.lswbuyer.mvp.presenter.VerificationCodePresenter;
import com.lz.lswbuyer.mvp.view.VerificationCodeView;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class PayChangePwdActivity extends BaseActivity implements View.OnClickListener, PayPwdView, VerificationCodeView {
    /**
     * Internal page types: 1 and 3 are incoming values, 6, 7 and 8 are what mPageType holds.
     */
    private final int TYPE_ONE = 1;
    private final int TYPE_THREE = 3;
    private final int TYPE_SIX = 6;
    private final int TYPE_SEVEN = 7;
    private final int TYPE_EIGHT = 8;
    private Toolbar mToolbar;
    private TextView mAccountTip;
    private ClearEditText mEtIdCard;
    private ClearEditText mEtPayPwd;
    private ClearEditText mEtPayCheckPwd;
    private TextView mBtnGetYZM;
    private ClearEditText mEtYZM;
    private Button mBtnSignUp;
    private PayChangPwdPresent payChangPwdPresent;
    private String idCard;
    private String pwd;
    private String yzm;
    private IVerificationCodePresenter verificationCodePresenterImpl;
    private int mPageType = TYPE_SIX;
    /**
     * Page code attached to every logged event; onGetData replaces it when a known Bundle key is
     * present.
     */
    private String PAGE_CODE = "100202";

    @Override
    protected int getLayoutID() {
        return R.layout.pwd_pay_activity;
    }

    /**
     * Only savedInstanceState is read; uri is left to the base class. With neither key present,
     * mPageType stays TYPE_SIX and PAGE_CODE keeps its default.
     */
    @Override
    protected void onGetData(Bundle savedInstanceState, Uri uri) {
        super.onGetData(savedInstanceState, uri);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("passwordFind")) {
                switchType(savedInstanceState.getInt("passwordFind", 0));
                PAGE_CODE = "100212";
            } else if (savedInstanceState.containsKey("passwordSet")) {
                switchType(savedInstanceState.getInt("passwordSet", 0));
                PAGE_CODE = "100208";
            }
        }
    }

    /**
     * Maps an incoming type to a page type: 1 gives 7, 3 gives 8, anything else including the
     * fallback 0 gives 6. The result is also stored in mPageType.
     */
    private int switchType(int type) {
        switch (type) {
            case TYPE_ONE:
                mPageType = TYPE_SEVEN;
                break;
            case TYPE_THREE:
                mPageType = TYPE_EIGHT;
                break;
            default:
                mPageType = TYPE_SIX;
                break;
        }
        return mPageType;
    }

    @Override
    protected void initWidget() {
        // The toolbar id comes from the IM kit's resources; its back arrow is tinted to the c_666
        // colour.
        mToolbar = (Toolbar) getViewByID(io.rong.imkit.R.id.toolbar);
        Drawable upArrow = mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(upArrow, getResources().getColor(com.fenbelix.base.R.color.c_666));
        mAccountTip = (TextView) getViewByID(R.id.accountTip);
        mEtIdCard = (ClearEditText) getViewByID(R.id.et_user_id);
        mEtPayPwd = (ClearEditText) getViewByID(R.id.et_pay_pwd);
        mEtPayCheckPwd = (ClearEditText) getViewByID(R.id.et_check_pay_pwd);
        mBtnGetYZM = (TextView) getViewByID(R.id.btn_getYZM);
        mEtYZM = (ClearEditText) getViewByID(R.id.et_YZM);
        mBtnSignUp = (Button) getViewByID(R.id.btn_signUp);
        if (!TextUtils.isEmpty(PAGE_CODE)) {
            ViewEventManager.getInstance().pagerInEvent(null, PAGE_CODE);
        }
    }

    @Override
    protected void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBtnSignUp.setOnClickListener(this);
        mBtnGetYZM.setOnClickListener(this);
    }

    /**
     * TYPE_SEVEN shows the account tip and relabels the submit button; TYPE_EIGHT changes only the
     * title; TYPE_SIX keeps the layout as it is.
     */
    @Override
    protected void requestGetData() {
        super.requestGetData();
        switch (mPageType) {
            case TYPE_SEVEN:
                mToolbar.setTitle(R.string.set_pay_pwd);
                mAccountTip.setVisibility(View.VISIBLE);
                mBtnSignUp.setText("去支付");
                break;
            case TYPE_EIGHT:
                mToolbar.setTitle(R.string.find_pay_pwd);
                break;
        }
    }


    @Override
    protected void init() {
        payChangPwdPresent = new PayChangPwdPresent(this);
        verificationCodePresenterImpl = new VerificationCodePresenter(this, new LoadingDialog(this));
        signService = new RequestSignService(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getYZM:
                //获取验证码调用获取验证码接口，采用身份证号码
                String idCard = mEtIdCard.getText().toString();
                if (TextUtils.isEmpty(idCard)) {
                    toast("请输入身份证号");
                } else {
                    getYZM(idCard);
                }

                break;
            case R.id.btn_signUp:
                //提交按钮
                ViewEventManager.getInstance().clickEvent("BtnSubmit", PAGE_CODE);
                commit();
                break;
        }
    }

    /**
     * mPageType is passed unmapped (6, 7 or 8), unlike the change request, which gets 1, 2 or 3.
     */
    private void getYZM(String idCard) {
        ViewEventManager.getInstance().clickEvent("BtnGetVerifyCode", PAGE_CODE);
        verificationCodePresenterImpl.isCaptchaShow(idCard, mPageType);
    }

    @Override
    public void changeSuccess(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }

    /**
     * The entered values are stored in fields because requestSign and its callbacks read them
     * later, including on retries.
     */
    private void commit() {
        idCard = mEtIdCard.getText().toString();
        pwd = mEtPayPwd.getText().toString();
        String checkPwd = mEtPayCheckPwd.getText().toString();
        yzm = mEtYZM.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            toast("请输入身份证号");
        } else if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(checkPwd)) {
            toast("请输入密码,6—20位");
        } else if (!pwd.equals(checkPwd)) {
            toast("两次密码不一致");
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            toast("密码长度6-20位");
        } else if (TextUtils.isEmpty(yzm)) {
            toast("请输入验证码");
        } else {
            // Resets the failure count so each submit starts fresh retries.
            signCount = 0;
            requestSign();
        }
    }

    /**
     * Sends the same fields for signing that the change request uses, so the sign matches the
     * later call. requestAgainDataMethod rebuilds and resends this map from the current fields.
     */
    private void requestSign() {
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("type", switchSmallType(mPageType));
        signMap.put("idCard", idCard);
        signMap.put("payPassword", pwd);
        signMap.put("smscode", yzm);
        signService.requestSign(signMap, new RequestSignDelegate() {

            @Override
            public void requestPresenter(String sign) {
                payChangPwdPresent.changePayPwd(String.valueOf(switchSmallType(mPageType)), idCard, pwd,
                        yzm, sign);
            }

            @Override
            public void requestAgainDataMethod() {
                requestSign();
            }
        });
    }

    /**
     * Maps page types to request types: 6 gives 2, 7 gives 1, 8 gives 3; any other value is
     * returned unchanged. E.g. a "passwordFind" value of 1 becomes 7 and is sent as 1.
     */
    private int switchSmallType(int type) {
        switch (type) {
            case TYPE_SIX:
                type = 2;
                break;
            case TYPE_SEVEN:
                type = 1;
                break;
            case TYPE_EIGHT:
                type = 3;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Each failure bumps signCount before handing it to the sign service, so the first failure
     * after a submit reports 1.
     */
    @Override
    public void onFail() {
        super.onFail();
        if (signService != null) {
            signService.requestSignFail(++signCount);
        }
    }

    private RequestSignService signService;
    /**
     * Failures since the last submit; only commit resets it.
     */
    private int signCount = 0;

    /**
     * Counts down 45 s in 1 s ticks, showing whole seconds left, e.g. 30000 ms shows 30.
     */
    private CountDownTimer mTimer = new CountDownTimer(45000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnGetYZM != null) {
                int second = (int) (millisUntilFinished / 1000);
                mBtnGetYZM.setText(second + "’’");
            }
        }

        @Override
        public void onFinish() {
            mBtnGetYZM.setEnabled(true);
            mBtnGetYZM.setText("获取验证码");
        }
    };

    @Override
    public void showGraphicCaptchaDialog(String captchaCode) {
        showCaptchaDialog(captchaCode);
    }

    @Override
    public void onPostVerificationComptele(boolean isCheckSuccess) {
        if (isCheckSuccess) {
            mBtnGetYZM.setEnabled(false);
            mTimer.start();
            mBtnGetYZM.setText("");
        } else {
            mBtnGetYZM.setEnabled(true);
        }
    }

    /**
     * Cancelling alone would leave the button disabled with a number on it; calling onFinish right
     * away re-enables it and restores the label.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    private void showCaptchaDialog(String captchaCode) {
        GraphicCaptchaHelper.newInstance().showCaptchaDialog(this, captchaCode, new GraphicCaptchaHelper.GraphicCaptchaHelpDelegate() {
            @Override
            public void onCheckCaptcha(String code) {
                verificationCodePresenterImpl.checkCaptcha(code);
            }
        });
    }

    /**
     * Pairs with the page-in event logged in initWidget.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(PAGE_CODE)) {
            ViewEventManager.getInstance().pagerOutEvent(null, PAGE_CODE);
        }
    }

    /**
     * The back click is logged after the default handling, labelled by whether the fragment back
     * stack still has entries at that point.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.isEmpty(PAGE_CODE)) {
            String desc = "BtnBack_退出当前页面";
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                desc = "BtnBack_返回上一级";
            }
            ViewEventManager.getInstance().clickEvent(desc, PAGE_CODE);
        }
    }
}
