/*
 * Runs the screen where a buyer changes or sets the login password, in one of three modes read
 * from the "type" query parameter of the launching Intent's data URI. The mode decides which rows
 * are shown, which fields commit() requires and which LoginChangePwdPresenter call it makes. A
 * verification code for the bound mobile number is requested through VerificationCodePresenter,
 * which may first ask for a graphic captcha; a passed check disables the button and starts a
 * 45-second countdown. When the presenter reports success, changeSuccess refreshes the stored
 * user, session token, IM connection, push alias and analytics sign-in, then finishes with
 * RESULT_OK.
 */
package com.fenbelix.buyer.account.account.pwd;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.base.helper.GraphicCaptchaHelper;
import com.fenbelix.buyer.account.account.pwd.mvp.LoginChangePwdPresenter;
import com.fenbelix.buyer.account.account.pwd.mvp.LoginChangePwdView;
import com.fenbelix.buyer.pay.kpay.KPayHelper;
import com.fenbelix.data.log.DataLogStore;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;
import com.lz.lswbuyer.mvp.presenter.IVerificationCodePresenter;
import com.lz.lswbuyer.mvp.presenter.VerificationCodePresenter;
import com.lz.lswbuyer.mvp.view.VerificationCodeView;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.widget.ClearEditText;
import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

import lsw.app.content.bus.AuthorityBus;
import lsw.app.im.LsImManager;
import lsw.app.push.LsPushManager;
import lsw.application.CoreApplication;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppBaseActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.entity.AppUserInfo;
import lsw.data.model.res.pay.PayTipBean;

public class LoginChangePwdActivity extends AppBaseActivity implements LoginChangePwdView, VerificationCodeView {
    //修改到登录密码:增强型号的修改登录密码
    public static final int LOGIN_CHANGE_PWD = 1;
    //修改到登录密码:忘记密码型的修改登录密码
    public static final int CHANGE_LOGIN_PWD = 2;
    //设置登录密码
    public static final int SETTING_PWD = 3;
    private LoginChangePwdPresenter pwdPresenter;
    private int pwdType = LOGIN_CHANGE_PWD;//默认是修改登录密码
    private LinearLayout mLlOldPwd;
    private ClearEditText mEtUserOldPwd;
    private ClearEditText mEtUserPwd;
    private ClearEditText mEtUserCheckPwd;
    private LinearLayout mLlYzm;
    private ClearEditText mEtYZM;
    private TextView mBtnGetYZM;
    /**
     * Shown and hidden together with the code row mLlYzm in initViews.
     */
    private View view;
    private Button mBtnSignUp;
    private IVerificationCodePresenter verificationCodePresenterImpl;
    public static final String CHANGE_PWD = "ChangePwd";
    public static final String CHANGE_PWD_TITLE = "ChangePwdTitle";

