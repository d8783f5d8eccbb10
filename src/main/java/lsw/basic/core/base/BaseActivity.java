/*
 * Activity base that every screen extends. onCreate runs the two setup hooks and passes any
 * exception they throw to DebugTools, so the exception does not propagate and the activity stays
 * open. The class keeps one reusable progress dialog and one toast, so repeated calls replace the
 * old one rather than stacking. The React Native getters return fixed defaults that subclasses can
 * override.
 */
package lsw.basic.core.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.basic.core.R;

/**
 * Base activity: runs initVariables and initViews after onCreate, as BaseFragment does after
 * onViewCreated, and gives toasts and a progress dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogInterface.OnCancelListener {

    /**
     * Created on the first show and reused after that; this activity is set as its cancel listener
     * on every show.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the last toast shown, so that the next toast can cancel it.
     */
    private Toast toast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariables runs before initViews, so views can read the fields it sets. An exception
        // in initVariables skips initViews entirely.
        try {
            initVariables();
            initViews();
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, getClass().getSimpleName(), e);
            DebugTools.showExceptionDialog(AppConfig.DEBUG, this, e);
        }
    }

    protected abstract void initVariables();

    protected abstract void initViews();

    /**
     * The cast is unchecked and resolves to whatever type the caller assigns the result to. A
     * mismatch throws ClassCastException at the call site, not here.
     */
    public <V extends View> V getViewById(@IdRes int id) {
        return (V) findViewById(id);
    }

    public void showProgressDialog() {
        // Resource id 0 names no string, so getString throws NotFoundException and the message
        // falls back to R.string.loading.
        showProgressDialog(0);
    }

    public void showProgressDialog(@StringRes int showText) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Touches outside the dialog never cancel it; the back key still can, and that reaches
            // onCancel.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setOnCancelListener(this);
        try {
            progressDialog.setMessage(getString(showText));
        } catch (Resources.NotFoundException e) {
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(@StringRes int text) {
        toast(getString(text));
    }

    public void toast(CharSequence text) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (!TextUtils.isEmpty(text)) {
            if (toast != null) {
                // Cancelling first makes the new message replace the one on screen instead of
                // queuing after it.
                toast.cancel();
            }
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Empty hook that runs when the user cancels the progress dialog; subclasses override it to
     * react.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * React Native is not part of this build: the page named by getMainComponentName is shown as
     * a plain stand-in view that names it.
     */
    protected View getReactNativeView() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getMainComponentName());
        return textView;
    }

    @Nullable
    protected String getMainComponentName() {
        return null;
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    @Nullable
    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    @Nullable
    protected Bundle getLaunchOptions() {
        return null;
    }

    public boolean isUseReactNativeView() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In debug builds, each menu tap is toasted with its item id before normal handling
        // continues.
        if (AppConfig.DEBUG) {
            DebugTools.toastClickEvent(this, item.getItemId());
        }
        return super.onOptionsItemSelected(item);
    }
}
