/*
 * Registration screen that collects a mobile number, SMS code, password, company name and contact
 * name, plus a checked agreement box. The shared TextWatcher and the checkbox listener both call
 * isAuth, which enables commit only when every field holds text and the box is checked. The code
 * button runs a captcha through CaptchaUtil and starts its countdown only when verification
 * reports needRegister. A submit, from the button or from Done on the contact field, validates and
 * passes the values to the Presenter. On success, onRegisterSuccess stores the session, connects
 * IM and push, records the analytics sign-in, posts an AuthorityBus event and returns RESULT_OK.
 */
package lsw.app.buyer.user.account.register;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

import lsw.app.buyer.common.captcha.CaptchaUtil;
import lsw.app.buyer.user.R;
import lsw.app.content.bus.AuthorityBus;
import lsw.app.im.LsImManager;
import lsw.app.push.LsPushManager;
import lsw.application.CoreApplication;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.basic.core.listener.AppCompoundButtonOnCheckedChangeListener;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.entity.AppUserInfo;
import lsw.util.EditTextUtils;

import ui.view.CountdownTimerCompatButton;

/**
 * 注册账户
 */
public class RegisterAccountActivity extends AppSimpleActivity<Presenter>
  implements Controller.View {
  private EditText editMobile;
  private EditText editSmsCode;
  private EditText editPassword;
  private EditText editCompanyName;
  private EditText editContacts;
  private CheckBox checkRegisterProtocol;
  private Button btnCommit;
  private CountdownTimerCompatButton btnGetSmsCode;

  /**
   * Null until the first code request, replaced by each request, and cleared in onDestroy, so
   * every lifecycle forwarder tests for null.
   */
  private CaptchaUtil authSliderTip;

  /**
   * The check runs in onTextChanged rather than afterTextChanged, which gives the same outcome
   * because isAuth re-reads every field's current text.
   */
  private TextWatcher innerTextWatcher = new TextWatcher() {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (isAuth()) {
        btnCommit.setEnabled(true);
      } else {
        btnCommit.setEnabled(false);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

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
    setContentView(R.layout.user_account_register_activity);
    setToolbar(R.id.toolbar);

    // 加载背景图片
    ImageView imageBg = getViewById(R.id.image_bg);
    Glide.with(this).load(R.drawable.bg_login).into(imageBg);

    editMobile = getViewById(R.id.edit_mobile);
    editSmsCode = getViewById(R.id.edit_sms_code);
    editPassword = getViewById(R.id.edit_password);
    editCompanyName = getViewById(R.id.edit_company_name);
    editContacts = getViewById(R.id.edit_contacts);
    // Emoji filtering applies only to the company and contact fields; the mobile, code and
    // password fields are left as they are.
    EditTextUtils.disableEmojiInput(editCompanyName, editContacts);
    checkRegisterProtocol = getViewById(R.id.check_register_agree);
    // LinkMovementMethod is needed for the anchor in the HTML label to respond to taps; without it
    // the link text would be inert.
    checkRegisterProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    checkRegisterProtocol.setText(Html.fromHtml("我已阅读并同意<a href='RegisterAgreeActivity://register'>《示例用户注册协议》</a>"));
    btnCommit = getViewById(R.id.btn_commit);
    btnCommit.setOnClickListener(new AppOnClickListener(getClass()) {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        commitRegisterForm();
      }
    });
    btnGetSmsCode = getViewById(R.id.btn_get_sms_code);
    // Only emptiness is checked before the captcha, with the hint as the message. There is no
    // length or leading-digit rule here, so any non-empty text reaches sendSmsCode.
    btnGetSmsCode.setOnClickListener(new AppOnClickListener(getClass()) {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        String mobile = editMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
          CharSequence hint = editMobile.getHint();
          toast(hint);
        } else {
          sendSmsCode();
        }
      }
    });
    // The selected state is flipped and its negation is passed to the toggle util, keeping the two
    // opposite.
    findViewById(R.id.btn_toggle_password_enable).setOnClickListener(new AppOnClickListener(getClass()) {
      @Override
      public void onClick(View v) {
        super.onClick(v);
        v.setSelected(!v.isSelected());
        EditTextUtils.togglePasswordEnabled(editPassword, !v.isSelected());
      }
    });


    // All five fields share one watcher, so editing any of them re-checks the whole form.
    editMobile.addTextChangedListener(innerTextWatcher);
    editSmsCode.addTextChangedListener(innerTextWatcher);
    editPassword.addTextChangedListener(innerTextWatcher);
    editCompanyName.addTextChangedListener(innerTextWatcher);
    editContacts.addTextChangedListener(innerTextWatcher);

    // The checkbox is not a text field, so the watcher never sees it. This listener re-runs isAuth
    // when the box is ticked or unticked.
    checkRegisterProtocol.setOnCheckedChangeListener(new AppCompoundButtonOnCheckedChangeListener(getClass()) {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        if (isAuth()) {
          btnCommit.setEnabled(true);
        } else {
          btnCommit.setEnabled(false);
        }
      }
    });


    // Done on the last field submits only when isAuth passes and then consumes the action by
    // returning true. Otherwise it returns false so the keyboard handles the action as usual.
    editContacts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          boolean isAuth = isAuth();
          if (isAuth) {
            commitRegisterForm();
            return true;
          }
        }
        return false;
      }
    });
  }


  /***
   * 判断所有的编辑框都不能为空
   */
  boolean isAuth() {
    String mobile = editMobile.getText().toString();
    String smsCode = editSmsCode.getText().toString();
    String password = editPassword.getText().toString();
    String companyName = editCompanyName.getText().toString();
    String contacts = editContacts.getText().toString();
    return !TextUtils.isEmpty(mobile)
      && !TextUtils.isEmpty(smsCode)
      && !TextUtils.isEmpty(password)
      && !TextUtils.isEmpty(companyName)
      && !TextUtils.isEmpty(contacts)
      && (checkRegisterProtocol != null && checkRegisterProtocol.isChecked());

  }

  /**
   * 发送短信验证码
   */
  void sendSmsCode() {
    String mobile = editMobile.getText().toString();
    authSliderTip = CaptchaUtil.getNewInstance().setParameter(mobile, 9).setCaptchaCallback(new CaptchaUtil.CaptchaCallback() {
      @Override
      public void onVerifyFail(String message) {
        toast(message);
      }

      @Override
      public void onVerifySuccess(String message, boolean needRegister, int status) {
        toast(message);
        if (needRegister) {
          btnGetSmsCode.start(45, 1);
        }
      }
    }).show(this);
  }

  /**
   * 提交注册信息
   */
  void commitRegisterForm() {
    if (!checkRegisterProtocol.isChecked()) {
      toast("请先同意注册协议");
      return;
    }
    CharSequence isCheckError = EditTextUtils.checkEmpty(
      editMobile, editSmsCode, editPassword, editCompanyName, editContacts);
    if (!TextUtils.isEmpty(isCheckError)) {
      toast(isCheckError);
      return;
    }

    String mobile = editMobile.getText().toString();
    String smsCode = editSmsCode.getText().toString();
    String password = editPassword.getText().toString();
    String companyName = editCompanyName.getText().toString();
    String contacts = editContacts.getText().toString();
    // The presenter is created lazily just before use, and the progress dialog is shown before the
    // asynchronous request starts.
    ensurePresenter();
    showProgressDialog();
    mPresenter.registerAccount(mobile, smsCode, password, companyName, contacts);
  }

  @Override
  public void onRegisterSuccess(AppUserInfo userInfo) {
    if (userInfo != null) {
      // 更新缓存/内存中的用户信息
      AppUserManager.getInstance().setAppUserInfo(userInfo);
      // Marks the in-memory user as online after storing the info, and then copies the token and
      // id into the application instance.
      AppUserManager.getInstance().setOnline(true);
      CoreApplication.getInstance().setToken(userInfo.getToken());
      CoreApplication.getInstance().setUserId(userInfo.getId());

      // Connects the IM client with the token from the registration response and passes no
      // callback.
      LsImManager.connect(this, userInfo.getImToken(), null);
      LsPushManager.setAlias(this, userInfo.getMobile()); // 设置推送别名
      /*** 统计用户登录唯一标识，使用统计账户ID
       * 注意：此处必须要在成功后再调用统计方法*/
      MobclickAgent.onProfileSignIn(userInfo.getId());

      // Posted only after the user manager and the application instance hold the new session, so
      // subscribers receive the event after that state is set.
      AuthorityBus authorityBus = new AuthorityBus();
      authorityBus.action = 0;
      Bus.getDefault().post(authorityBus);

      // The result is set before leaving, so the calling screen receives RESULT_OK.
      setResult(Activity.RESULT_OK);
      onBackPressed();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (authSliderTip != null) {
      authSliderTip.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (authSliderTip != null) {
      authSliderTip.onPause();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (authSliderTip != null) {
      authSliderTip.onStop();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (authSliderTip != null) {
      authSliderTip.onDestroy();
      // Unlike the reset screen, the reference is cleared after its destroy call.
      authSliderTip = null;
    }
  }

}