    /**
     * Builds both presenters and picks the mode. A missing or non-numeric "type" makes
     * Integer.valueOf throw NumberFormatException (a null string included), which is caught so
     * pwdType keeps its default LOGIN_CHANGE_PWD.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        pwdPresenter = new LoginChangePwdPresenter(this);
        // The verification presenter gets its own LoadingDialog, so the onShowLoadingDialog and
        // onDismissLoadingDialog callbacks below can stay empty.
        verificationCodePresenterImpl = new VerificationCodePresenter(this, new LoadingDialog(this));

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            try {
                pwdType = Integer.valueOf(type);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Visibility and title are chosen once from pwdType, so it must hold its final value before
     * this runs.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.pwd_login_activity);
        mLlOldPwd = (LinearLayout) getViewById(R.id.ll_oldPwd);
        mEtUserOldPwd = (ClearEditText) getViewById(R.id.et_user_old_pwd);
        mEtUserPwd = (ClearEditText) getViewById(R.id.et_user_pwd);
        mEtUserCheckPwd = (ClearEditText) getViewById(R.id.et_user_check_pwd);
        mLlYzm = (LinearLayout) getViewById(R.id.ll_yzm);
        mEtYZM = (ClearEditText) getViewById(R.id.et_YZM);
        mBtnGetYZM = (TextView) getViewById(R.id.btn_getYZM);
        view = (View) getViewById(R.id.view);
        mBtnSignUp = (Button) getViewById(R.id.btn_signUp);

        // LOGIN_CHANGE_PWD hides the code row and shows the old password; CHANGE_LOGIN_PWD shows
        // both; SETTING_PWD shows the code row only. A type outside 1 to 3 matches no branch, so
        // the layout keeps its own visibility and no title is set.
        if (pwdType == LOGIN_CHANGE_PWD) {
            mLlYzm.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            mLlOldPwd.setVisibility(View.VISIBLE);
            setTitle("修改登录密码");
        } else if (pwdType == CHANGE_LOGIN_PWD) {
            mLlYzm.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            mLlOldPwd.setVisibility(View.VISIBLE);
            setTitle("修改登录密码");
        } else if (pwdType == SETTING_PWD) {
            mLlYzm.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            mLlOldPwd.setVisibility(View.GONE);
            setTitle("设置登录密码");
        }

        mBtnSignUp.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                commit();
            }
        });
        // The code is always sent to the mobile number stored on the current user, never to a
        // number typed on this screen.
        mBtnGetYZM.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();
                String mobile = appUserInfo.getMobile();
                // With no bound mobile, no request is made; an alert built from a PayTipBean is
                // shown through KPayHelper instead.
                if (!TextUtils.isEmpty(mobile)) {
                    getYZM(mobile);
                } else {
                    PayTipBean tipBean = new PayTipBean();
                    PayTipBean.MessageBean messageBean = new PayTipBean.MessageBean();
                    messageBean.describe = "您当前账户还未绑定手机号,如需绑定手机号请联系客服:400-000-0000";
                    messageBean.title = "温馨提示";
                    tipBean.message = messageBean;
                    KPayHelper.alertDialog(LoginChangePwdActivity.this, tipBean, false);
                }
            }
        });
    }

    /**
     * In LOGIN_CHANGE_PWD mode, leaving with back clears the online flag, the stored user and the
     * application token, so the user is logged out rather than returned to a live session.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (pwdType == LOGIN_CHANGE_PWD) {
            AppUserManager.getInstance().setOnline(false);
            AppUserManager.getInstance().setAppUserInfo(null);
            CoreApplication.getInstance().setToken(null);
        }
    }

    /**
     * The type passed with the phone is fixed at 2 for every login-password mode.
     */
    private void getYZM(String phone) {
        verificationCodePresenterImpl.isCaptchaShow(phone, 2);
    }

