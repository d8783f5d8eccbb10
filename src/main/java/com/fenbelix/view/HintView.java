/*
 * The feedback surface that presenters reach through PSubscriber: loading dialog, toasts, and
 * plain success or failure signals.
 */
package com.fenbelix.view;

/**
 * 页面提示: 加载框, toast, 成功与失败回调
 */
public interface HintView {

    void onSuccess();

    void onFail();

    void onToast(CharSequence msg);

    void onDebugToast(CharSequence msg);

    void onShowLoadingDialog();

    void onDismissLoadingDialog();
}
