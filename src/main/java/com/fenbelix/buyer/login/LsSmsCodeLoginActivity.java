/*
 * Runs login by SMS code. The user enters a phone number and taps timeButton; after the input is
 * checked, getYZM shows a loading dialog and asks VerificationCodePresenter whether a graphic
 * captcha is needed. If one is needed, the captcha dialog forwards the entered code back to that
 * presenter. onPostVerificationComptele then starts a 45-second countdown on the button. The login
 * button sends the number and code to UserSmsLoginPresenter, and loginSuccess stores the token and
 * user data, connects IM, posts bus events and closes the screen.
 */
package com.fenbelix.buyer.login;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.base.helper.GraphicCaptchaHelper;
import com.fenbelix.data.log.DataLogStore;
import com.fenbelix.im.IMManager;
import com.fenbelix.model.common.UserInfoBean;
import com.fenbelix.presenter.common.login.UserSmsLoginPresenter;
import com.fenbelix.presenter.common.login.UserSmsLoginView;
import com.fenbelix.presenter.common.verification.IVerificationCodePresenter;
import com.fenbelix.presenter.common.verification.VerificationCodePresenter;
import com.fenbelix.view.common.VerificationCodeView;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.need.NeedFragment;
import com.lz.lswbuyer.ui.view.need.NeedPublishActivity;
import com.lz.lswbuyer.ui.view.user.LoginActivity;
import com.lz.lswbuyer.ui.view.user.RegisterActivity;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.ClearEditText;
import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：登录页面
 */

public class LsSmsCodeLoginActivity extends BaseActivity implements View.OnClickListener, UserSmsLoginView, VerificationCodeView {

    private AppCompatButton btnLogin;
    private TextView tvLsPwd;
    private Toolbar toolbar;
    private ClearEditText etUserName;
    private ClearEditText etCode;

    private UserSmsLoginPresenter userLoginPresenter;

    /**
     * This is true only when the screen was opened with a "tab" extra equal to 1; after a
     * successful login it opens NeedPublishActivity.
     */
    private boolean isNavigation = false;

    private TextView register;

    private LinearLayout ll;

    private LoadingDialog dialog;

    private AlertDialog mYZMDialog;

    private RelativeLayout rl;

    private IVerificationCodePresenter verificationCodePresenterImpl;

    private ImageView lsLog;


