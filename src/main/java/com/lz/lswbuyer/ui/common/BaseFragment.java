/*
 * Base fragment that inflates its layout in onCreateView, then runs initView, initPresenter and
 * setListener in that order, with findView reading from the new root. It logs page enter and exit
 * under PAGE_CODE and hides the keyboard on resume. It also offers helpers to start activities,
 * show toasts, check list indices and show one delete-confirmation dialog at a time through
 * TextDialogCallBack.
 */
package com.lz.lswbuyer.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.utils.ToastUtil;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    private static final int DEFAULT_FLAG = -1000;
    /**
     * Checked in onCreate and onDestroy; null or empty skips the page events, so it must be set
     * before onCreate runs.
     */
    protected String PAGE_CODE=null;
    protected FragmentActivity mContext;
    protected View rootView;
    /**
     * Holds at most one dialog; createTextDialog dismisses the previous one before replacing it.
     */
    private AlertDialog mTextDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!TextUtils.isEmpty(PAGE_CODE)){
            ViewEventManager.getInstance().pagerInEvent(null,PAGE_CODE);
        }
        // The hosting activity, used as the Context for intents, dialogs, toasts and the keyboard.
        mContext = getActivity();
        Log.d(TAG, getClass().getSimpleName() + " = onCreate");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike the dialog base, the view is inflated anew on every call. A setup exception
        // skips the later steps and is rethrown.
        rootView = inflater.inflate(getLayoutID(savedInstanceState), container, false);
        try {
            initView();
            initPresenter();
            setListener();
        } catch (Exception e) {
            Log.e(TAG, getClass().getSimpleName() + " = onCreateView failed", e);
            throw new RuntimeException(e);
        }
        return rootView;
    }


    @LayoutRes
    protected abstract int getLayoutID(Bundle savedInstanceState);

    protected abstract void initView();

    protected void initPresenter() {
    }

    protected abstract void setListener();

    protected <V extends View> V findView(int viewId) {
        return (V) rootView.findViewById(viewId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard for the hosting activity's focused view on each resume.
        hideKeyboard();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!TextUtils.isEmpty(PAGE_CODE)){
            ViewEventManager.getInstance().pagerOutEvent(null,PAGE_CODE);
        }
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

    protected void startActivity(Class<? extends Activity> clz, Bundle bundle, int flag) {
        // Same rules as in BaseActivity: DEFAULT_FLAG leaves flags unset and a null bundle adds no
        // extras. The Intent is built from the host activity.
        Intent intent = new Intent(mContext, clz);

        if (null != bundle) {
            intent.putExtras(bundle);
        }

        if (DEFAULT_FLAG != flag) {
            intent.setFlags(flag);
        }

        startActivity(intent);
    }

    /**
     * A confirm/cancel dialog whose buttons report to the callback.
     */
    protected void createTextDialog(final TextDialogCallBack callBack) {
        // The message is a fixed delete confirmation, and each button click calls the matching
        // callback method.
        dismissTextDialog();
        mTextDialog = new AlertDialog.Builder(mContext)
                .setMessage("确定删除吗？")
                .setNegativeButton("取消", (dialog, which) -> callBack.cancel())
                .setPositiveButton("确定", (dialog, which) -> callBack.confirm())
                .create();
        mTextDialog.show();
    }

    protected void dismissTextDialog() {
        // Does nothing when no dialog was created or it is not showing.
        if (mTextDialog != null && mTextDialog.isShowing()) {
            mTextDialog.dismiss();
        }
    }

    protected boolean isIndexOfExist(List<?> list, int index) {
        // Bounds check: for a list of size 3, indices 0 to 2 give true, while -1, 3 and a null
        // list give false.
        return list != null && index >= 0 && index < list.size();
    }

    protected void showToast(String msg) {
        // Messages go through ToastUtil.showCenter with the host activity as the context.
        ToastUtil.showCenter(mContext, msg);
    }

    public interface TextDialogCallBack {
        void cancel();

        void confirm();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // With no focused view, the null result causes an exception that is caught, leaving
            // the keyboard as it was.
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }

    }

}
