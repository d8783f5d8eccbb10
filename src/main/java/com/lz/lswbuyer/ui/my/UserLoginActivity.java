/*
 * Login screen that posts the username and password to the server and, on success, stores the
 * returned uid and token. It then either opens a follow-up screen chosen by the "extra_data" entry
 * code or just closes. Every outcome that goes through setResultToActivity is reported twice: as a
 * Boolean posted on the event bus and as the result code LOGIN_SUCCESS or LOGIN_FAIL. The activity
 * registers on the bus in onCreate and unregisters in onDestroy; these calls must stay paired.
 */
package com.lz.lswbuyer.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.ui.ShoppingCarActivity;
import com.lz.lswbuyer.ui.base.BaseActivity;
import com.lz.lswbuyer.ui.main.MainActivity;
import com.lz.lswbuyer.ui.publish.PublishMainActivity;
import com.lz.lswbuyer.utils.LogUtil;
import com.lz.lswbuyer.utils.ToastUtil;
import com.mcxiaoke.bus.Bus;

/**
 * 用户登录界面
 *
 */
public class UserLoginActivity extends BaseActivity {


    /**
     * These result codes go to setResult, and LOGIN_FAIL is also used as the "isLogin" extra for
     * MainActivity.
     */
    public static final int LOGIN_SUCCESS = 200;
    public static final int LOGIN_FAIL = 500;
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.et_userName)
    EditText etUserName;
    @Bind(R.id.et_userPwd)
    EditText etUserPwd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_fastSign)
    TextView tvFastSign;
    @Bind(R.id.tv_forgetPwd)
    TextView tvForgetPwd;

    /**
     * 选择登录来源的界面 如果是退出登录弹出的登录页面 则intent传进得值为100
     */
    private int loginEntranceActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        try {
            // If the intent has no extras, the exception is caught and the code stays 0. Code 0
            // matches no case in switchLoginId, so a successful login then only finishes this
            // screen.
            loginEntranceActivity = getIntent().getExtras().getInt("extra_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);
        // Registration is undone in onDestroy.
        Bus.getDefault().register(this);
        initView();
        LogUtil.d("UserLoginActivity", "UserLoginActivity");
    }


    /**
     * 初始化界面
     */
    private void initView() {
        initTitle();
        hideLine();
        setTitleBackgroundColor(R.color.c_0000);
        tvTitle.setText("登录商城");
        ivLeft.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvFastSign.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                //从退出登录过来的登录界面 用于跳转到主页界面
                if (loginEntranceActivity == 100) {
                    finish();
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("isLogin", LOGIN_FAIL);
                    startActivity(intent);
                } else {
                    setResultToActivity(false);
                }
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_fastSign:
                openActivity(SignUpActivity.class);
                break;
            case R.id.tv_forgetPwd: {//忘记密码
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("title", "忘记密码");
                intent.putExtra("is_find_pwd", true);//是否为找回密码
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 登录到服务器
     */
    private void doLogin() {
        String userName = etUserName.getText().toString();
        String userPwd = etUserPwd.getText().toString();
        // The two checks are separate, so both fields can show an error at once. The request is
        // sent only when both fields are non-empty.
        if (TextUtils.isEmpty(userName)) {
            etUserName.setError("用户名不能为空");
        }
        if (TextUtils.isEmpty(userPwd)) {
            etUserPwd.setError("密码不能为空");
        }
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPwd)) {

            /************** 登录到服务器 ***************/
            RequestParams params = new RequestParams();
            params.addBodyParameter("username", userName);
            params.addBodyParameter("pwd", userPwd);
            XUtilsHttp.getInstance().httpPost(UserLoginActivity.this, "https://app.shop.example/user/login", params, new HttpListeners() {
                @Override
                public void onResponseJson(JSONObject response, int callBack) {
                    super.onResponseJson(response, callBack);
                    // callBack values mean: 0 success, 1 failure, 2 bad parameters, 3 wrong
                    // account or password. Any other value shows nothing.
                    if (callBack == 0) {
                        ToastUtil.show("登录成功");
                        // The uid and token are read from the response's "data" object and saved
                        // under the keys "id" and "token".
                        dataManager.saveTempData("id", response.getJSONObject("data").getString("uid"));
                        dataManager.saveTempData("token", response.getJSONObject("data").getString("token"));
                        switchLoginId();
                    }
                    if (callBack == 1) {
                        ToastUtil.show("登录失败");
                    }
                    if (callBack == 2) {
                        ToastUtil.show("参数错误,请填写正确的手机号");
                    }
                    if (callBack == 3) {
                        ToastUtil.show("账户或密码错误");
                    }
                }
            }, false);

        }

    }


    /**
     * 根据来源的activity 跳转到对应界面
     */
    private void switchLoginId() {
        // Example: with extra_data 1, ShoppingCarActivity opens, then setResultToActivity(true)
        // closes this screen. Codes other than 100, 1 and 4 open nothing.
        switch (loginEntranceActivity) {
            case 100:
                openActivity(MainActivity.class);
                break;
            case 1:
                openActivity(ShoppingCarActivity.class);
                break;
            case 4:
                openActivity(PublishMainActivity.class);
                break;
        }

        setResultToActivity(true);
        hideKeyboard();
    }


    /**
     * 广播登录结果, 设置返回码并关闭界面
     */
    private void setResultToActivity(boolean isSuccess) {
        // Subscribers get the outcome as a Boolean, true for success and false for failure.
        Bus.getDefault().post(isSuccess);
        if (isSuccess) {
            setResult(LOGIN_SUCCESS);
        } else {
            setResult(LOGIN_FAIL);
        }
        // Every path through this method ends the activity after reporting.
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is checked on ACTION_DOWN only, so one press reports a single failure. Unlike the
        // ivLeft path, this does not open MainActivity for code 100.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResultToActivity(false);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started from here that returns RESULT_OK is treated as a successful login
        // and reported the same way.
        if (resultCode == RESULT_OK) {
            setResultToActivity(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this activity once it is
        // destroyed.
        Bus.getDefault().unregister(this);
    }
}