    private AppCompatButton timeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.login_sms_activity;
    }

    @Override
    protected void onGetData(Bundle bundle, Uri uri) {
        super.onGetData(bundle, uri);
        if (bundle != null && bundle.containsKey("tab")) {
            // A missing or different tab value leaves isNavigation false.
            int tab = bundle.getInt("tab", -1);
            isNavigation = tab == 1;
        }
    }

    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        userLoginPresenter = new UserSmsLoginPresenter(this);
        // Both presenters are given this activity as their callback view, so their results arrive
        // through the UserSmsLoginView and VerificationCodeView methods below.
        verificationCodePresenterImpl = new VerificationCodePresenter(this, this);
    }

    @Override
    protected void initWidget() {
        rl = getViewByID(R.id.rl);

        toolbar = getViewByID(R.id.toolbar);
        register = getViewByID(R.id.register);
        lsLog = getViewByID(R.id.lsLog);

        ll = getViewByID(com.fenbelix.base.R.id.ll);
        etUserName = getViewByID(R.id.et_userName);
        timeButton = getViewByID(R.id.timebutton);
        etCode = getViewByID(R.id.et_code);
        btnLogin = getViewByID(R.id.btn_login);
        tvLsPwd = getViewByID(R.id.tv_ls_pwd);
        timeButton.setText("获取验证码");
        // The grey tint is applied to the wrapped drawable that tintDrawable returns, which is why
        // that result is set back as the background.
        etUserName.setBackgroundDrawable(tintDrawable(etUserName.getBackground(), ColorStateList.valueOf(Color.parseColor("#CCCCCC"))));
        etCode.setBackgroundDrawable(tintDrawable(etCode.getBackground(), ColorStateList.valueOf(Color.parseColor("#CCCCCC"))));
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // DrawableCompat.wrap gives a drawable whose tint works across platform levels, and the
        // tint is set on that wrapper rather than on the original drawable.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Override
    protected void initEvent() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar's back button is handled separately above; these four views all route to
        // onClick.
        setOnClickListener(this, btnLogin, tvLsPwd, timeButton, register);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                onSendLogin();
                break;
            case R.id.register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.timebutton:
                String mobile = etUserName.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showCenter(this, "请输入手机号码");
                    return;
                }
                // Only emptiness and a maximum length of 11 characters are checked, so a shorter
                // entry such as "12345" still reaches getYZM.
                if (mobile.length() > 11) {
                    ToastUtil.showCenter(this, "号码不合法");
                    return;
                }

                getYZM(mobile);

                break;
            case R.id.tv_ls_pwd:
                startActivity(LoginActivity.class);
                // The activity finishes so that the SMS screen does not stay under the password
                // login screen.
                finish();
                break;
        }
    }

    private void onSendLogin() {

        String userName = etUserName.getText().toString();
        String userCode = etCode.getText().toString();
        // Login checks only that both fields are non-empty; unlike the code request, it applies no
        // length limit.
        if (TextUtils.isEmpty(userName)) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(userCode)) {
            toast("请输入验证码");
            return;
        }
        userLoginPresenter.onSmsCodeLogin(userName, userCode);
    }

    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        // The login flag, push alias, a Boolean true bus event and the token in App and
        // preferences are all set before the result and the IM connection.
        App.isLogin = true;
        MobclickAgent.onProfileSignIn("userID");
        if (!TextUtils.isEmpty(userInfoBean.mobile)) {
            JPushInterface.setAlias(this, userInfoBean.mobile, null);
        }
        Bus.getDefault().post(true);
        App.token = userInfoBean.token;
        App.setToken(userInfoBean.token);
        SharedPreferencesUtil.putString("token", userInfoBean.token);
        SharedPreferencesUtil.putString("token_version", "1.8.3");
        // RESULT_OK is set before finish so that a caller started for a result receives it.
        setResult(RESULT_OK);
        if (userInfoBean != null) {
            // 连接 IM
            IMManager.connect(userInfoBean.imToken);
            // A missing mobile is stored as an empty string rather than skipped.
            SharedPreferencesUtil.putString("mobile", TextUtils.isEmpty(userInfoBean.mobile) ? "" : userInfoBean.mobile);
            SharedPreferencesUtil.putLong("user_id", userInfoBean.id);
            // 配置数据统计数据
            DataLogStore.setUserId(userInfoBean.id);

            if (isNavigation) {
                // NeedPublishActivity is started before finish, so it replaces this screen.
                startActivity(NeedPublishActivity.class);
            }
            finish();
        }
        // finish does not end this method, so this event is still posted after the screen starts
        // closing.
        Bus.getDefault().post(new NeedFragment.BusRestartLogin());
    }

    @Override
    public void loginError(String msg) {

    }

    /**
     * The button counts down whole seconds by integer division; for example, 30500 ms left shows
     * as 30.
     */
    private CountDownTimer mTimer = new CountDownTimer(45 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (timeButton != null) {
                int seconds = (int) (millisUntilFinished / 1000);
                timeButton.setText(seconds + "’’");
            }
        }

        @Override
        public void onFinish() {
            // The button is enabled again here after being disabled in onPostVerificationComptele,
            // so another code can be requested once 45 seconds have passed.
            timeButton.setEnabled(true);
            timeButton.setText("获取验证码");
        }
    };

    /**
     * 获取图像验证码
     *
     * @param mobile 手机号
     */

    private void getYZM(String mobile) {
        dialog.show();
        // The mobile number and the value 3 go to the presenter as given; the loading dialog stays
        // open until showGraphicCaptchaDialog dismisses it.
        verificationCodePresenterImpl.isCaptchaShow(mobile, 3);
    }

    @Override
    public void setVerificationCode(String code) {

    }

    @Override
    public void showGraphicCaptchaDialog(String base64) {
        // The loading dialog is closed first so that the captcha dialog is not hidden behind it.
        dialog.dismiss();
        GraphicCaptchaHelper.newInstance().showCaptchaDialog(this, base64, new GraphicCaptchaHelper.GraphicCaptchaHelpDelegate() {
            @Override
            public void onCheckCaptcha(String captchaCode) {
                // The code the user enters goes back to the same presenter instance that asked for
                // the captcha.
                verificationCodePresenterImpl.checkCaptcha(captchaCode);
            }
        });
    }

    @Override
    public void onPostVerificationComptele(boolean success) {
        // On success the button is disabled and its text cleared until the first tick fills it; on
        // failure it stays enabled so the user can try again.
        if (success) {
            timeButton.setEnabled(false);
            mTimer.start();
            timeButton.setText("");
        } else {
            timeButton.setEnabled(true);
        }
    }

    public void shopIsClose(String msg) {

    }

}
