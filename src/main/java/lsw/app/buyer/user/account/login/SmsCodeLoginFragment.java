/*
 * Lets a user sign in with a mobile number and SMS code, and turns the same form into a
 * registration form when the code request reports that the number is new. The get-code button
 * checks the number and shows a captcha. On success, the captcha callback starts the button
 * countdown and shows or hides the register section. That section's visibility is the mode flag
 * read by both input checking and submission. Submission goes to the presenter, which answers
 * through onLoginSuccess; that method either shows the gray-level dialog or stores the session and
 * finishes the host activity.
 */
package lsw.app.buyer.user.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

import lsw.app.buyer.common.captcha.CaptchaUtil;
import lsw.app.buyer.user.R;
import lsw.app.buyer.user.account.LoginGrayLevelDialog;
import lsw.app.buyer.user.account.pwd.find.ForgotPasswordActivity;
import lsw.app.content.AccountIntentManager;
import lsw.app.content.bus.AuthorityBus;
import lsw.app.content.bus.CartNumBus;
import lsw.app.im.LsImManager;
import lsw.app.push.LsPushManager;
import lsw.application.CoreApplication;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppSimpleFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.entity.AppUserInfo;
import lsw.util.EditTextUtils;
import lsw.util.SoftInputUtil;

import ui.view.CompatClearEditText;
import ui.view.CountdownTimerCompatButton;

/**
 * 短信登陆界面
 */

public class SmsCodeLoginFragment extends AppSimpleFragment<SmsCodeLoginPresenter> implements SmsCodeLoginController.View {
    /**
     * Request code for the change-password screen opened from the gray-level dialog;
     * onActivityResult matches it to finish the host on success.
     */
    private static final int REQUEST_CODE_CHANGE_PASSWORD = 200;
    private CompatClearEditText editMobile;
    private CompatClearEditText editSmsCode;
    private CountdownTimerCompatButton btnGetSmsCode;
    private CompatClearEditText editPassword;
    private CompatClearEditText editCompanyName;
    private CompatClearEditText editContacts;
    private AppCompatButton btnCommit;
    /**
     * Created on the first gray-level login and reused afterwards; onStop forwards to it while it
     * exists.
     */
    private LoginGrayLevelDialog grayLevelDialog;
    /**
     * Replaced on each get-code tap; lifecycle calls are forwarded only while it is non-null, and
     * onDestroy clears it.
     */
    private CaptchaUtil authSliderTip;
    private CheckBox checkRegisterProtocol;

    /**
     * Shown only when the captcha success callback reports that the number must register; its
     * visibility decides between the login and register paths.
     */
    private LinearLayout lRegisterInfo;

