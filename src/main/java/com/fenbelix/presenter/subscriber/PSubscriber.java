/*
 * Routes each server reply by code and gives presenters overridable hooks, with feedback going to
 * an optional HintView.
 */
package com.fenbelix.presenter.subscriber;

import com.fenbelix.data.AbsSubscriber;
import com.fenbelix.view.HintView;

/**
 * Presenter subscriber: code 200 goes to onSuccess(msg, data), any other code to onError(msg) and
 * then onFail(code). The defaults toast errors and close the view's loading dialog.
 */
public class PSubscriber<T> extends AbsSubscriber<T> {

    /**
     * May be null. Every default hook checks it first, so a null view makes errors and completion
     * silent.
     */
    private final HintView view;

    public PSubscriber(HintView view) {
        this.view = view;
    }

    @Override
    public void onResponse(int code, String msg, String data) {
        if (code == 200) {
            onSuccess(msg, data);
        } else {
            onError(msg);
            onFail(code);
        }
    }

    /**
     * Presenters that need the data override this two-argument form. The default drops the data
     * and forwards to the one-argument onSuccess, which does nothing.
     */
    public void onSuccess(String msg, String data) {
        onSuccess(msg);
    }

    public void onSuccess(String msg) {
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.onDismissLoadingDialog();
            view.onToast(message);
        }
    }

    public void onFail(int code) {
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.onDismissLoadingDialog();
        }
    }
}