    /**
     * Counts down 45 s in 1 s ticks. Each tick shows whole seconds left, e.g. 44999 ms / 1000 =
     * 44. onFinish re-enables the button and restores its label.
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

    /**
     * Called with the verification result. On success the button is disabled and the countdown
     * started, so no second code can be requested until onFinish. On failure the button is simply
     * left enabled.
     */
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
     * Checks run in order and only the first failing rule is toasted.
     */
    private void commit() {

        String oldPwd = mEtUserOldPwd.getText().toString();
        String pwd = mEtUserPwd.getText().toString();
        String checkPwd = mEtUserCheckPwd.getText().toString();
        String yzm = mEtYZM.getText().toString();
        // The old password is required in both change modes but not in SETTING_PWD, where its row
        // is hidden.
        if (TextUtils.isEmpty(oldPwd) && pwdType != SETTING_PWD) {
            toast("请输入原密码");
        } else if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(checkPwd)) {
            toast("请输入密码,6—20位");
        } else if (!pwd.equals(checkPwd)) {
            toast("两次密码不一致");
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            toast("密码长度6-20位");
        } else if (pwdType != LOGIN_CHANGE_PWD && TextUtils.isEmpty(yzm)) {
            toast("请输入验证码");
        } else {
            // A pwdType outside 1 to 3 passes validation but makes no presenter call.
            if (pwdType == LOGIN_CHANGE_PWD) {
                pwdPresenter.reinforceChangLoginPwd(oldPwd, pwd);
            } else if (pwdType == CHANGE_LOGIN_PWD) {
                pwdPresenter.changLoginPwd(oldPwd, pwd, yzm);
            } else if (pwdType == SETTING_PWD) {
                pwdPresenter.settingLoginPwd(pwd, yzm);
            }
        }
    }

    /**
     * Does nothing when isSuccess is false. actionType, not pwdType, selects the branch, so the
     * presenter decides which follow-up runs.
     */
    @Override
    public void changeSuccess(int actionType, boolean isSuccess, UserBaseBean userBaseBean) {
        if (isSuccess) {
            switch (actionType) {
                case LOGIN_CHANGE_PWD: {
                    // A null bean skips the session refresh, but this branch still posts the
                    // AuthorityBus event and finishes.
                    if (userBaseBean != null) {
                        //刷新AppUserInfo实体类
                        AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();
                        // Fields from the response overwrite the stored user in place before it is
                        // saved back; the IM connection below uses the user's IM token, which this
                        // branch does not change.
                        appUserInfo.setToken(userBaseBean.token);
                        appUserInfo.setAvatar(userBaseBean.avatar);
                        appUserInfo.setId(userBaseBean.id + "");
                        appUserInfo.setMobile(userBaseBean.mobile);
                        appUserInfo.setUserName(userBaseBean.userName);
                        appUserInfo.setSignToken(userBaseBean.signToken);
                        //10.刷新保存实体类
                        AppUserManager.getInstance().setAppUserInfo(appUserInfo);
                        DataLogStore.setUserId(userBaseBean.userId);
                        //12.更新AppUser连接在线状态
                        AppUserManager.getInstance().setOnline(true);
                        //13.保存AppUser信息
                        CoreApplication.getInstance().setToken(appUserInfo.getToken());
                        CoreApplication.getInstance().setUserId(appUserInfo.getId());
                        //14.连接/打开Im
                        LsImManager.connect(this, appUserInfo.getImToken(), null);
                        //15.打开极光
                        LsPushManager.setAlias(this, appUserInfo.getMobile());
                        //16.向友盟发送Id
                        MobclickAgent.onProfileSignIn(appUserInfo.getId());
                    }

                    // action 0 is posted on the default Bus for any subscribers of AuthorityBus.
                    AuthorityBus authorityBus = new AuthorityBus();
                    authorityBus.action = 0;
                    Bus.getDefault().post(authorityBus);

                    setResult(RESULT_OK);
                    finish();
                    break;
                }
                // Both modes share this branch. It does not copy signToken, and it posts the
                // AuthorityBus event only when a bean was returned.
                case CHANGE_LOGIN_PWD:
                case SETTING_PWD:
                    if (userBaseBean != null) {
                        //刷新AppUserInfo实体类
                        AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();
                        appUserInfo.setToken(userBaseBean.token);
                        appUserInfo.setAvatar(userBaseBean.avatar);
                        appUserInfo.setId(userBaseBean.id + "");
                        appUserInfo.setMobile(userBaseBean.mobile);
                        appUserInfo.setUserName(userBaseBean.userName);
                        //10.刷新保存实体类
                        AppUserManager.getInstance().setAppUserInfo(appUserInfo);
                        DataLogStore.setUserId(userBaseBean.userId);
                        //12.更新AppUser连接在线状态
                        AppUserManager.getInstance().setOnline(true);
                        //13.保存AppUser信息
                        CoreApplication.getInstance().setToken(appUserInfo.getToken());
                        CoreApplication.getInstance().setUserId(appUserInfo.getId());
                        //14.连接/打开Im
                        LsImManager.connect(this, appUserInfo.getImToken(), null);
                        //15.打开极光
                        LsPushManager.setAlias(this, appUserInfo.getMobile());
                        //16.向友盟发送Id
                        MobclickAgent.onProfileSignIn(appUserInfo.getId());

                        AuthorityBus authorityBus = new AuthorityBus();
                        authorityBus.action = 0;
                        Bus.getDefault().post(authorityBus);
                    }
                    // Whatever the bean, a success ends the screen with RESULT_OK for the caller.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Shows the graphic captcha from the presenter; the code typed into the dialog is passed back
     * to checkCaptcha.
     */
    private void showCaptchaDialog(String captchaCode) {
        GraphicCaptchaHelper.newInstance().showCaptchaDialog(this, captchaCode, new GraphicCaptchaHelper.GraphicCaptchaHelpDelegate() {
            @Override
            public void onCheckCaptcha(String code) {
                verificationCodePresenterImpl.checkCaptcha(code);
            }
        });
    }

    /**
     * The remaining callbacks only forward messages: onToast shows them, the others do nothing.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToast(CharSequence msg) {
        toast(msg);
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
