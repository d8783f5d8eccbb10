/*
 * Screen where a user resets a password with a mobile number, an SMS code and a new password. The
 * code button checks the number, then shows a captcha through CaptchaUtil and starts the button's
 * countdown once verification succeeds. One shared TextWatcher keeps the commit button enabled
 * only while all three fields hold text. A submit, from the button or from Enter in the password
 * field, re-validates and hands the trimmed values to the Presenter, which calls
 * onFindPasswordSuccess to leave the screen. Once a captcha helper exists, it receives this
 * activity's resume, pause, stop and destroy events.
 */
package lsw.app.buyer.user.account.pwd.find;

import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lsw.app.buyer.common.captcha.CaptchaUtil;
import lsw.app.buyer.user.R;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.util.EditTextUtils;
import lsw.util.SoftInputUtil;

import ui.view.CompatClearEditText;
import ui.view.CountdownTimerCompatButton;

/**
 * 密码修改和重设
 */
public class ForgotPasswordActivity extends AppSimpleActivity<Presenter>
  implements Controller.View {
  private CompatClearEditText editMobile;
  private CompatClearEditText editSmsCode;
  private CompatClearEditText editPassword;
  private CountdownTimerCompatButton btnGetSmsCode;
  private AppCompatButton btnCommit;
  /**
   * Stays null until a code-button tap passes both number checks, and each such tap replaces it,
   * so every lifecycle forwarder below tests for null first.
   */
  private CaptchaUtil mAuthSliderTip;

  /**
   * A single instance watches all three fields, and any edit re-reads every field, not only the
   * one that changed, to decide whether commit is enabled.
   */
  private TextWatcher innerTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // This reads raw text, so a field holding only spaces counts as filled here, but
      // commitChangePassword trims it and rejects it as empty.
      if (isAllEditTextHasContent()) {
        btnCommit.setEnabled(true);
      } else {
        btnCommit.setEnabled(false);
      }
    }
  };

  @Override
  protected void ensurePresenter() {
    if (mPresenter == null) {
      setPresenter(new Presenter(this));
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    setContentView(R.layout.user_account_found_password_activity);
    setToolbar(R.id.toolbar);

    // 加载背景图片
    ImageView imageBg = getViewById(R.id.image_bg);
    Glide.with(this).load(R.drawable.bg_login).into(imageBg);

    editMobile = getViewById(R.id.edit_mobile);
    btnGetSmsCode = getViewById(R.id.btn_get_sms_code);
    editSmsCode = getViewById(R.id.edit_sms_code);
    editPassword = getViewById(R.id.edit_password);
    btnCommit = getViewById(R.id.btn_commit);

    btnGetSmsCode.setOnClickListener(new AppOnClickListener(getClass()) {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        String mobile = editMobile.getText().toString().trim();

        // 检查手机号码是否为空的
        int mobileLen = mobile.length();
        // Both an empty entry and anything longer than 11 characters stop here. For example, an
        // 11-digit entry passes and a 12-digit entry is rejected.
        if (mobileLen <= 0 || mobileLen > 11) {
          toast("手机号不能为空");
          return;
        }
        // 检查手机号码格式
        boolean isMobileFormat = mobile.substring(0, 1).equals("1");
        if (!isMobileFormat) {
          toast("请输入有效的手机号");
          return;
        }
        // A new helper replaces any previous one. The countdown starts only in the success
        // callback, so a failed verification shows its message and leaves the button usable for
        // another try.
        mAuthSliderTip = CaptchaUtil.getNewInstance().setParameter(mobile, 0).setCaptchaCallback(new CaptchaUtil.CaptchaCallback() {
          @Override
          public void onVerifyFail(String message) {
            toast(message);
          }

          @Override
          public void onVerifySuccess(String message, boolean needRegister, int status) {
            toast(message);
            btnGetSmsCode.start(45, 1);
          }
        }).show(ForgotPasswordActivity.this);
      }
    });
    // The selected state is flipped first and the util receives its negation, so the two always
    // stay opposite.
    getViewById(R.id.btn_toggle_password_enable).setOnClickListener(new AppOnClickListener(getClass()) {
      @Override
      public void onClick(View view) {
        super.onClick(view);
        view.setSelected(!view.isSelected());
        EditTextUtils.togglePasswordEnabled(editPassword, !view.isSelected());
      }
    });
    btnCommit.setOnClickListener(new AppOnClickListener(getClass()) {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        commitChangePassword();
      }
    });

    editMobile.addTextChangedListener(innerTextWatcher);
    editSmsCode.addTextChangedListener(innerTextWatcher);
    editPassword.addTextChangedListener(innerTextWatcher);

    // onKey fires for both key-down and key-up. Filtering to ACTION_DOWN gives one submit per
    // Enter press, and the isEnabled test means it only submits while all fields hold text.
    // Returning false lets the key continue to normal handling.
    editPassword.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isEnable = btnCommit.isEnabled();
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && isEnable) {
          SoftInputUtil.hideSoftInput(ForgotPasswordActivity.this);
          commitChangePassword();
        }
        return false;
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The forwarders run only after the user has requested a code at least once.
    if (mAuthSliderTip != null) {
      mAuthSliderTip.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mAuthSliderTip != null) {
      mAuthSliderTip.onPause();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (mAuthSliderTip != null) {
      mAuthSliderTip.onStop();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mAuthSliderTip != null) {
      mAuthSliderTip.onDestroy();
    }
  }

  /**
   * 提交修改的密码
   */
  void commitChangePassword() {
    String mobile = editMobile.getText().toString().trim();
    String smsCode = editSmsCode.getText().toString().trim();
    String password = editPassword.getText().toString().trim();

    // 检查手机号码是否为空的
    if (TextUtils.isEmpty(mobile)) {
      // The field's own hint text is used as the error message.
      toast(editMobile.getHint());
      return;
    }
    // 检查手机号码格式
    boolean isMobileFormat = mobile.substring(0, 1).equals("1");
    if (!isMobileFormat) {
      toast("请输入有效的手机号");
      return;
    }
    // 检查验证码是否为空的
    if (TextUtils.isEmpty(smsCode)) {
      toast(editSmsCode.getHint());
      return;
    }
    // 检查密码是否为空
    if (TextUtils.isEmpty(password)) {
      toast(editPassword.getHint());
      return;
    }

    // 修改账户密码
    ensurePresenter();
    showProgressDialog();
    mPresenter.findPassword(mobile, password, smsCode);
  }

  /***
   * 判断所有的编辑框都不能为空
   */
  boolean isAllEditTextHasContent() {
    String mobile = editMobile.getText().toString();
    String smsCode = editSmsCode.getText().toString();
    String password = editPassword.getText().toString();
    return !TextUtils.isEmpty(mobile)
      && !TextUtils.isEmpty(smsCode)
      && !TextUtils.isEmpty(password);
  }

  @Override
  public void onFindPasswordSuccess() {
    onBackPressed();
  }
}
