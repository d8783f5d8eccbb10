/*
 * Base activity that runs a fixed setup sequence in onCreate and records page enter, exit and back
 * events under PAGE_CODE. It also reports resume and pause to MobclickAgent and logs each
 * lifecycle step under the tag "Activity". Subclasses supply setContentView, initView and
 * setListener, and may override the onAgainCreate, onGetBundle and initPresenter hooks. Helper
 * overloads start activities with optional extras and flags; other helpers hide the keyboard, show
 * toasts and size drawables.
 */
package com.lz.lswbuyer.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenbelix.data.log.ViewEventManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends lsw.basic.core.base.BaseActivity {

    /**
     * Leave this null or empty to skip all page events. It is checked early in onCreate, so a
     * subclass must set it before then, for example in a field initializer.
     */
    protected String PAGE_CODE=null;

    /**
     * Sentinel meaning "no flags": Intent flags are set only when a caller passes a different
     * value.
     */
    private static final int DEFAULT_FLAG = -1000;

    static final String TAG = "Activity";
    protected Context mContext;

    /**
     * Hook called inside onCreate before orientation, content and views are set up. An exception
     * thrown here aborts the rest of the setup.
     */
    public void onAgainCreate (Bundle savedInstanceState){
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception stops the remaining setup steps and is rethrown. Order matters: content is set
        // before initView, and extras are read once views exist.
        try{
            if(!TextUtils.isEmpty(PAGE_CODE)){
                ViewEventManager.getInstance().pagerInEvent(null,PAGE_CODE);
            }

            onAgainCreate(savedInstanceState);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
            Log.d(TAG, getClass().getSimpleName() + " = onCreate(Bundle)");
            mContext = this;
            // The subclass supplies its layout here; initView and findView depend on this having
            // run.
            setContentView();
            setTitle(null);
            initView();
            // Routes the launch intent's extras to onGetBundle through the private overload below.
            getIntent(getIntent());
            setListener();
            initPresenter();
        }catch (Exception e){
            Log.e(TAG, getClass().getSimpleName() + " = onCreate failed", e);
            throw new RuntimeException(e);
        }
    }

    protected void initVariables(){

    }

    /**
     * Unlike the other onCreate steps, an exception from onGetBundle is swallowed, so bad extras
     * do not abort creation.
     */
    private void getIntent(Intent intent){
        if(null != intent){
            try{

                Bundle bundle = intent.getExtras();
                onGetBundle(bundle);
            }catch (Exception e){

            }
        }
    }

    /**
     * Receives the launch extras, which are null when the intent carries none.
     */
    protected void onGetBundle(Bundle bundle){
    }

    /**
     * 进行findViewById and init view
     */
    protected abstract void initView();

    protected abstract void setContentView();

    protected abstract void setListener();

    protected void initViews(){

    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, getClass().getSimpleName() + " = onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the activity returns to the foreground.
        hideKeyboard();
        // Paired with the call in onPause, so the analytics agent sees each visible session.
        MobclickAgent.onResume(this);
        Log.d(TAG, getClass().getSimpleName() + " = onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        Log.d(TAG, getClass().getSimpleName() + " = onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, getClass().getSimpleName() + " = onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, getClass().getSimpleName() + " = onDestroy");
        // Pairs with the page-in event logged in onCreate under the same PAGE_CODE.
        if(!TextUtils.isEmpty(PAGE_CODE)){
            ViewEventManager.getInstance().pagerOutEvent(null,PAGE_CODE);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d(TAG, getClass().getSimpleName() + " = onNewIntent");
    }

    protected void initPresenter(){

    }

    /**
     * Unchecked cast: the caller's target type is not verified, so a mismatch fails as a
     * ClassCastException where the result is used.
     */
    protected <V extends View> V findView(int viewID) {
        return (V) findViewById(viewID);
    }

    protected void showToast(int resID) {
        Toast.makeText(this, resID, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class<? extends Activity> clz) {
        startActivity(clz, DEFAULT_FLAG);
    }

    protected void startActivity(Class<? extends Activity> clz, int flag) {
        startActivity(clz, null, flag);
    }

    protected void startActivity(Class<? extends Activity> clz, Bundle bundle) {
        startActivity(clz, bundle, DEFAULT_FLAG);
    }

    /**
     * Every startActivity overload ends here. A null bundle adds no extras, and DEFAULT_FLAG
     * leaves the flags untouched. Any other value replaces them through setFlags, so passing
     * FLAG_ACTIVITY_CLEAR_TOP sets only that flag.
     */
    protected void startActivity(Class<? extends Activity> clz, Bundle bundle, int flag) {
        Intent intent = new Intent(this, clz);

        if (null != bundle) {
            intent.putExtras(bundle);
        }

        if (DEFAULT_FLAG != flag) {
            intent.setFlags(flag);
        }

        startActivity(intent);
    }

    protected void startActivityForResult(Class<? extends Activity> clz, int requestCode) {
        startActivityForResult(clz, requestCode, DEFAULT_FLAG);
    }

    protected void startActivityForResult(Class<? extends Activity> clz, int requestCode, int flag) {
        startActivityForResult(clz, null, requestCode, flag);
    }

    protected void startActivityForResult(Class<? extends Activity> clz, Bundle bundle, int requestCode) {
        startActivityForResult(clz, bundle, requestCode, DEFAULT_FLAG);
    }

    /**
     * Follows the same bundle and flag rules as the startActivity version; the result returns to
     * onActivityResult under requestCode.
     */
    protected void startActivityForResult(Class<? extends Activity> clz, Bundle bundle, int requestCode, int flag) {
        Intent intent = new Intent(this, clz);

        if (null != bundle) {
            intent.putExtras(bundle);
        }

        if (DEFAULT_FLAG != flag) {
            intent.setFlags(flag);
        }

        startActivityForResult(intent, requestCode);
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getCurrentFocus returns null when no view is focused. The resulting exception is
            // caught, so the call then does nothing.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

    }
    /**
     * Returns null for resource 0. Otherwise the bounds are set to the intrinsic size, which
     * setCompoundDrawables needs to draw the image.
     */
    public Drawable obtainDrawable(@DrawableRes int resId){
        Drawable dr = null;
        if(resId != 0) {
            dr = getResources().getDrawable(resId);
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        }
        return dr;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event label depends on the fragment back stack count read after super.onBackPressed
        // has run. A count above zero logs the return-to-previous label, and zero logs the
        // exit-page label.
        if(!TextUtils.isEmpty(PAGE_CODE)) {
            String eventId="BtnBack_退出当前页面";
            int count= getSupportFragmentManager().getBackStackEntryCount();
            if(count>0){
                eventId="BtnBack_返回上一级";
            }
            ViewEventManager.getInstance().clickEvent(eventId, this.PAGE_CODE);
        }
    }
}
