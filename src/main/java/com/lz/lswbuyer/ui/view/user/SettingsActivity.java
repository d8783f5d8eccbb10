/*
 * Settings screen that shows the app version, opens the about page, and signs the user out after a
 * confirmation dialog. The page code "100012" is set before the base onCreate runs and reused in
 * onDestroy to record leaving the page. Sign-out clears the login state in App and in
 * SharedPreferences, notifies bus subscribers, logs out of IM, and then reopens MainTabActivity.
 */
package com.lz.lswbuyer.ui.view.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.im.IMManager;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.ui.view.need.NeedChildFragment;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.widget.TextViewLayout;
import com.mcxiaoke.bus.Bus;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private TextViewLayout myLs;

    private Button btnEsc;
    private Toolbar toolbar;
    private String TAG = SettingsActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         // Assigned before super.onCreate, so anything the base creation does with it already sees
         // this page's code.
         PAGE_CODE ="100012";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
        // Must stay equal to PAGE_CODE so the page enter and exit events match.
        ViewEventManager.getInstance().pagerOutEvent(null, "100012");
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.setting_activity);
    }

    @Override
    protected void initView() {
        toolbar = findView(R.id.toolbar);
        Drawable drawable = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(drawable, getResources().getColor(R.color.toolbar_back));
        setSupportActionBar(toolbar);
        myLs = findView(R.id.myLs);
        btnEsc = findView(R.id.btnEsc);
        myLs.setRightText("当前版本为1.8.3");
    }

    @Override
    protected void setListener() {
        myLs.setOnClickListener(this);
        btnEsc.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through onBackPressed rather than finish, so any back
                // handling in the activity chain still applies.
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myLs:
                Class<AboutLsActivity> aboutLsActivityClass = AboutLsActivity.class;
                Bundle bundle = new Bundle();
                // An empty bundle is passed; the about page receives no extras.
                startActivity(aboutLsActivityClass, bundle);
                break;
            case R.id.btnEsc:
                exitSign();
                break;
            default:
                break;
        }
    }

    void exitSign() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定退出登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The in-memory login state is reset first; the token is then removed from
                        // App and from stored preferences so it does not come back on the next
                        // start.
                        App.isLogin = false;
                        App.token = "";
                        App.setToken(null);
                        SharedPreferencesUtil.removeKey("token");
                        SharedPreferencesUtil.removeKey("token_version");
                        SharedPreferencesUtil.removeKey("mobile");
                        // Two bus events follow: an empty-tag event for the need list, then the
                        // MainTabActivity class object. Subscribers tell them apart by type.
                        Bus.getDefault().post(new NeedChildFragment.BusEmptyTag());
                        IMManager.logout();
                        Bus.getDefault().post(MainTabActivity.class);
                        // The main tabs are reopened and this screen is finished, so back does not
                        // return to settings after sign-out.
                        startActivity(MainTabActivity.class);
                        finish();


                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
