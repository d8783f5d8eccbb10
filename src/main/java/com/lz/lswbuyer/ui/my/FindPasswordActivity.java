/*
 * Lets the user get an SMS verification code and then set a new password, through either the
 * find-password endpoint or the change-password endpoint, chosen by the is_find_pwd intent extra.
 * onCreate binds the views and reads the title and mode from the intent, and onClick routes the
 * back arrow, the code button and the commit button. A successful code request disables the code
 * button and starts a 120-second countdown that later re-enables it. A successful password request
 * either closes the screen or sends the user to login with the cached login data cleared.
 */
package com.lz.lswbuyer.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.utils.ToastUtil;

public class FindPasswordActivity extends BaseActivity {
	private String Myzm;
	private TextView etCountry;
	private EditText etUserName;
	private EditText etYZM;
	private Button btnGetYZM;
	private EditText etUserPwd;
	private EditText etUserCheckPwd;
	private Button btnCommitLogin;
	private String title;
	/**
	 * True for the find-password flow. False for change-password, which is also the default when
	 * the extra is absent. It picks both the code type in getYzm and the endpoint in
	 * changeOrFindPwd.
	 */
	private boolean isFindPwd;

	private void findView() {
		etCountry = (TextView) findViewById(R.id.et_country);
		etUserName = (EditText) findViewById(R.id.et_userName);
		etYZM = (EditText) findViewById(R.id.et_YZM);
		btnGetYZM = (Button) findViewById(R.id.btn_getYZM);
		etUserPwd = (EditText) findViewById(R.id.et_userPwd);
		etUserCheckPwd = (EditText) findViewById(R.id.et_userCheckPwd);
		btnCommitLogin = (Button) findViewById(R.id.btn_commit_login);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_getback);
		ButterKnife.bind(this);
		initTitle();
		init();
	}

	private void init() {
		findView();
		// ivLeft and tvTitle are not declared in this class, so they come from BaseActivity. This
		// activity is the click listener for all three views.
		ivLeft.setOnClickListener(this);
		btnGetYZM.setOnClickListener(this);
		btnCommitLogin.setOnClickListener(this);
		// A missing title extra gives null, and setText(null) leaves the title blank.
		title = getIntent().getStringExtra("title");
		tvTitle.setText(title);
		isFindPwd = getIntent().getBooleanExtra("is_find_pwd", false);
	}

	// 验证码倒计时
	private CountDownTimer mTimer = new CountDownTimer(120000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			if (btnGetYZM != null) {
				// Whole seconds left, truncated: 119500 ms shows as 119. The value goes into the
				// hint, which shows because the success handler empties the button text.
				int s = (int) (millisUntilFinished / 1000);
				btnGetYZM.setHint(s + "’’");
			}
		}

		@Override
		public void onFinish() {
			// Re-enables the code button once the 120 seconds are up, so a new code can be
			// requested.
			btnGetYZM.setEnabled(true);
			btnGetYZM.setText("获取验证码");

		}
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ivLeft:
			finish();
			break;
		case R.id.btn_getYZM:
			// The mobile number is only checked for emptiness; no format check is made before
			// posting.
			String mobile = etUserName.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.show("请输入手机号码");
				break;
			}
			getYzm(mobile);
			break;
		case R.id.btn_commit_login:
			// The code field is checked here, before changeOrFindPwd compares the two password
			// entries.
			if (TextUtils.isEmpty(etYZM.getText().toString())) {
				ToastUtil.show("请输入验证码");
				break;
			}
			changeOrFindPwd();
			break;
		default:
			break;
		}

	}

	void changeOrFindPwd() {
		String pwd = etUserPwd.getText().toString();
		String checkPwd = etUserCheckPwd.getText().toString();
		// A mismatch stops here, before any request is sent. Two empty entries are equal and pass.
		if (!pwd.equals(checkPwd)) {
			ToastUtil.show("两次密码输入不一致");
			return;
		}
		String tel = etUserName.getText().toString();
		String code = etYZM.getText().toString();

		if (TextUtils.isEmpty(code)) {
			ToastUtil.show("请输入验证码");
		}
		if (isFindPwd) {//找回密码流程
			findPwd(tel, code, pwd);
		} else {//修改密码流程
			changePwd(tel, code, pwd);
		}
	}

	/**找回密码
	 * @param mobile
	 * @param yzm
	 * @param pwd
	 */
	void findPwd(String mobile, String yzm, String pwd) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("yzm", yzm);
		params.addBodyParameter("pwd", pwd);
		XUtilsHttp.getInstance().httpPost(this, "http://app.textile-shop.example/user/find-pwd", params, new HttpListeners() {
			public void onResponseJson(com.alibaba.fastjson.JSONObject response, int code) {
				super.onResponseJson(response, code);
				String msg = response.getString("msg");
				ToastUtil.show(msg);
				// Code 0 counts as success. The server message is shown for every response.
				if (code == 0) {
					finish();
				}
			};
		}, true);
	}

	/**修改密码
	 * @param mobile
	 * @param yzm
	 * @param pwd
	 */
	void changePwd(String mobile, String yzm, String pwd) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("yzm", yzm);
		params.addBodyParameter("pwd", pwd);
		XUtilsHttp.getInstance().httpPost(this, "http://app.textile-shop.example/user/change-pwd", params, new HttpListeners() {
			public void onResponseJson(com.alibaba.fastjson.JSONObject response, int code) {
				super.onResponseJson(response, code);
				String msg = response.getString("msg");
				ToastUtil.show(msg);
				if (code == 0) {
					// On success the user goes to UserLoginActivity with extra_data 100, and the
					// cached login data is cleared. This screen itself is not finished here.
					Intent intent = new Intent(FindPasswordActivity.this, UserLoginActivity.class);
					intent.putExtra("extra_data", 100);
					startActivity(intent);
					CacheUtil.clearLoginData();
				}
			};
		}, true);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks, so they don't touch the button after the activity is
		// gone.
		mTimer.cancel();
	}

	private void getYzm(String mobile) {
		// The code type follows the mode: find for the find-password flow, change otherwise.
		String yzmType = "";
		if (isFindPwd) {//找回密码
			yzmType = "find";
		}else{//修改密码
			yzmType = "change";
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("type", yzmType);
		XUtilsHttp.getInstance().httpPost(this, "http://app.textile-shop.example/user/yzm", params, new HttpListeners() {
			public void onResponseJson(com.alibaba.fastjson.JSONObject response, int code) {
				super.onResponseJson(response, code);
				String msg = response.getString("msg");
				ToastUtil.show(msg);
				// On success the button is disabled and emptied so the countdown hint shows
				// through. On failure it stays clickable for a retry.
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

}
