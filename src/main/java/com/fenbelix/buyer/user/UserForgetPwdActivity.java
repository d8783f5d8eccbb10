/*
 * Drives a password-reset screen: the mobile number is checked locally, then an AuthSliderTip web
 * dialog runs slider verification and sends the SMS code, reporting back through methodPushMessage
 * or methodSmsSuccess. On SMS success the code button is disabled while a 45-second countdown
 * shows the remaining seconds, then it re-enables. A single text watcher enables submit only when
 * all three fields hold non-blank text. Submit validates the number and password length and hands
 * all three values to FindPasswordPresenter, whose findPasswordSuccess callback leaves the screen.
 */
package com.fenbelix.buyer.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.user.util.AuthSliderTip;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.mvp.presenter.FindPasswordPresenter;
import com.lz.lswbuyer.mvp.presenter.IFindPasswordPresenter;
import com.lz.lswbuyer.mvp.view.FindPasswordView;
import com.lz.lswbuyer.utils.EmojiInputFilter;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.widget.ClearEditText;

public class UserForgetPwdActivity extends BaseActivity implements FindPasswordView, View.OnClickListener, AuthSliderTip.AuthSliderScriptInterface {

    private ClearEditText userMobile;
    private ClearEditText userPwd;
    private ClearEditText userCode;
    private Button getSmsCode;
    private ImageButton loginWatch;
    private AppCompatButton submitLogin;
    private Toolbar toolbar;

    private boolean isWatchSelected;
    private IFindPasswordPresenter findPasswordPresenter;

