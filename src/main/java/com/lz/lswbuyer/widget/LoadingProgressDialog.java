/*
 * Only a constructor passing the context to LoadingDialog, so it behaves exactly like that class.
 */
package com.lz.lswbuyer.widget;

import android.content.Context;

import com.lz.lswbuyer.utils.LoadingDialog;

/**
 * Progress dialog of the older screens (same as {@link LoadingDialog}).
 */
public class LoadingProgressDialog extends LoadingDialog {

    public LoadingProgressDialog(Context context) {
        super(context);
    }
}
