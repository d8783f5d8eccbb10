/*
 * Screen where the user enters a mobile number and an SMS code for verification, then continues to
 * a URL returned by the server. Both buttons validate the input locally, create the presenter if
 * needed and then call it. The presenter answers through onVerifyUser, which closes the progress
 * dialog opened on submit and starts the next screen.
 */
package lsw.app.buyer.trade.finance.verify;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lsw.app.buyer.trade.R;
import lsw.app.content.EFinanceIntentManager;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.basic.core.listener.AppOnClickListener;

import ui.view.CompatClearEditText;
import ui.view.CountdownTimerCompatButton;

public class VerifyUserActivity extends AppSimpleActivity<Presenter> implements Controller.View {
    private CompatClearEditText mEditMobile;
    private CompatClearEditText mEditVerify;
    private Button mBtnSubmit;
    private CountdownTimerCompatButton mBtnGetSmsCode;

    /**
     * Creates the presenter lazily; both click paths run this before using mPresenter.
     */
    @Override
    protected void ensurePresenter() {
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        setContentView(R.layout.activity_verify);

        mEditMobile = (CompatClearEditText) getViewById(R.id.edit_mobile);
        mEditVerify = (CompatClearEditText) getViewById(R.id.edit_verify);
        mBtnGetSmsCode= (CountdownTimerCompatButton)getViewById(R.id.btn_verify);
        mBtnSubmit = (Button) getViewById(R.id.btn_finance_detail);

        mBtnSubmit.setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                checkVerifyUser();
            }
        });
        mBtnGetSmsCode.setOnClickListener(new AppOnClickListener(getClass()){
            @Override
            public void onClick(View v) {
                super.onClick(v);
                checkGetVerifyCode();
            }
        });
    }
    /**
     * Checks run in a fixed order: both fields are tested for emptiness first, then the mobile
     * format. So mobile "123" with an empty code shows the empty-code toast, not the format one.
     * Only the mobile is trimmed.
     */
    private void checkVerifyUser() {
        String strMobile = mEditMobile.getText().toString().trim();
        String strVerify = mEditVerify.getText().toString();

        if (TextUtils.isEmpty(strMobile)) {
            toast("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(strVerify)) {
            toast("验证码不能为空");
            return;
        }

        if (!isTelPhoneNumber(strMobile)) {
            toast("请输入有效的手机号");
            return;
        }

        // The dialog opened here is dismissed in onVerifyUser.
        showProgressDialog(R.string.commit_submit_alert_text);
        ensurePresenter();
        mPresenter.getVerifyUser(strMobile, strVerify);
    }

    private void checkGetVerifyCode() {
        String strMobile = mEditMobile.getText().toString().trim();


        if (TextUtils.isEmpty(strMobile)) {
            toast("手机号不能为空");
            return;
        }



        if (!isTelPhoneNumber(strMobile)) {
            toast("请输入有效的手机号");
            return;
        }
        // The countdown starts before the request is sent, whatever the request's outcome.
        mBtnGetSmsCode.start(45,1);

        ensurePresenter();
        mPresenter.getVerifyCode(strMobile);
    }

    /**
     * Accepts exactly 11 digits starting with 1. The length check runs first, then the pattern,
     * which allows any digit after the leading 1. For example "12345678901" passes, while
     * "22345678901", a 10-digit string or null fails.
     */
    public static boolean isTelPhoneNumber(String str) {
        boolean isPhoneNumber = false;
        if (str != null && str.length() == 11) {
            Pattern pattern = Pattern.compile("^1[0-9][0-9]\\d{8}$");
            Matcher matcher = pattern.matcher(str);

            if (matcher.matches()) {
                isPhoneNumber = true;
            }
        }
        return isPhoneNumber;
    }

    @Override
    public void onVerifyUser(String targetUrl) {
        dismissProgressDialog();
        // An empty URL leaves the user on this screen with the dialog closed.
        if (!TextUtils.isEmpty(targetUrl))
            startActivity(EFinanceIntentManager.buildFacePlusLoadIntent(targetUrl));
    }
}
