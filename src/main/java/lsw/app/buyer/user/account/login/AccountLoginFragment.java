/*
 * Runs the password login screen. Both text fields must be non-empty to enable the confirm button,
 * and submitting by button or keyboard Done trims the input, shows progress and hands it to
 * AccountLoginPresenter. The presenter answers through onLoginSuccess. For most users this stores
 * the session, connects IM and push, posts bus events and finishes the activity with RESULT_OK.
 * For a gray-level user it shows LoginGrayLevelDialog, whose change-password button stores the
 * session and opens the change-password screen; a RESULT_OK from that screen also finishes the
 * activity. Register and SMS login are delegated to LoginActivity, and onStop dismisses any
 * gray-level dialog that is showing.
 */
package lsw.app.buyer.user.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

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

public class AccountLoginFragment extends AppSimpleFragment<AccountLoginPresenter> implements AccountLoginController.View {

    private CompatClearEditText editUserAccount;
    private CompatClearEditText editPassword;

    private AppCompatButton btnConfirm;
    /**
     * Request code for the change-password screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHANGE_PASSWORD = 200;
    /**
     * Created on the first gray-level login and reused for later ones.
     */
    private LoginGrayLevelDialog grayLevelDialog;

    @Override
    protected void ensurePresenter() {
        // Creates the presenter only when none exists; commitLoginForm calls this before it uses
        // mPresenter.
        if (mPresenter == null) {
            setPresenter(new AccountLoginPresenter(this));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_account_login_fragment, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setHasOptionsMenu(true);
        editUserAccount = getViewById(R.id.edit_user_name);
        editPassword = getViewById(R.id.edit_password);
        btnConfirm = getViewById(R.id.btn_confirm);

        // One watcher serves both fields, because its check reads both fields whichever one
        // changed.
        editUserAccount.addTextChangedListener(allEditText);
        editPassword.addTextChangedListener(allEditText);

        getViewById(R.id.btn_show_password).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(android.view.View view) {
                super.onClick(view);
                // The button's selected state is the toggle and the utility gets its inverse, so
                // the first tap from unselected passes false.
                view.setSelected(!view.isSelected());
                EditTextUtils.togglePasswordEnabled(editPassword, !view.isSelected());
            }
        });

        getViewById(R.id.tv_register).setOnClickListener(new AppOnClickListener(getClass()) {

            @Override
            public void onClick(android.view.View view) {
                super.onClick(view);
                FragmentActivity activity = getActivity();
                // Register only works inside LoginActivity; in any other host the tap does
                // nothing.
                if (activity != null && activity instanceof LoginActivity) {
                    LoginActivity loginActivity = (LoginActivity) activity;
                    loginActivity.startRegisterAccountActivityForResult();
                }
            }
        });