    /**
     * Runs 45,000 ms with a tick every 1,000 ms; integer division truncates, so 44,999 ms left
     * shows "44’’".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(45000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000);
            getSmsCode.setText(second + "’’");
        }

        @Override
        public void onFinish() {
            // Restores the button to its clickable "get verification code" state once the
            // countdown ends.
            getSmsCode.setEnabled(true);
            getSmsCode.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PAGE_CODE = "100032";//忘记密码
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_forget_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbar = (Toolbar) getViewByID(R.id.toolbar);
        userMobile = (ClearEditText) getViewByID(R.id.userMobile);
        userPwd = (ClearEditText) getViewByID(R.id.userPwd);
        userCode = (ClearEditText) getViewByID(R.id.userCode);
        getSmsCode = (Button) getViewByID(R.id.getSmsCode);
        loginWatch = (ImageButton) getViewByID(R.id.loginWatch);
        submitLogin = (AppCompatButton) getViewByID(R.id.submitLogin);
        setSupportActionBar(toolbar);
        // The activity is passed twice, so the presenter receives both its context and its
        // FindPasswordView callbacks from here.
        findPasswordPresenter = new FindPasswordPresenter(this, this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        getSmsCode.setOnClickListener(this);
        loginWatch.setOnClickListener(this);
        submitLogin.setOnClickListener(this);
        // All three fields share one watcher, so any edit re-evaluates the submit button's state.
        userMobile.addTextChangedListener(textWatcher);
        userCode.addTextChangedListener(textWatcher);
        userPwd.addTextChangedListener(textWatcher);
        // setFilters replaces the whole filter array, so the emoji filter becomes the password
        // field's only input filter.
        userPwd.setFilters(new InputFilter[]{new EmojiInputFilter()});
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getSmsCode:
                ViewEventManager.getInstance().clickEvent("BtnGetVerifyCode", PAGE_CODE);
                String userMobileMessage = userMobile.getEditableText().toString().trim();
                int userMobileLen = userMobileMessage.length();
                // A valid number must be exactly 11 characters after trimming and start with "1";
                // a 10-character entry or one starting with "2" gets the "enter a valid mobile
                // number" toast. The length check first keeps substring from running on an empty
                // string.
                boolean start18 = userMobileLen > 0 && userMobileMessage.substring(0, 1).equals("1");
                if (!start18 || userMobileLen != 11) {
                    toast("请输入合法的手机号");
                    return;
                }

                String baseHostUri = "https://m.buyer-shop.example/";
                if (baseHostUri.equals("http://m.buyer-test.example/")) {
                    baseHostUri = "http://10.21.11.161:8040/";
                }
                String baseUrl = baseHostUri + "subject/service/sms.html";
                // setParameter shows the dialog immediately and build then loads the page; build
                // must come second because it uses the WebView that setParameter creates. This
                // activity receives the page's results.
                hideKeyboard();
                AuthSliderTip.getNewInstance(this)
                        .setParameter(baseUrl, userMobileMessage, 0)
                        .setObserveListener(this)
                        .build();
                break;
            case R.id.loginWatch:
                // Selected state shows the password as plain text; deselected masks it again.
                isWatchSelected = !isWatchSelected;
                loginWatch.setSelected(isWatchSelected);
                if (isWatchSelected) {
                    userPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    userPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                userPwd.postInvalidate();
                // Changing the transformation method moves the cursor, so the selection is put
                // back after the last character; the cast holds because an EditText's text is
                // Editable, which extends Spannable.
                CharSequence charSequence = userPwd.getText();
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
                break;
            case R.id.submitLogin:
                ViewEventManager.getInstance().clickEvent("BtnSubmit", PAGE_CODE);
                requestParameter();
                break;
        }
    }

    /**
     * Only the number and password are checked here; the verification code is passed on as typed,
     * the watcher having only required it to be non-blank. A trimmed password of 5 or 21
     * characters is rejected, while 6 to 20 is accepted.
     */
    void requestParameter() {
        String userMobileMessage = userMobile.getEditableText().toString().trim();
        String userCodeMessage = userCode.getEditableText().toString().trim();
        String userPwdMessage = userPwd.getEditableText().toString().trim();

        int userMobileLen = userMobileMessage.length();  //手机号码
        int userPwdLen = userPwdMessage.length();    //密码
        boolean start18 = userMobileMessage.substring(0, 1).equals("1");
        if (!start18 || userMobileLen != 11) {
            toast("请输入合法的手机号");
            return;
        }
        if (userPwdLen < 6 || userPwdLen > 20) {
            toast("密码长度为6-20位");
            return;
        }
        findPasswordPresenter.findPassword(userMobileMessage, userCodeMessage, userPwdMessage);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lengths are read from all three fields rather than from s, because s is only the
            // field that changed.
            int userMobileLen = userMobile.getEditableText().toString().trim().length();
            int userCodeLen = userCode.getEditableText().toString().trim().length();
            int userPwdLen = userPwd.getEditableText().toString().trim().length();
            if (userMobileLen > 0 && userCodeLen > 0 && userPwdLen > 0) {
                submitLogin.setEnabled(true);
                // The background is swapped along with the enabled flag so the button looks active
                // only when it can be pressed.
                submitLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action_btn));
            } else {
                submitLogin.setEnabled(false);
                submitLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_default_btn));
            }
        }
    };

    @Override
    public void findPasswordSuccess() {
        // A successful reset simply returns to the previous screen.
        onBackPressed();
    }

    @Override
    public void onToast(CharSequence message) {
        super.onToast(message);
    }

    @Override
    public void methodPushMessage(String message) {
        // The page reported a message instead of sending the code, so the button is re-enabled for
        // another attempt.
        getSmsCode.setEnabled(true);
        onToast(message);
    }

    @Override
    public void methodSmsSuccess(String message, boolean isRegister, int status) {
        // isRegister and status are not used here; the button stays disabled until the countdown's
        // onFinish.
        getSmsCode.setEnabled(false);
        countDownTimer.start();
        // The blank label is replaced by the seconds on the timer's first tick.
        getSmsCode.setText("");
        onToast(message);
    }

    /**
     * Created on the first show and reused afterwards; dismissing before any show does nothing.
     */
    private LoadingDialog dialog;

    @Override
    public void onShowLoadingDialog() {
        super.onShowLoadingDialog();
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    @Override
    public void onDismissLoadingDialog() {
        super.onDismissLoadingDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
