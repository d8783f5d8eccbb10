/*
 * Base dialog fragment that keeps one inflated root view for its lifetime. It runs initView,
 * initPresenter and setListener only once, when that view is first built. Subclasses give the
 * layout id and find views through findView, which reads from that cached root.
 */
package com.lz.lswbuyer.ui.common;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {
    private static final String TAG = "DialogFragment";
    protected FragmentActivity mContext;
    protected View rootView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // No title bar; theme 0 keeps the default dialog theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the view is built once and reused; detach it from a previous parent before returning
        if (rootView == null) {
            // getLayoutID sees only the first call's saved state. Setup runs once, and its
            // exceptions are rethrown.
            rootView = inflater.inflate(getLayoutID(savedInstanceState), container, false);
            try {
                initView();
                initPresenter();
                setListener();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // A reused view still attached to an old container would make the framework throw when it
        // adds the view again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @LayoutRes
    protected abstract int getLayoutID(Bundle savedInstanceState);

    protected abstract void initView();

    protected void initPresenter() {}

    protected abstract void setListener();

    /**
     * Valid only after onCreateView has built rootView; the cast is unchecked.
     */
    protected <V extends View> V findView(int viewId) {
        return (V) rootView.findViewById(viewId);
    }
}