    @Override
    protected void ensurePresenter() {
        // Creates the presenter lazily so commitLoginForm can call it even if none was set yet.
        if (mPresenter == null) setPresenter(new SmsCodeLoginPresenter(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.user_account_login, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = super.onOptionsItemSelected(item);
        // The login menu item hands control back to the host activity, which switches to the
        // account-password page.
        if (item.getItemId() == R.id.menu_account_login) {
            LoginActivity parentActivity = (LoginActivity) getActivity();
            parentActivity.showAccountLoginPager();
            retVal = true;
        }
        return retVal;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_sms_login_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (authSliderTip!=null){
            authSliderTip.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (authSliderTip!=null){
            authSliderTip.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authSliderTip !=null){
            authSliderTip.onStop();
        }
        if (grayLevelDialog != null) grayLevelDialog.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authSliderTip !=null){
            authSliderTip.onDestroy();
            // Cleared so the null checks in the other lifecycle methods skip it from here on.
            authSliderTip = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without this, onCreateOptionsMenu is not called and the login menu item never appears.
        setHasOptionsMenu(true);
        editMobile = (CompatClearEditText) getViewById(R.id.edit_mobile);//手机号

        editSmsCode = (CompatClearEditText) getViewById(R.id.edit_sms_code);//验证码

        btnGetSmsCode = (CountdownTimerCompatButton) getViewById(R.id.btn_get_sms_code);

        editPassword = (CompatClearEditText) getViewById(R.id.edit_password);//密码

        editCompanyName = (CompatClearEditText) getViewById(R.id.edit_company_name);//公司名称

        editContacts = (CompatClearEditText) getViewById(R.id.edit_contacts);//联系人

        btnCommit = (AppCompatButton) getViewById(R.id.btn_confirm);//确认按钮

        // Blocks emoji in the free-text register fields; the mobile and code fields are left out.
        EditTextUtils.disableEmojiInput(editPassword, editCompanyName, editContacts);
        checkRegisterProtocol = (CheckBox)getViewById(R.id.check_register_agree);
        // LinkMovementMethod makes the agreement link inside the checkbox label clickable; the
        // link uses a custom scheme, so opening it depends on an activity that handles that
        // scheme.
        checkRegisterProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        checkRegisterProtocol.setText(Html.fromHtml("我已阅读并同意<a href='RegisterAgreeActivity://register'>《星禾用户注册协议》</a>"));
        checkRegisterProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-evaluates the confirm button when the box is ticked or cleared, since the
                // text watcher runs only on text edits.
                btnCommit.setEnabled(isAllEditTextHasContent() && isChecked);
            }
        });
        lRegisterInfo = (LinearLayout) getViewById(R.id.lRegisterInfo);

        btnCommit.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                commitLoginForm();
            }
        });

        btnGetSmsCode.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                String mobile = editMobile.getText().toString().trim();//手机号
                int mobileLen = mobile.length();
                // Accepts 1 to 11 trimmed characters whose first is '1'. For example,
                // "13800000000" shows the captcha, "23800000000" toasts invalid, and "" toasts
                // empty. Characters after the first aren't checked here.
                if (mobileLen > 0 && mobileLen <= 11) {
                    boolean bMobileHead = mobile.substring(0, 1).equals("1");
                    if (bMobileHead) {
                        // A new captcha helper replaces the previous one on every tap, and the
                        // lifecycle methods act on the latest one.
                        authSliderTip = CaptchaUtil.getNewInstance().setParameter(mobile, 1).setCaptchaCallback(new CaptchaUtil.CaptchaCallback() {
                            @Override
                            public void onVerifyFail(String message) {
                                toast(message);
                            }

                            @Override
                            public void onVerifySuccess(String message, boolean needRegister, int type) {
                                toast(message);
                                // The countdown starts only after the captcha passes, so a failed
                                // attempt leaves the button usable.
                                btnGetSmsCode.start(45, 1);
                                if (needRegister) {
                                    lRegisterInfo.setVisibility(View.VISIBLE);
                                    btnCommit.setText(getString(R.string.forget_register_login));
                                } else {
                                    lRegisterInfo.setVisibility(View.GONE);
                                    btnCommit.setText(getString(R.string.login));
                                }
                                // The return value is unused here. The call updates the IME
                                // actions on the code and contacts fields for the mode just
                                // chosen, while the button state waits for the next edit or
                                // checkbox change.
                                isAllEditTextHasContent();
                            }
                        }).show(getActivity());
                    } else {
                        toast("请输入有效的手机号");
                    }
                } else {
                    toast("手机号不能为空");
                }

            }
        });
        getViewById(R.id.tv_register).setOnClickListener(new AppOnClickListener(getClass()) {//立即注册
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Activity topActivity = getActivity();
                // Only a LoginActivity host can start registration; with any other host the link
                // does nothing.
                if (topActivity != null && topActivity instanceof LoginActivity) {
                    LoginActivity parentActivity = (LoginActivity) topActivity;
                    parentActivity.startRegisterAccountActivityForResult();
                }
            }
        });
        getViewById(R.id.tv_forget).setOnClickListener(new AppOnClickListener(getClass()) {//忘记密码
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
        getViewById(R.id.btn_toggle_password_enable).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Each tap flips the selected state, and the password field is given the inverse
                // of it.
                v.setSelected(!v.isSelected());
                EditTextUtils.togglePasswordEnabled(editPassword, !v.isSelected());
            }
        });
        // One watcher on all five fields recomputes the confirm button after any edit, including
        // edits to hidden register fields.
        editMobile.addTextChangedListener(innerTextWatcher);
        editSmsCode.addTextChangedListener(innerTextWatcher);
        editPassword.addTextChangedListener(innerTextWatcher);
        editCompanyName.addTextChangedListener(innerTextWatcher);
        editContacts.addTextChangedListener(innerTextWatcher);
        // Only the code and contacts fields can submit from the keyboard, and each is the last
        // field of its mode.
        editSmsCode.setOnEditorActionListener(actionListener);
        editContacts.setOnEditorActionListener(actionListener);
    }

    /**
     * Checks the trimmed fields in order and stops at the first problem with a toast, then calls
     * login or register on the presenter. Unlike the get-code check, there is no length limit on
     * the number here. Mode comes from the register section's visibility, so before any successful
     * code request the form always logs in.
     */
    void commitLoginForm() {
        String mobile = editMobile.getText().toString().trim();//手机号
        String smsCode = editSmsCode.getText().toString().trim();//验证码
        String password = editPassword.getText().toString().trim();//密码
        String companyName = editCompanyName.getText().toString().trim();//公司名称
        String contacts = editContacts.getText().toString().trim();//联系人
        boolean isRegsterIn = lRegisterInfo.getVisibility() == View.VISIBLE;//是否是注册页面

        int mobileLen = mobile.length();
        int smstLen = smsCode.length();
        boolean bMobileHead;
        if (mobileLen > 0) {
            bMobileHead = mobile.substring(0, 1).equals("1");
            if (!bMobileHead) {
                toast("请输入有效的手机号");
                return;
            } else {
                // Fields are trimmed here but not in isAllEditTextHasContent, so a code of only
                // spaces enables the button yet is reported empty on submit.
                if (smstLen == 0) {
                    toast("验证码不能为空");
                    return;
                } else {
                    if (!isRegsterIn) {
                        ensurePresenter();
                        mPresenter.loginAccount(mobile, smsCode);
                    } else {
                        if (TextUtils.isEmpty(password)) {
                            // Each missing register field is reported with its own hint text.
                            toast(editPassword.getHint());
                            return;
                        }
                        if (TextUtils.isEmpty(companyName)) {
                            toast(editCompanyName.getHint());
                            return;
                        }
                        if (TextUtils.isEmpty(contacts)) {
                            toast(editContacts.getHint());
                            return;
                        }

                        ensurePresenter();
                        // The progress dialog is shown only for registration; the login path sends
                        // without one.
                        showProgressDialog();
                        mPresenter.registerAccount(mobile, smsCode, password, companyName, contacts);
                    }
                }
            }
        } else {
            toast("手机号不能为空");
            return;
        }
    }

    /**
     * Reports whether every field the current mode needs is non-empty, and sets IME actions as a
     * side effect. In register mode it also requires the agreement to be ticked. In login mode
     * only mobile and code count: mobile "13800000000" with code "1234" gives true even when the
     * register fields are empty.
     */
    boolean isAllEditTextHasContent() {
        boolean isRegsterIn = lRegisterInfo.getVisibility() == View.VISIBLE;//是否是注册页面
        boolean result = true;
        if (isRegsterIn) {
            // In register mode, each call gives the code field Next and the contacts field Done
            // with the register label. Login mode leaves whatever was set before.
            editSmsCode.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editContacts.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editSmsCode.setImeActionLabel(getResources().getString(R.string.next), EditorInfo.IME_ACTION_NEXT);
            editContacts.setImeActionLabel(getResources().getString(R.string.register), EditorInfo.IME_ACTION_DONE);

            String mobile = editMobile.getText().toString();//手机号
            String smsCode = editSmsCode.getText().toString();//验证码
            String password = editPassword.getText().toString();//密码
            String companyName = editCompanyName.getText().toString();//公司名称
            String contacts = editContacts.getText().toString();//联系人

            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(password)
                    || TextUtils.isEmpty(companyName) || TextUtils.isEmpty(contacts)
                    || !checkRegisterProtocol.isChecked()) {
                result = false;
            }
        } else {
            String mobile = editMobile.getText().toString();//手机号
            String smsCode = editSmsCode.getText().toString();//验证码
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(smsCode)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returning false leaves the keyboard action unconsumed, so default handling such as moving to
     * the next field still happens.
     */
    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean btnCommitEnable = btnCommit.isEnabled();
            // Done submits only when the button is enabled, so keyboard submission follows the
            // same checks as tapping it.
            if (actionId == EditorInfo.IME_ACTION_DONE && btnCommitEnable) {
                SoftInputUtil.hideSoftInput(getActivity());
                commitLoginForm();
            }
            return false;
        }
    };

    private TextWatcher innerTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The agreement box is required here in both modes. In login mode with mobile and code
            // filled but the box cleared, the button stays disabled.
            if (isAllEditTextHasContent() && checkRegisterProtocol.isChecked()) {
                btnCommit.setEnabled(true);
            } else {
                btnCommit.setEnabled(false);
            }
        }
    };

    @Override
    public void onLoginSuccess(String message, final AppUserInfo appUserInfo) {
        // Gray-level accounts are not signed in here. The session is stored only if the user
        // chooses to change the password from the dialog, and the host finishes only when that
        // screen returns RESULT_OK.
        if (appUserInfo.isGrayLevel) {
            if (grayLevelDialog==null){
                grayLevelDialog = new LoginGrayLevelDialog(getContext(), android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog);
            }

            LoginGrayLevelDialog.OnPasswordStateCallback onPasswordStateCallback = null;

            AppUserInfo.RiskHintBean riskHint = appUserInfo.getRiskHint();
            // Without a risk hint, the dialog is reset to no text and no callback.
            if (riskHint != null) {
                onPasswordStateCallback = new LoginGrayLevelDialog.OnPasswordStateCallback() {
                    @Override
                    public void onGoChangePassword() {
                        Intent intent = AccountIntentManager.buildChangePasswordIntent(1);
                        startActivityForResult(intent, REQUEST_CODE_CHANGE_PASSWORD);
                        // Stores the session right after launching the change-password screen,
                        // before its result arrives.
                        AppUserManager.getInstance().setOnline(true);
                        AppUserManager.getInstance().setAppUserInfo(appUserInfo);
                        CoreApplication.getInstance().setToken(appUserInfo.getToken());
                    }
                };
            }
            grayLevelDialog.setShowMessage(riskHint != null ? riskHint.getDescribe() : "",
                    riskHint != null ? riskHint.getTitle() : "", onPasswordStateCallback);
            // Outside taps can't dismiss the dialog, so it closes only through its own controls.
            grayLevelDialog.show().setCanceledOnTouchOutside(false);
        } else {
            toast(message);
            // A normal sign-in stores the user and token, connects IM with the IM token, sets the
            // push alias to the mobile number and records the sign-in with analytics before
            // notifying subscribers.
            AppUserManager.getInstance().setAppUserInfo(appUserInfo);
            AppUserManager.getInstance().setOnline(true);
            CoreApplication.getInstance().setToken(appUserInfo.getToken());
            CoreApplication.getInstance().setUserId(appUserInfo.getId());
            LsImManager.connect(getActivity(), appUserInfo.getImToken(), null);
            LsPushManager.setAlias(getContext(), appUserInfo.getMobile());
            MobclickAgent.onProfileSignIn(appUserInfo.getId());

            AuthorityBus authorityBus = new AuthorityBus();
            // Posts an authority event and a cart-count event on the default bus so subscribers
            // elsewhere can react to the sign-in.
            authorityBus.action = 0;
            Bus.getDefault()
                    .post(authorityBus);

            CartNumBus redPointBus = new CartNumBus();
            redPointBus.action = 1;
            Bus.getDefault()
                    .post(redPointBus);

            FragmentActivity topActivity = getActivity();
            // Guarded because the callback can arrive after the host is gone or finishing;
            // RESULT_OK tells the caller that sign-in completed.
            if (topActivity != null && !topActivity.isFinishing()) {
                topActivity.setResult(Activity.RESULT_OK);
                topActivity.finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHANGE_PASSWORD && resultCode == Activity.RESULT_OK) {
            // Closes the login screen once the password change reports success; other results
            // leave it open.
            getActivity().finish();
        }
    }
}
