/*
 * Sets a new password after the phone number and verification code have been collected earlier and
 * passed in through the tel and code intent extras. onCreate binds the views with ButterKnife,
 * then initView reads the extras, sets the title and makes this activity the click listener. On
 * commit the two entries must match, and is_find_pwd picks the find-password or change-password
 * endpoint. On a code-0 response the returned uid and token are stored through dataManager, and
 * the activity finishes with RESULT_OK.
 */
package com.lz.lswbuyer.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.utils.ToastUtil;

public class NewPwdSetActivity extends com.lz.lswbuyer.ui.base.BaseActivity {
    /**
     * ivLeft and tvTitle are declared and bound in this class; onCreate never calls initTitle.
     */
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.et_userPwd)
    EditText etUserPwd;
    @Bind(R.id.et_userCheckPwd)
    EditText etUserCheckPwd;
    @Bind(R.id.btn_commit_login)
    Button btnCommitLogin;
    /**
     * Extra keys for the phone number and verification code. If an extra is absent, tel or code
     * stays null and is posted as is.
     */
    public static final String INTENT_KEY_TEL = "tel";
    public static final String INTENT_KEY_CODE = "code";
    private String title;

    private boolean isFindPwd;
    private String tel;
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setnewpwd);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        // The extras must be read before tvTitle.setText uses title.
        getIntentData();
        tvTitle.setText(title);
        ivLeft.setOnClickListener(this);
        btnCommitLogin.setOnClickListener(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        tel = intent.getStringExtra(INTENT_KEY_TEL);
        code = intent.getStringExtra(INTENT_KEY_CODE);
        title = intent.getStringExtra("title");
        isFindPwd = intent.getBooleanExtra("is_find_pwd", false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_commit_login:
                changeOrFindPwd();
                break;
            default:
                break;
        }

    }

    void changeOrFindPwd() {
        String pwd = etUserPwd.getText().toString();
        String checkPwd = etUserCheckPwd.getText().toString();
        // Only equality is checked, since this screen has no code field to validate.
        if (!pwd.equals(checkPwd)) {
            ToastUtil.show("两次密码输入不一致");
            return;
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
                if (code == 0) {
                    // Expects a data object holding uid and token, saved under the keys id and
                    // token through dataManager.saveTempData.
                    dataManager.saveTempData("id", response.getJSONObject("data").getString("uid"));
                    dataManager.saveTempData("token", response.getJSONObject("data").getString("token"));
                    setResultToActivity();

                }
            }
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
                    // Same handling as findPwd: uid and token from data are saved, then the result
                    // is returned.
                    dataManager.saveTempData("id", response.getJSONObject("data").getString("uid"));
                    dataManager.saveTempData("token", response.getJSONObject("data").getString("token"));
                    setResultToActivity();
                }
            }
        }, true);
    }

    /**
     * RESULT_OK tells a launcher that started this screen for a result that the password was set,
     * and finish closes the screen.
     */
    private void setResultToActivity() {
        setResult(RESULT_OK);
        finish();
    }

}
