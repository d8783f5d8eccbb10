/*
 * Fragment base with a layout-driven view, view-setup hooks and the same helpers as BaseActivity:
 * toasts, keyboard hiding, activity launching and one reusable loading dialog. Page entry and exit
 * are logged when PAGE_CODE is set. onCreateView keeps the inflated root so getViewByID can search
 * it, and onViewCreated then runs the hooks. Unlike BaseActivity, init runs last here, after the
 * widgets and events are set up.
 */
package com.fenbelix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.view.HintView;

import lsw.application.AppConfig;

/**
 * Template base: inflates getLayoutID, then initWidget, initEvent and init.
 */
public abstract class BaseFragment extends Fragment implements HintView {

    /**
     * Set before super.onCreate to log page in and out.
     */
    protected String PAGE_CODE;

    private View rootView;
    private ProgressDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(PAGE_CODE)) {
            ViewEventManager.getInstance().pagerInEvent(null, PAGE_CODE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutID(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();
        initEvent();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(PAGE_CODE)) {
            ViewEventManager.getInstance().pagerOutEvent(null, PAGE_CODE);
        }
    }

    protected abstract int getLayoutID();

    protected void initWidget() {
    }

    protected void initEvent() {
    }

    protected void init() {
    }

    public <V extends View> V getViewByID(@IdRes int id) {
        // Searches only this fragment's inflated root. Call it only after onCreateView has stored
        // that root.
        return (V) rootView.findViewById(id);
    }

    public void toast(CharSequence msg) {
        // Skipped when the fragment is not attached, since getContext is null then.
        if (isAdded() && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivity(Class<? extends android.app.Activity> cls) {
        startActivity(new android.content.Intent(getActivity(), cls));
    }

    public void startActivityForResult(Class<? extends android.app.Activity> cls, int requestCode) {
        startActivityForResult(new android.content.Intent(getActivity(), cls), requestCode);
    }

    public void hideKeyboard() {
        // getActivity is null once the fragment is detached, and then the keyboard is left alone.
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onShowLoadingDialog() {
        if (loadingDialog == null) {
            // Built once with the current context and reused by later calls.
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setMessage(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    @Override
    public void onDismissLoadingDialog() {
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
