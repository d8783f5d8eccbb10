/*
 * Registers a new account in two steps. First the user requests an SMS code of type register for
 * the entered phone; then they submit username, phone, code and password. A successful code
 * request starts a 120-second countdown that keeps the button disabled, while a failed request
 * leaves the button enabled at once. The no-argument doSignUp checks the form before the
 * four-argument doSignUp posts it with devicetype 2, and a code-0 reply closes the screen.
 */
package com.lz.lswbuyer.ui.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.MatcherUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.UnderlineCleanableEditText;
import com.lz.lswbuyer.widget.UnderlineEditText;

/**
 * 注册类
 * 
 * @ClassName SignUpActivity
 */

public class SignUpActivity extends BaseActivity {

	@Bind(R.id.tvUserName)
	UnderlineCleanableEditText tvUserName;
	@Bind(R.id.etLocation)
	UnderlineEditText etLocation;
	@Bind(R.id.etPhone)
	UnderlineCleanableEditText etPhone;
	@Bind(R.id.et_YZM)
	UnderlineCleanableEditText etYZM;
	@Bind(R.id.btn_getYZM)
	TextView btnGetYZM;
	@Bind(R.id.et_userPwd)
	UnderlineCleanableEditText etUserPwd;
	@Bind(R.id.et_userCheckPwd)
	UnderlineCleanableEditText etUserCheckPwd;
	@Bind(R.id.btn_signUp)
	Button btnSignUp;

	private String Myzm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		// initTitle runs before the title text is set. tvTitle is inherited from BaseActivity.
		initTitle();
		tvTitle.setText("注册织云");
		btnGetYZM.setOnClickListener(this);
		btnSignUp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ivLeft:
			finish();
			break;
		case R.id.btn_getYZM:
			String mobile = etPhone.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.show("请输入手机号码");
				break;
			}
			getYzm(mobile);
			break;
		case R.id.btn_signUp:
			// The code is checked here and again in doSignUp, alongside the other fields.
			if (TextUtils.isEmpty(etYZM.getText().toString())) {
				ToastUtil.show("请输入验证码");
				break;
			}
			doSignUp();
			break;
		default:
			break;
		}

	}

	private void getYzm(String mobile) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("type", "register");
		XUtilsHttp.getInstance().httpPost(this, "http://app.textile-shop.example/user/yzm", params,
				new HttpListeners() {
					public void onResponseJson(
							com.alibaba.fastjson.JSONObject response, int code) {
						super.onResponseJson(response, code);
						String msg = response.getString("msg");
						ToastUtil.show(msg);
						if (code == 0) {
							btnGetYZM.setEnabled(false);
							mTimer.start();
							btnGetYZM.setText("");
						} else {
							btnGetYZM.setEnabled(true);
						}
					};
				}, false);
	}

	private void doSignUp() {
		String username = tvUserName.getText().toString();
		String mobile = etPhone.getText().toString();
		String yzm = etYZM.getText().toString();
		String pwd = etUserPwd.getText().toString();
		String pwdCheck = etUserCheckPwd.getText().toString();

		// Checks run in order and stop at the first failure: phone present, code present, password
		// rule, match, then phone format. For example, a blank code with a valid phone shows only
		// the code prompt.
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.show("请输入手机号");
			return;
		}
		if (TextUtils.isEmpty(yzm)) {
			ToastUtil.show("请输入验证码");
			return;
		}
		// This rejects only when both entries fail MatcherUtil.checkPassword. If one passes, the
		// equality check below decides.
		if (!MatcherUtil.checkPassword(pwd) && !MatcherUtil.checkPassword(pwdCheck)) {
			ToastUtil.show("请输入密码,6—20位");
			return;
		}
		if (!pwd.equals(pwdCheck)) {
			ToastUtil.show("两次密码不一致");
			return;
		}
		// The phone format check comes after the password checks, so a badly formatted number is
		// reported last.
		if (!MatcherUtil.isMobile(mobile)) {
			ToastUtil.show("请输入正确的手机号码");
			return;
		}

		doSignUp(username, mobile, yzm, pwd);
	}

	private void doSignUp(String username, String mobile, String yzm,
			String pwd) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("yzm", yzm);
		params.addBodyParameter("pwd", pwd);
		// devicetype is always sent as the string 2.
		params.addBodyParameter("devicetype", "2");
		XUtilsHttp.getInstance().httpPost(this, "http://app.textile-shop.example/user/register",
				params, new HttpListeners() {
					public void onResponseJson(
							com.alibaba.fastjson.JSONObject response, int code) {
						super.onResponseJson(response, code);
						String msg = response.getString("msg");
						ToastUtil.show(msg);
						// Code 0 closes the screen. Other codes leave the form filled after the
						// message is shown.
						if (code == 0) {
							finish();
						}
					};
				}, false);
	}

	// 验证码倒计时
	private CountDownTimer mTimer = new CountDownTimer(120000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			if (btnGetYZM != null) {
				// Truncates to whole seconds; for example, 65999 ms shows 65 in the hint.
				int s = (int) (millisUntilFinished / 1000);
				btnGetYZM.setHint(s + "’’");
			}
		}

		@Override
		public void onFinish() {
			// Re-enables the code button once the countdown ends, so a new code can be requested.
			btnGetYZM.setEnabled(true);
			btnGetYZM.setText("获取验证码");

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no tick or finish touches btnGetYZM after the activity is
		// destroyed.
		mTimer.cancel();
	}

}
