/*
 * Base activity that runs a fixed start-up sequence for its subclasses and gives them shared
 * helpers: view lookup, toasts, keyboard hiding, click wiring, activity launching and one reusable
 * loading dialog. onCreate sets the content, then hands the intent's extras and data to onGetData
 * before the init hooks run, so values read there are ready when the views are built. Page entry
 * and exit are logged under the same PAGE_CODE. The HintView callbacks map onto the toast and
 * dialog helpers.
 */
package com.fenbelix.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.view.HintView;

import lsw.application.AppConfig;

/**
 * Template base: content, then onGetData, init, initWidget, initEvent and requestGetData
 * (HomeLsServiceActivity finds its views in init and wires them in initEvent; LsHtml5Activity sets
 * the action bar in init and reads it in initWidget).
 */
public class BaseActivity extends AppCompatActivity implements HintView {

    /**
     * Set before super.onCreate to log page in and out.
     */
    protected String PAGE_CODE;

    /**
     * Made on the first show and kept for the life of the activity, so later calls only show it
     * again.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PAGE_CODE is read here, after super.onCreate. If a subclass assigns it any later, the
        // page-in event is skipped, though onDestroy still logs page-out.
        if (!TextUtils.isEmpty(PAGE_CODE)) {
            ViewEventManager.getInstance().pagerInEvent(null, PAGE_CODE);
        }
        // A view from getRootView wins over a layout id. If there is neither (null and 0), no
        // content is set and lookups in the hooks find nothing.
        View rootView = getRootView();
        if (rootView != null) {
            setContentView(rootView);
        } else if (getLayoutID() != 0) {
            setContentView(getLayoutID());
        }
        // Extras are null when the intent carries none, and getData is null unless the caller set
        // a Uri.
        onGetData(getIntent().getExtras(), getIntent().getData());
        init();
        initWidget();
        initEvent();
        requestGetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(PAGE_CODE)) {
            ViewEventManager.getInstance().pagerOutEvent(null, PAGE_CODE);
        }
    }

    protected int getLayoutID() {
        return 0;
    }

    protected View getRootView() {
        return null;
    }

    protected void onGetData(Bundle extras, Uri data) {
    }

    protected void initWidget() {
    }

    protected void initEvent() {
    }

    protected void init() {
    }

    protected void requestGetData() {
    }

    /**
     * Unchecked cast to whatever type the caller assigns the result to. A wrong type fails with
     * ClassCastException at the call site, and an id that is not found gives null.
     */
    public <V extends View> V getViewByID(@IdRes int id) {
        return (V) findViewById(id);
    }

    public void toast(CharSequence msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideKeyboard() {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setOnClickListener(View.OnClickListener l, View... views) {
        // Null views are skipped, so views that may be absent can be passed as they are.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(l);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener l, @IdRes int... ids) {
        for (int id : ids) {
            // Ids not found in the current content are skipped.
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(l);
            }
        }
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(cls, null, null, requestCode);
    }

    public void startActivityForResult(Class<? extends Activity> cls, Bundle extras, int requestCode) {
        startActivityForResult(cls, null, extras, requestCode);
    }

    public void startActivityForResult(Class<? extends Activity> cls, Uri data, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        // A null data leaves the intent without a Uri.
        intent.setData(data);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onShowLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    @Override
    public void onDismissLoadingDialog() {
        // Does nothing when the dialog was never made or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onToast(CharSequence msg) {
        toast(msg);
    }

    @Override
    public void onDebugToast(CharSequence msg) {
        // Shown only when AppConfig.DEBUG is set.
        if (AppConfig.DEBUG) {
            toast(msg);
        }
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess() {
    }
}
