/*
 * Signs a user in with name and password and stores the resulting session. Clicks route to
 * registration, password recovery, SMS-code login or the login request. The login request shows a
 * loading dialog, and UserLoginPresenter reports back through loginSuccess. That callback sets the
 * app-wide login flag and token, sets the push alias, connects IM with the user's IM token, saves
 * user fields to shared preferences and posts events on the Bus. It then either opens the
 * need-publish screen or just finishes. The Bus registration made in the two-argument onCreate is
 * undone in onDestroy.
 */
package com.lz.lswbuyer.ui.view.user;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fenbelix.base.BaseActivity;
import com.fenbelix.buyer.login.LsSmsCodeLoginActivity;
import com.fenbelix.data.log.DataLogStore;
import com.fenbelix.im.IMManager;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.user.UserBaseBean;
import com.lz.lswbuyer.ui.view.need.NeedFragment;
import com.lz.lswbuyer.ui.view.need.NeedPublishActivity;
import com.lz.lswbuyer.ui.view.user.mvp.LoginView;
import com.lz.lswbuyer.ui.view.user.mvp.UserLoginPresenter;
import com.lz.lswbuyer.utils.LoadingDialog;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.ClearEditText;
import com.mcxiaoke.bus.Bus;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {
    private Toolbar toolbar;

    private AppCompatButton btn_login;
    private ClearEditText et_userName, et_userPwd;
    private UserLoginPresenter mPresenter;
    private LoadingDialog dialog;
    private TextView tv_fastSign, tv_wjpwd, tv_smsCode;

    private boolean isNavigation = false;
    private String TAG = LoginActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Bus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.login_activity;
    }

    @Override
    protected void initWidget() {
        toolbar = (Toolbar) getViewByID(R.id.toolbar);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        btn_login = (AppCompatButton) getViewByID(R.id.btn_login);
        et_userName = (ClearEditText) getViewByID(R.id.et_userName);
        et_userPwd = (ClearEditText) getViewByID(R.id.et_userPwd);
        tv_fastSign = (TextView) getViewByID(R.id.tv_fastSign);
        tv_wjpwd = (TextView) getViewByID(R.id.tv_wjpwd);
        tv_smsCode = (TextView) getViewByID(R.id.tv_smsCode);

        Drawable originalDrawable = et_userName.getBackground();
        // Both input backgrounds get a #CCCCCC tint list through the DrawableCompat wrapper, so
        // the tint also applies on platform versions without native tint support.
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#CCCCCC"));
        Drawable wrappedDrawable = tintDrawable(originalDrawable, colorStateList);
        et_userName.setBackgroundDrawable(wrappedDrawable);

        et_userPwd.setBackgroundDrawable(tintDrawable(et_userPwd.getBackground(),ColorStateList.valueOf(Color.parseColor("#CCCCCC"))));
    }

    /**
     * Wraps the drawable with DrawableCompat and sets the tint list on the wrapper. Callers must
     * install the returned drawable, as both inputs here do, because the wrapper may be a
     * different object from the argument.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Override
    protected void onGetData(Bundle bundle, Uri data) {
        // isNavigation stays false when there are no extras or no "tab" key. It becomes true only
        // for tab == 1; a value of 2, or a non-int value read as -1, leaves it false.
        if (bundle == null) return;
        if (bundle.containsKey("tab")) {
            isNavigation = bundle.getInt("tab", -1) == 1;
        }

    }

    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        mPresenter = new UserLoginPresenter(this);
    }

    @Override
    protected void initEvent() {
        tv_fastSign.setOnClickListener(this);
        tv_wjpwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_smsCode.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });

    }


    @Override
    public void loginSuccess(UserBaseBean userBaseBean) {
        // The dialog shown when login was requested is dismissed first, so it closes even when the
        // bean is null.
        dialog.dismiss();
        if (userBaseBean != null) {

            if (!TextUtils.isEmpty(userBaseBean.mobile)) {
                JPushInterface.setAlias(this, userBaseBean.mobile, null); // 设置极光推送 别名
            }
            MobclickAgent.onProfileSignIn("userID");

            // The login flag and token are set in App before the Bus post, so receivers of the
            // true event already see the new session.
            App.isLogin = true;
            App.token = userBaseBean.token;
            App.setToken(userBaseBean.token);
            Bus.getDefault().post(true);
            // RESULT_OK is set before finishing, so an activity that started this one for a result
            // learns that login succeeded.
            setResult(RESULT_OK);
            if (userBaseBean != null) {
                IMManager.connect(userBaseBean.imToken);
                SharedPreferencesUtil.putString("mobile", (TextUtils.isEmpty(userBaseBean.mobile) ? "" : userBaseBean.mobile));
                SharedPreferencesUtil.putLong("user_id", userBaseBean.id);
                SharedPreferencesUtil.putLong("user_id", userBaseBean.userId);
                SharedPreferencesUtil.putString("token", userBaseBean.token);
                SharedPreferencesUtil.putString("token_version", "1.8.3");
                DataLogStore.setUserId(userBaseBean.id);
                // When the screen was opened with tab 1, the publish screen starts before this one
                // finishes, so the user lands there instead of on the previous screen.
                if (isNavigation) {
                    startActivity(NeedPublishActivity.class);
                }
                this.finish();
            }

            // finish() does not end this method, so the restart event is still posted after the
            // finish request.
            Bus.getDefault().post(new NeedFragment.BusRestartLogin());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fastSign:
                startActivity(RegisterActivity.class);
                break;
            case R.id.btn_login:
                String userName = et_userName.getText().toString();
                String userPwd = et_userPwd.getText().toString();
                // The fields are not checked here; they go to the presenter as typed, and the
                // dialog is dismissed in loginSuccess.
                dialog.show();
                mPresenter.login(userName, userPwd);
                break;
            case R.id.tv_wjpwd:
                startActivity(FindPasswordActivity.class);
                break;
            case R.id.tv_smsCode: // 快速登录
                startActivity(LsSmsCodeLoginActivity.class);
                // Finishing here means going back from the SMS-code login does not return to this
                // screen.
                finish();
                break;
        }

    }


}