        getViewById(R.id.tv_forget).setOnClickListener(new AppOnClickListener(getClass()) {

            @Override
            public void onClick(android.view.View view) {
                super.onClick(view);
                Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        btnConfirm.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(android.view.View view) {
                super.onClick(view);
                commitLoginForm();
            }
        });

        editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done submits only when the confirm button is enabled, that is, when both fields
                // have text. Returning false leaves the event unconsumed, so the default IME
                // handling still runs.
                boolean enabled = btnConfirm.isEnabled();
                if (i == EditorInfo.IME_ACTION_DONE && enabled) {
                    SoftInputUtil.hideSoftInput(getActivity());
                    commitLoginForm();
                }
                return false;
            }
        });

    }

    void commitLoginForm() {
        ensurePresenter();
        // The trimmed values serve both as the emptiness check and as what is sent to the
        // presenter, so surrounding spaces never reach the login call.
        String userAccount = editUserAccount.getText().toString().trim();
        String userPassword = editPassword.getText().toString().trim();

        if (TextUtils.isEmpty(userAccount) || TextUtils.isEmpty(userPassword)) {
            toast("帐号密码暂时不支持空格");
            return;
        }
        showProgressDialog();
        mPresenter.loginAccount(userAccount, userPassword);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.user_sms_login, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = super.onOptionsItemSelected(item);
        // The SMS login item swaps the pager in the hosting LoginActivity and reports the item as
        // handled.
        if (item.getItemId() == R.id.menu_sms_fast_login) {
            FragmentActivity activity = getActivity();
            LoginActivity loginActivity = (LoginActivity) activity;
            loginActivity.showSmsCodeLoginPager();
            b = true;
        }
        return b;
    }

    TextWatcher allEditText = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Uses raw lengths. For example, account "a" and password " " give 1 and 1 and enable
            // the button, but commitLoginForm trims the password to "" and rejects it with a
            // toast.
            int userNameLen = editUserAccount.getText().toString().length();
            int userPasswordLen = editPassword.getText().toString().length();

            if (userNameLen > 0 && userPasswordLen > 0) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    };

    @Override
    public void onLoginSuccess(String message, final AppUserInfo appUserInfo) {

        // Gray-level users are not logged in at this point. The session is stored only if they
        // choose to change the password; the negative button just closes the dialog.
        if (appUserInfo.isGrayLevel) {
            if (grayLevelDialog == null) {
                grayLevelDialog = new LoginGrayLevelDialog(getContext(),
                        android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog);
            }
            AppUserInfo.RiskHintBean riskHintBean = appUserInfo.getRiskHint();
            // With no risk hint, the dialog shows no text, but its callback still follows this
            // login.
            grayLevelDialog.setShowMessage(riskHintBean != null ? riskHintBean.getDescribe() : "",
                    riskHintBean != null ? riskHintBean.getTitle() : "",
                    new LoginGrayLevelDialog.OnPasswordStateCallback() {
                        @Override
                        public void onGoChangePassword() {
                            // Started from the fragment, so the result returns to this fragment's
                            // onActivityResult with REQUEST_CODE_CHANGE_PASSWORD.
                            Intent intent = AccountIntentManager.buildChangePasswordIntent(1);
                            startActivityForResult(intent, REQUEST_CODE_CHANGE_PASSWORD);

                            //保存数据到CoreApplication
                            AppUserManager.getInstance().setOnline(true);
                            // Unlike the normal branch, only online state, user info and token are
                            // stored here. User ID, IM, push, analytics and bus events are
                            // skipped, and the activity stays open until the change-password
                            // result arrives.
                            AppUserManager.getInstance().setAppUserInfo(appUserInfo);
                            CoreApplication.getInstance().setToken(appUserInfo.getToken());
                        }
                    });
            // show() returns the new dialog, and touches outside it no longer dismiss it.
            grayLevelDialog.show().setCanceledOnTouchOutside(false);
        } else {
            toast(message);
            // The session is stored before the IM, push and bus calls below, so any subscriber
            // that reads AppUserManager or the token already sees the new user.
            AppUserManager.getInstance().setAppUserInfo(appUserInfo);
            AppUserManager.getInstance().setOnline(true);
            CoreApplication.getInstance().setToken(appUserInfo.getToken());
            CoreApplication.getInstance().setUserId(appUserInfo.getId());

            //连接消息中心
            LsImManager.connect(getActivity(), appUserInfo.getImToken(), null);

            //绑定账号到推送
            LsPushManager.setAlias(getContext(), appUserInfo.getMobile());

            //友盟统计登录
            MobclickAgent.onProfileSignIn(appUserInfo.getId());

            AuthorityBus authorityBus = new AuthorityBus();
            // Action 0 here, whereas LogoutReceiver posts action 1.
            authorityBus.action = 0;
            Bus.getDefault().post(authorityBus);

            CartNumBus redPointBus = new CartNumBus();
            redPointBus.action = 1;
            Bus.getDefault().post(redPointBus);

            FragmentActivity activity = getActivity();
            // Guards against a detached fragment or a closing activity before setting RESULT_OK.
            if (activity != null && !activity.isFinishing()) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses a gray-level prompt that is showing when the fragment stops; the user must log
        // in again to see it.
        if (grayLevelDialog != null) {
            grayLevelDialog.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful password change closes login. Any other result leaves the user on this
        // screen, and the session already stored by the dialog callback stays as it is.
        if (requestCode == REQUEST_CODE_CHANGE_PASSWORD && resultCode == Activity.RESULT_OK) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
