/*
 * Resets a forgotten password using a phone number, an SMS code and a new password typed twice.
 * The code button checks the phone number, then asks the verification presenter whether a graphic
 * captcha is needed. showGraphicCaptchaDialog forwards the typed captcha to checkCaptcha, and
 * onPostVerificationComptele starts a 45-second countdown or re-enables the button. The submit
 * button runs doLogin, which marks each empty or mismatched field and calls the find-password
 * presenter only when every field is usable; findPasswordSuccess then closes the screen. Among the
 * generic view callbacks, only onToast acts.
 */
package com.lz.lswbuyer.ui.view.user;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbelix.base.helper.GraphicCaptchaHelper;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.mvp.presenter.FindPasswordPresenter;
import com.lz.lswbuyer.mvp.presenter.IFindPasswordPresenter;
import com.lz.lswbuyer.mvp.presenter.IVerificationCodePresenter;
import com.lz.lswbuyer.mvp.presenter.VerificationCodePresenter;
import com.lz.lswbuyer.mvp.view.FindPasswordView;
import com.fenbelix.view.common.VerificationCodeView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.WebViewActivity;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.ClearEditText;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener
        , FindPasswordView, VerificationCodeView {
    protected Context mContext;
    private Toolbar toolbar;
    private Button btn_signUp;
    private TextView btn_getYZM;
    private ClearEditText etPhone, et_YZM, et_userPwd, et_userCheckPwd;
    private IFindPasswordPresenter findPasswordPresenter;
    private IVerificationCodePresenter verificationCodePresenterImpl;
    private AlertDialog mYZMDialog;

    private TextView xieYi;

    /**
     * 倒计时通用类
     */
    private CountDownTimer mTimer = new CountDownTimer(45 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (btn_getYZM != null) {
                int s = (int) (millisUntilFinished / 1000);
                btn_getYZM.setHint(s + "’’");
            }
        }

        @Override
        public void onFinish() {
            btn_getYZM.setEnabled(true);
            btn_getYZM.setText("获取验证码");
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.findpwd_activity);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(toolbar);
        btn_signUp = (Button) findView(R.id.btn_signUp);
        btn_getYZM = (TextView) findView(R.id.btn_getYZM);
        etPhone = (ClearEditText) findView(R.id.etPhone);
        et_YZM = (ClearEditText) findView(R.id.et_YZM);
        et_userPwd = (ClearEditText) findView(R.id.et_userPwd);
        et_userCheckPwd = (ClearEditText) findView(R.id.et_userCheckPwd);
    }

    @Override
    protected void initPresenter() {
        findPasswordPresenter = new FindPasswordPresenter(this, this);
        verificationCodePresenterImpl = new VerificationCodePresenter(this, new LoadingDialog(this));
    }

    @Override
    protected void setListener() {
        btn_getYZM.setOnClickListener(this);
        btn_signUp.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPasswordActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getYZM:
                String mobile = etPhone.getText().toString();
                // An empty phone gets a toast, and a number longer than 11 characters is rejected
                // as invalid. Anything else goes to getYZM, including shorter entries: a
                // 12-character entry is rejected while a 7-character one is sent.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showCenter(this, "请输入手机号码");
                } else {
                    if (mobile.length() > 11) {
                        ToastUtil.showCenter(this, "号码不合法");
                    } else {
                        getYZM(mobile);
                    }
                }
                break;
            case R.id.xieYi:
                startActivity(WebViewActivity.class);
                break;
            case R.id.btn_signUp:
                doLogin();
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    private void getYZM(String mobile) {
        // The 1 is passed to the presenter as it stands; the change-password screen passes 2 for
        // the same call.
        verificationCodePresenterImpl.isCaptchaShow(mobile, 1);
    }


    /**
     * 找回密码
     */
    private void doLogin() {
        String mobile = etPhone.getText().toString();
        String yzm = et_YZM.getText().toString();
        String pwd = et_userPwd.getText().toString();
        String pwdCheck = et_userCheckPwd.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            etPhone.setError("请输入手机号");
        }
        if (TextUtils.isEmpty(yzm)) {
            et_YZM.setError("请输入验证码");
        }
        if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(pwdCheck)) {
            et_userPwd.setError("请输入密码,6—20位");
        }
        if (!pwd.equals(pwdCheck)) {
            et_userCheckPwd.setError("两次密码不一致");
        } else if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(yzm) && !TextUtils.isEmpty(pwd)) {
            findPasswordPresenter.findPassword(mobile, yzm, pwd);
        }

    }

    @Override
    public void setVerificationCode(String code) {

    }

    @Override
    public void showGraphicCaptchaDialog(String base64) {
        GraphicCaptchaHelper.newInstance().showCaptchaDialog(this, base64, new GraphicCaptchaHelper.GraphicCaptchaHelpDelegate() {
            @Override
            public void onCheckCaptcha(String captchaCode) {
                verificationCodePresenterImpl.checkCaptcha(captchaCode);
            }
        });
    }

    @Override
    public void onPostVerificationComptele(boolean isSent) {
        // Disabling the button and clearing its text lets the countdown hint show; a failed send
        // re-enables the button at once.
        if (isSent) {
            btn_getYZM.setEnabled(false);
            mTimer.start();
            btn_getYZM.setText("");
        } else {
            btn_getYZM.setEnabled(true);
        }
    }

    @Override
    public void findPasswordSuccess() {
        // Closes the screen once the presenter reports success; no toast is shown here.
        finish();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onToast(CharSequence msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenter(this, msg);
        }
    }

    @Override
    public void onDebugToast(CharSequence msg) {
    }

    @Override
    public void onShowLoadingDialog() {
    }

    @Override
    public void onDismissLoadingDialog() {
    }
}
