/*
 * Gives the activities built on it shared behaviour over BaseActivity. At initViews it can set a
 * React Native view as the content. It also wires a toolbar as the action bar, runs fragment
 * transactions that commit even after state is saved, sets the action bar subtitle or a custom
 * view, and reads query parameters from the launching intent's data Uri. Start, stop, back press
 * and options item selection are each reported to VeniLogManager with the concrete subclass.
 */
package lsw.basic.core.app;

import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import lsw.basic.core.base.BaseActivity;
import lsw.veni.log.VeniLogManager;

/**
 * Base of the app's activities: toolbar, fragment helpers and page logs.
 */
public abstract class AppBaseActivity extends BaseActivity {

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        // The content view is set here only in the React Native case; otherwise this method sets
        // none.
        if (isUseReactNativeView()) {
            setContentView(getReactNativeView());
        }
    }

    /**
     * The toolbar becomes the action bar; its navigation goes back.
     */
    protected void setToolbar(@IdRes int toolbarId) {
        // toolbarId must name a Toolbar in the layout already set, or the listener call below
        // fails on null.
        Toolbar toolbar = getViewById(toolbarId);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The navigation button goes through onBackPressed, so it is logged as a back key press as
        // well.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void addFragment(@IdRes int containerViewId, Fragment fragment) {
        addFragment(containerViewId, fragment, false);
    }

    protected void addFragment(@IdRes int containerViewId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment);
        if (addToBackStack) {
            // A null name adds an unnamed entry, so the back key pops this add.
            transaction.addToBackStack(null);
        }
        // This commits even after onSaveInstanceState without throwing, but the change can be lost
        // if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 是否已经添加过 Fragment
     */
    protected boolean isHasFragment() {
        // A null list from the manager counts as no fragments.
        return getSupportFragmentManager().getFragments() != null
                && !getSupportFragmentManager().getFragments().isEmpty();
    }

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    protected void setSubTitle(String subTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subTitle);
        }
    }

    protected void setActionBarCustomView(View view, int gravity) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.MATCH_PARENT, gravity));
        }
    }

    /**
     * 读取 intent data 中的参数, 没有 data 时返回 null
     */
    public String getQueryParameter(String key) {
        Uri data = getIntent().getData();
        return data == null ? null : data.getQueryParameter(key);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getClass() is the running subclass, so each screen is logged under its own class.
        VeniLogManager.getInstance().onStart(getClass());
    }

    @Override
    protected void onStop() {
        super.onStop();
        VeniLogManager.getInstance().onStop(getClass());
    }

    @Override
    public void onBackPressed() {
        // This is logged before super, which may finish the activity.
        VeniLogManager.getInstance().onBackKeyPressed(getClass());
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        VeniLogManager.getInstance().onOptionsItemSelected(getClass(), item);
        return super.onOptionsItemSelected(item);
    }
}
