/*
 * Provides an abstract fragment base that sets up subclasses once their view exists and offers
 * shared UI helpers. onViewCreated stores the root view, then runs initVariables before initViews,
 * handing any exception to DebugTools instead of letting it escape. Both the user-visible hint and
 * show/hide changes lead into the onVisible and onInvisible hooks. One lazily built progress
 * dialog and one current toast are kept per fragment and reused across calls.
 */
package lsw.basic.core.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.basic.core.R;

public abstract class BaseFragment extends Fragment implements DialogInterface.OnCancelListener {

    /**
     * Set in onViewCreated; getViewById reads it, so lookups before that point fail.
     */
    protected View mRootView;
    private ProgressDialog progressDialog;
    private Toast toast;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        // initViews runs after initVariables, so views can use fields prepared there; a throw in
        // initVariables skips initViews entirely.
        try {
            initVariables();
            initViews();
        } catch (Exception e) {
            DebugTools.logE(AppConfig.DEBUG, getClass().getSimpleName(), e);
            DebugTools.showExceptionDialog(AppConfig.DEBUG, getActivity(), e);
        }
    }

    /**
     * Together with onHiddenChanged, this lets subclasses react to visibility in one place,
     * whichever way the fragment is shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    protected abstract void initVariables();

    protected abstract void initViews();

    public void onVisible() {

    }

    public void onInvisible() {

    }


    /**
     * The cast is unchecked, so the caller's expected type decides V and a mismatched id shows up
     * as a ClassCastException at the call site.
     */
    public <V extends View> V getViewById(@IdRes int id) {
        return (V) mRootView.findViewById(id);
    }

    public void showProgressDialog() {
        // Passes 0, which is not a valid string id, so getString throws and the message falls back
        // to R.string.loading.
        showProgressDialog(0);
    }

    public void showProgressDialog(@StringRes int showText) {
        // Built once and reused; touches outside do not dismiss it, but a cancel still reaches
        // onCancel through the listener set below.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setOnCancelListener(this);
        // Any id that does not resolve, such as 0, throws Resources.NotFoundException and is
        // replaced by the default loading text.
        try {
            progressDialog.setMessage(getString(showText));
        } catch (Resources.NotFoundException e) {
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing if no dialog was created yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(@StringRes int text) {
        // getString needs an attached fragment, so nothing is shown before attach or after detach.
        if (isAdded()) {
            toast(getString(text));
        }
    }

    public void toast(CharSequence text) {
        if (isAdded() && !TextUtils.isEmpty(text)) {
            // Cancelling the previous toast keeps only the newest message on screen rather than
            // queuing them; null or empty text is ignored.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Default no-op for cancels of the progress dialog; subclasses can override it to react when
     * the user cancels.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * 获得根Fragemnt
     */
    public Fragment getRootFragment() {
        // Walks up getParentFragment until a fragment with no parent is reached; returns this when
        // not nested.
        Fragment fragment = this;
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    /**
     * 是否为根Fragment
     */
    public boolean isRootFragment() {
        return getParentFragment() == null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When AppConfig.DEBUG is set, the item id goes to DebugTools.toastClickEvent before
        // normal menu handling.
        if (AppConfig.DEBUG) {
            DebugTools.toastClickEvent(getActivity(), item.getItemId());
        }
        return super.onOptionsItemSelected(item);
    }
}
