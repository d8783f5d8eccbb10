/*
 * Base for fragment-based screens. onCreate gives each screen a DataManager and registers it with
 * the application. Every openActivity overload leads to the three-argument form, which builds and
 * starts the Intent.
 */
package com.lz.lswbuyer.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lswbuyer.BaseApplication;
import com.lz.lswbuyer.common.DataManager;

/***
 * FragmentActivity 页面的基类,提供打开页面的函数.
 * 
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = new DataManager(this);
        BaseApplication application = (BaseApplication) getApplication();
        application.addActivity(this);
    }

    /**
     * Does nothing here, and a subclass may override it.
     */
    protected void initTitle() {
    }

    protected TextView tvTitle;
    protected TextView btnRight;
    protected ImageView ivAvatar;
    protected TextView btnLeft;

    /***
     * 打开指定页面
     * 
     * @param pClass 要打开的activity
     */
    public void openActivity(Class<?> pClass) {
        // -100 is not positive, so no flags are set.
        openActivity(pClass, null, -100);
    }

    public void openActivity(Class<?> pClass, int flags) {
        openActivity(pClass, null, flags);
    }

    /***
     * 打开指定页面,可以携带参数
     * 
     * @param pClass 要打开的activity
     * @param pBundle 参数
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        openActivity(pClass, pBundle, -100);
    }

    /***
     * 打开指定页面,可以携带参数
     * 
     * @param pClass 要打开的activity
     * @param pBundle 参数
     */
    public void openActivity(Class<?> pClass, Bundle pBundle, int flags) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // Only positive values are applied, so 0 or the -100 default leave the Intent's flags
        // untouched.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        startActivity(intent);
    }
}
