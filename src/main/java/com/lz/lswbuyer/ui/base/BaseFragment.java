/*
 * Base fragment that keeps the hosting Activity and a DataManager once attached. It offers helpers
 * to start activities, show centred toasts and pop the back stack. openActivity and
 * showShortToastInCenter use mContext, so onAttach must have run first.
 */
package com.lz.lswbuyer.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lz.lswbuyer.common.DataManager;
import com.lz.lswbuyer.utils.ToastUtil;

/**
 * Fragment 基类, 提供打开页面的函数.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity mContext;
    protected DataManager dataManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context type throws
        // ClassCastException.
        mContext = (Activity) context;
        // A new DataManager is created on every attach.
        dataManager = new DataManager(mContext);
    }

    protected void initTitle() {
    }

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(mContext, pClass);
        if (pBundle != null) {
            // A null bundle starts the screen without extras.
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void showShortToastInCenter(String message) {
        ToastUtil.showCenter(mContext, message);
    }

    public void back() {
        // Pops the stack of the manager this fragment was added to, not its child manager.
        getFragmentManager().popBackStack();
    }
}
