/*
 * Registers a new account from a phone number, an SMS code and a password entered twice, and acts
 * as the view for three presenters. The code button runs a local phone check and then asks the
 * verification presenter to start the code request. That presenter answers through
 * showGraphicCaptchaDialog or onPostVerificationComptele; the latter locks the button and starts a
 * 45-second countdown. The sign-up button validates the fields and calls the register presenter.
 * onRegisterComplete stores the session in App and SharedPreferences and opens the main tabs. The
 * base class must call initView and initPresenter before setListener or any click, since
 * listeners, the dialog and the presenters are created there.
 */
package com.lz.lswbuyer.ui.view.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenbelix.base.helper.GraphicCaptchaHelper;
import com.fenbelix.buyer.perfect.PerfectInformationFragmentActivity;
import com.fenbelix.buyer.perfect.mvp.CheckVerificationCodePresenter;
import com.fenbelix.data.log.DataLogStore;
import com.fenbelix.im.IMManager;
import com.fenbelix.presenter.common.verification.IVerificationCodePresenter;
import com.fenbelix.presenter.common.verification.VerificationCodePresenter;
import com.fenbelix.view.common.VerificationCodeView;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;
import com.lz.lswbuyer.mvp.presenter.IUserRegisterPresenter;
import com.lz.lswbuyer.mvp.presenter.UserRegisterPresenter;
import com.lz.lswbuyer.mvp.view.RegisterView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.RegisterXYActivity;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.ui.view.user.mvp.CheckVerificationCodeView;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.ClearEditText;
import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterView, VerificationCodeView, CheckVerificationCodeView {

    private Toolbar toolbar;

    private Button btn_signUp;

    private TextView xieYi;
    private CheckBox checkbox;


    private TextView btn_getYZM;

    private ClearEditText
            etPhone, et_YZM, et_userPwd, et_userCheckPwd;

    private IUserRegisterPresenter registerPresenterImpl;
    private IVerificationCodePresenter verificationCodePresenterImpl;
    private CheckVerificationCodePresenter mPresenter;

    private AlertDialog mYZMDialog;
    /**
     * Loading dialog shown when a code is requested; in this class it is only dismissed when the
     * graphic captcha dialog appears.
     */
    private LoadingDialog dialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.register_activity);
    }

    @Override
    protected void initView() {
        toolbar = findView(R.id.toolbar);
        Drawable drawable = toolbar.getNavigationIcon();
        // The navigation icon is tinted before the toolbar becomes the action bar, so the back
        // arrow uses the toolbar_back colour.
        TintHelper.tintDrawable(drawable, getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(toolbar);
        btn_signUp = findView(R.id.btn_signUp);
        btn_getYZM = findView(R.id.btn_getYZM);
        etPhone = findView(R.id.etPhone);
        et_YZM = findView(R.id.et_YZM);
        et_userPwd = findView(R.id.et_userPwd);
        et_userCheckPwd = findView(R.id.et_userCheckPwd);
        checkbox = findView(R.id.cb_child);
        xieYi = findView(R.id.xieYi);
    }

    @Override
    protected void initPresenter() {
        // Created here, so getYZM must not run before initPresenter.
        dialog = new LoadingDialog(this);
        registerPresenterImpl = new UserRegisterPresenter(mContext, this);
        // This activity is passed as both constructor arguments.
        verificationCodePresenterImpl = new VerificationCodePresenter(this, this);
        mPresenter = new CheckVerificationCodePresenter(this);
    }

    @Override
    protected void setListener() {
        btn_getYZM.setOnClickListener(this);
        btn_signUp.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        xieYi.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        String mobile;
        switch (v.getId()) {
            case R.id.btn_getYZM:
                mobile = etPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showCenter(this, "请输入手机号码");
                } else {
                    // Only empty input or more than 11 characters is rejected, so a short value
                    // such as "123" still reaches getYZM; digits are not checked.
                    if (mobile.length() > 11) {
                        ToastUtil.showCenter(this, "号码不合法");
                    } else {
                        getYZM(mobile);
                    }
                }
                break;
            case R.id.xieYi:
                startActivity(RegisterXYActivity.class);
                break;
            case R.id.btn_signUp:
                // Sign-up goes through local field checks first; registration is only sent if they
                // all pass.
                checkVerificationCode();
                break;
            default:
                break;
        }
    }

    private void getYZM(String mobile) {
        dialog.show();
        // The presenter reports back through this activity's view callbacks.
        verificationCodePresenterImpl.isCaptchaShow(mobile, 0);
    }

    @Override
    public void setVerificationCode(String verificationCode) {

    }

    @Override
    public void onRegisterComplete(BaseModel baseModel, UserBaseBean baseBean) {
        String msg = baseModel.msg;
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        // The server message is toasted whatever the result, but the session is only stored when
        // the code is 200 and a user bean came back.
        if (200 == baseModel.code && baseBean != null) {
            MobclickAgent.onProfileSignIn("userID");
            App.isLogin = true;
            App.token = baseBean.token;
            App.setToken(baseBean.token);
            // Posts a Boolean true on the bus, so subscribers that listen for Boolean events learn
            // of the new login.
            Bus.getDefault().post(true);
            // The result is set before finish so a caller that started this screen for a result
            // receives RESULT_OK.
            setResult(RESULT_OK);
            IMManager.connect(baseBean.imToken);
            // A null or empty mobile is stored as "" so the preference always holds a string.
            SharedPreferencesUtil.putString("mobile", TextUtils.isEmpty(baseBean.mobile) ? "" : baseBean.mobile);
            SharedPreferencesUtil.putLong("user_id", baseBean.id);
            SharedPreferencesUtil.putLong("user_id", baseBean.userId);
            SharedPreferencesUtil.putString("token", baseBean.token);
            SharedPreferencesUtil.putString("token_version", "1.8.3");
            DataLogStore.setUserId(baseBean.id);
            Intent intent = new Intent(mContext, MainTabActivity.class);
            // Tells MainTabActivity to open the tab with index 3.
            intent.putExtra("tab", 3);
            startActivity(intent);
            finish();
        }

    }


    /**
     * 异步获取临时的code码回调
     *
     * @param bool
     */
    @Override
    public void onPostVerificationComptele(boolean bool) {
        // True means the code request was accepted: the button is locked and the countdown runs.
        // False re-enables the button so the user can retry.
        if (bool) {
            btn_getYZM.setEnabled(false);
            mTimer.start();
            // The text is cleared so the countdown written into the hint by onTick becomes
            // visible.
            btn_getYZM.setText("");
        } else {
            btn_getYZM.setEnabled(true);
        }
    }

    @Override
    public void onCheckVerificationCode(boolean isSuccess) {
        if (isSuccess) {
            Bundle bundle = new Bundle();
            // The raw field values are forwarded under the keys code, number and pwd, with type 2,
            // to the profile-completion screen.
            bundle.putString("code", et_YZM.getText().toString());
            bundle.putString("number", etPhone.getText().toString());
            bundle.putString("pwd", et_userPwd.getText().toString());
            bundle.putInt("type", 2);
            startActivity(PerfectInformationFragmentActivity.class, bundle);
        }
    }


    @Override
    public void onShowLoadingDialog() {


    }

    @Override
    public void onDismissLoadingDialog() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToast(CharSequence charSequence) {
        // Empty messages are ignored, so presenters can pass blank text without showing an empty
        // toast.
        if (!TextUtils.isEmpty(charSequence)) {
            ToastUtil.showCenter(this, charSequence);
        }
    }

    @Override
    public void onDebugToast(CharSequence charSequence) {

    }

    private void checkVerificationCode() {
        String mobile = etPhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        String yzm = et_YZM.getText().toString();

        if (TextUtils.isEmpty(yzm)) {
            showToast("请输入验证码");
            return;
        }
        String pwd = et_userPwd.getText().toString();
        String pwdCheck = et_userCheckPwd.getText().toString();
        // Either field being empty triggers the prompt; the 6–20 length mentioned in the message
        // is not checked here.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdCheck)) {
            showToast("请输入密码,6—20位");
        } else {
            if (!pwd.equals(pwdCheck)) {
                showToast("两次密码不一致");
            } else {
                // Both passwords are sent even though they are already known to be equal.
                registerPresenterImpl.register(mobile, yzm, pwd, pwdCheck);
            }
        }

    }


    /**
     * Runs for 45,000 ms and ticks every 1,000 ms. It is built at field initialisation, so it
     * exists before any verification callback starts it.
     */
    private CountDownTimer mTimer = new CountDownTimer(45 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            // Guards ticks that arrive before initView has found the button.
            if (btn_getYZM != null) {
                // Integer division truncates: 44,999 ms left shows 44.
                int secs = (int) (millisUntilFinished / 1000);
                btn_getYZM.setHint(secs + "’’");
            }

        }

        @Override
        public void onFinish() {
            // Restores the button label and re-enables it, so a new code can be requested after 45
            // seconds.
            btn_getYZM.setEnabled(true);
            btn_getYZM.setText("获取验证码");
        }
    };

    @Override
    public void showGraphicCaptchaDialog(String captchaBase64) {
        // Closes the loading dialog opened by getYZM before the captcha dialog takes the screen.
        dialog.dismiss();
        GraphicCaptchaHelper.newInstance().showCaptchaDialog(RegisterActivity.this, captchaBase64, new GraphicCaptchaHelper.GraphicCaptchaHelpDelegate() {
            @Override
            public void onCheckCaptcha(String code) {
                // The user's captcha answer is handed back to the same verification presenter that
                // requested it.
                verificationCodePresenterImpl.checkCaptcha(code);
            }
        });

    }
}
