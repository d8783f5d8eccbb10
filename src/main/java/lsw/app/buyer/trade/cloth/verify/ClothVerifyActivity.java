/*
 * Verifies a mobile number by SMS code and, on success, signs the user in and opens a cloth
 * service screen. The send-code button checks the number and shows a captcha dialog. Only the
 * captcha's success callback sets the code type and starts the button's timer. The verify button
 * then sends number, code and code type to the presenter. The presenter answers through
 * onClothVerify, which stores the returned user in app-wide singletons, connects IM and push,
 * posts an authority bus event and starts the next activity using the id from this activity's
 * launch URI.
 */
package lsw.app.buyer.trade.cloth.verify;

import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

import lsw.app.buyer.common.captcha.CaptchaUtil;
import lsw.app.buyer.trade.R;
import lsw.app.content.ClothIntentManager;
import lsw.app.content.bus.AuthorityBus;
import lsw.app.im.LsImManager;
import lsw.app.push.LsPushManager;
import lsw.application.CoreApplication;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.entity.AppUserInfo;

import ui.view.CompatClearEditText;
import ui.view.CountdownTimerCompatButton;

public class ClothVerifyActivity extends AppSimpleActivity<Presenter> implements Controller.View {
    private CompatClearEditText mUserMobile;
    private CompatClearEditText mUserSmsCode;
    private CountdownTimerCompatButton mBtnSmsCode;
    private AppCompatButton mBtnVerifySmsCode;
    /**
     * Set by the captcha success callback to 1 when registration is needed, else 0. It keeps its
     * default of 0 if the verify button is tapped before any captcha success.
     */
    private int mCodeType;
    /**
     * Kept so the lifecycle callbacks below can be forwarded to the dialog; cleared in onDestroy.
     */
    private CaptchaUtil mCaptchaDialog;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_cloth_register);
        mUserMobile = (CompatClearEditText) getViewById(R.id.edit_mobile);
        mUserSmsCode = (CompatClearEditText) getViewById(R.id.edit_sms_code);
        mBtnSmsCode = (CountdownTimerCompatButton) getViewById(R.id.btn_sms_code);
        mBtnVerifySmsCode = (AppCompatButton) getViewById(R.id.btn_verify);

        // Both inputs share one watcher, so the verify button's enabled state is recomputed
        // whenever either of them changes.
        mUserMobile.addTextChangedListener(mTextWatcher);
        mUserSmsCode.addTextChangedListener(mTextWatcher);

        mBtnSmsCode.setOnClickListener(new AppOnClickListener(ClothVerifyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                String mobile = mUserMobile.getText().toString().trim();
                // The number must be exactly 11 characters and start with "1"; a 10-character
                // entry or one starting with "2" shows the tip toast instead of the captcha.
                boolean mobileLength = mobile.length() == 11;
                boolean startsWith = mobile.startsWith("1");
                if (mobileLength && startsWith) {
                    // Replaces any earlier dialog reference. The SMS timer on the button only
                    // starts once this captcha reports success.
                    mCaptchaDialog = getCaptcha(mobile);
                } else {
                    toast(R.string.trade_verify_mobile_tip);
                }
            }
        });
        mBtnVerifySmsCode.setOnClickListener(new AppOnClickListener(ClothVerifyActivity.class) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The progress dialog is dismissed in onClothVerify once the presenter answers.
                showProgressDialog(R.string.trade_submit);
                String mobile = mUserMobile.getText().toString().trim();
                String verifyCode = mUserSmsCode.getText().toString().trim();
                // The presenter is created on first use and reused afterwards.
                ensurePresenter();
                mPresenter.getClothVerify(mobile, verifyCode, mCodeType);
            }
        });
    }

    /**
     * Only afterTextChanged does work; the other two callbacks exist because the interface
     * requires them.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mobile = mUserMobile.getText().toString().trim();
            String smsCode = mUserSmsCode.getText().toString().trim();
            // Enabling needs an 11-character number and a code longer than 4 characters, so a
            // 4-character code keeps the button disabled. Unlike the send-code check, this one
            // does not require the number to start with "1".
            boolean legalityMobile = !TextUtils.isEmpty(mobile) && mobile.length() == 11;
            boolean legalitySmsCode = !TextUtils.isEmpty(smsCode) && smsCode.length() > 4;
            if (legalityMobile && legalitySmsCode) {
                mBtnVerifySmsCode.setEnabled(true);
            } else {
                mBtnVerifySmsCode.setEnabled(false);
            }

        }
    };

    private CaptchaUtil getCaptcha(String mobile) {
        // Builds and shows the captcha dialog for the number. On success it records whether
        // registration is needed and starts the send-code button's timer; on failure it only shows
        // the message.
        return CaptchaUtil.getNewInstance()
                .setParameter(mobile, 4)
                .setCaptchaCallback(new CaptchaUtil.CaptchaCallback() {
                    @Override
                    public void onVerifyFail(String message) {
                        toast(message);
                    }

                    @Override
                    public void onVerifySuccess(String message, boolean needRegister, int status) {
                        toast(message);
                        mCodeType = needRegister ? 1 : 0;
                        mBtnSmsCode.start(45, 1);
                    }
                })
                .show(this);
    }

    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    public void onClothVerify(AppUserInfo appUserInfo) {
        // Dismissed before the null check, so a null result still closes the progress dialog but
        // leaves the user on this screen.
        dismissProgressDialog();
        if (appUserInfo != null) {
            // The user, online flag, token and id are stored before IM, push and analytics are
            // started with values from the same user.
            AppUserManager.getInstance().setAppUserInfo(appUserInfo);
            AppUserManager.getInstance().setOnline(true);
            CoreApplication.getInstance().setToken(appUserInfo.getToken());
            CoreApplication.getInstance().setUserId(appUserInfo.getId());

            //初始化im 推送
            LsImManager.connect(this, appUserInfo.getImToken(), null);
            LsPushManager.setAlias(this, appUserInfo.getMobile());
            //友盟注册用户
            MobclickAgent.onProfileSignIn(appUserInfo.getId());

            //更新授权
            AuthorityBus authorityBus = new AuthorityBus();
            authorityBus.action = 0;
            Bus.getDefault().post(authorityBus);

            //跳转去用布界面
            String clothId = getIntent().getData().getQueryParameter("id");
            startActivity(ClothIntentManager.buildClothServiceIntent(clothId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle step is forwarded to the captcha dialog only if one has been created.
        if (mCaptchaDialog != null)
            mCaptchaDialog.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCaptchaDialog != null)
            mCaptchaDialog.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCaptchaDialog != null)
            mCaptchaDialog.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCaptchaDialog != null) {
            mCaptchaDialog.onDestroy();
            // Cleared so this activity no longer holds the destroyed dialog.
            mCaptchaDialog = null;
        }
    }
}
