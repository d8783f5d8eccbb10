/*
 * Lets a user set a new password after requesting an SMS verification code. Tapping the code
 * button asks the verification presenter whether a graphic captcha is needed. If a captcha is
 * requested, showGraphicCaptchaDialog shows it and passes the typed answer back.
 * onPostVerificationComptele then either locks the button behind a 45-second countdown or
 * re-enables it. Tapping submit checks the form on the device and hands code and password to the
 * change-password presenter, whose success callback closes the screen.
 */
package com.lz.lswbuyer.ui.view.user;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbelix.base.helper.GraphicCaptchaHelper;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.mvp.presenter.ChangePasswordPresenter;
import com.lz.lswbuyer.mvp.presenter.IChangePasswordPresenter;
import com.lz.lswbuyer.mvp.presenter.IVerificationCodePresenter;
import com.lz.lswbuyer.mvp.presenter.VerificationCodePresenter;
import com.lz.lswbuyer.mvp.view.IChangePasswordView;
import com.fenbelix.view.common.VerificationCodeView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.ClearEditText;

public class ChangePasswordActivity extends BaseActivity implements IChangePasswordView, VerificationCodeView, View.OnClickListener {
    private Toolbar toolbar;
    private ClearEditText etUserPwd, etUserCheckPwd, etYZM;
    private TextView btn_getYZM;
    private Button btnSignUp;
    private IChangePasswordPresenter iChangePasswordPresenter;
    private IVerificationCodePresenter verificationCodePresenterImpl;
    /**
     * Counts down 45 seconds in 1-second ticks. Each tick writes the remaining whole seconds into
     * the button hint, e.g. 30400 ms left gives 30. The hint is visible because the button text is
     * cleared when the timer starts. onFinish re-enables the button and restores its label.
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
        setContentView(R.layout.changepwd_activity);
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.toolbar_back));
        etUserPwd = (ClearEditText) findView(R.id.et_userPwd);
        etUserCheckPwd = (ClearEditText) findView(R.id.et_userCheckPwd);
        etYZM = (ClearEditText) findView(R.id.et_YZM);
        btn_getYZM = (TextView) findView(R.id.btn_getYZM);
        btnSignUp = (Button) findView(R.id.signUp);
    }

    @Override
    protected void setListener() {
        btn_getYZM.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPresenter() {
        iChangePasswordPresenter = new ChangePasswordPresenter(this);
        verificationCodePresenterImpl = new VerificationCodePresenter(this, new LoadingDialog(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getYZM:
                // Requests a code for the fixed mobile string given here, not a typed number; this
                // screen has no phone field.
                getYZM("10000000000");
                break;
            case R.id.signUp:
                changeOrFindPwd();
                break;
        }
    }

    private void getYZM(String mobile) {
        verificationCodePresenterImpl.isCaptchaShow(mobile, 2);
    }

    /**
     * Checks run in order and stop at the first failure: empty password, then mismatch with the
     * confirmation, then empty code. For example, a password of "abc123" with a confirmation of
     * "abc124" shows the mismatch toast and never reads the code field. Only when all checks pass
     * is changePassword called, with the code first and the password second.
     */
    public void changeOrFindPwd() {
        String pwd = etUserPwd.getText().toString();
        String checkPwd = etUserCheckPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空");
        } else if (!pwd.equals(checkPwd)) {
            showToast("两次密码输入不一致");
        } else {
            String code = etYZM.getText().toString();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else {
                iChangePasswordPresenter.changePassword(code, pwd);
            }
        }

    }

    //改变密码成功
    @Override
    public void onChangePasswordSuccess(Boolean isChang) {
        // Only a true result shows the success toast and closes the screen; false leaves the form
        // open for another try.
        if (isChang) {
            showToast("修改成功");
            finish();
        }
    }

    //设置验证码
    @Override
    public void setVerificationCode(String code) {

    }

    //设置图片验证码
    @Override
    public void showGraphicCaptchaDialog(String base64) {
        // The base64 image is shown in a dialog, and the code the user types is sent to
        // checkCaptcha on the same verification presenter that started the request.
        GraphicCaptchaHelper.newInstance().showCaptchaDialog(this, base64, new GraphicCaptchaHelper.GraphicCaptchaHelpDelegate() {
            @Override
            public void onCheckCaptcha(String captchaCode) {
                verificationCodePresenterImpl.checkCaptcha(captchaCode);
            }
        });
    }

    //异步结束
    @Override
    public void onPostVerificationComptele(boolean isSent) {
        // On success the button is disabled and its text cleared so the countdown hint shows; on
        // failure it is re-enabled so the user can ask again.
        if (isSent) {
            btn_getYZM.setEnabled(false);
            mTimer.start();
            btn_getYZM.setText("");
        } else {
            btn_getYZM.setEnabled(true);
        }
    }
}
