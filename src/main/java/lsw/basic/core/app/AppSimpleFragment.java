/*
 * Fragment counterpart of AppSimpleActivity: ensurePresenter runs in onCreate, and the presenter
 * follows onStart and onStop and is stopped when a dialog is cancelled. Code -117 starts the login
 * screen, and any other code except 200 toasts the message without dismissing the progress dialog.
 * The login request is sent only while the fragment is added, and through the root fragment when
 * this one is nested.
 */
package lsw.basic.core.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppView;

public abstract class AppSimpleFragment<P extends AppPresenter> extends AppBaseFragment implements AppView {

    private static final String TAG = "AppSimpleFragment";

    protected static final int REQUEST_CODE_LOAD_DATA = 0x177;

    protected P mPresenter;

    /**
     * 子类在此设置Presenter
     */
    protected abstract void ensurePresenter();

    protected void setPresenter(P presenter) {
        if (presenter == null) {
            throw new NullPointerException("params presenter can't be null");
        }
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Running ensurePresenter right after super.onCreate gives subclasses a presenter before
        // onStart forwards lifecycle calls to it.
        ensurePresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        switch (code) {
            case -117:
                onRequestLoginPermission(REQUEST_CODE_LOAD_DATA);
                break;
            default:
                if (code != 200) {
                    toast(message);
                }
                break;
        }
    }

    @Override
    public void onRxJavaTaskCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onShowMessage(String message) {
        toast(message);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // 取消请求操作
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onException(Throwable e) {
        DebugTools.logE(AppConfig.DEBUG, getClass().getSimpleName(), e);
        DebugTools.showExceptionDialog(AppConfig.DEBUG, getActivity(), e);
    }

    public void onRequestLoginPermission(int requestCode) {
        // startActivityForResult needs an attached fragment, so a detached one skips the request
        // without any message.
        if (isAdded()) {
            try {
                Intent intent = new Intent();
                intent.setAction("lsw.intent.action.ACTION_LOGIN");
                intent.addCategory("android.intent.category.DEFAULT");
                // For a nested fragment the request goes through getRootFragment, so the result
                // arrives in that fragment's onActivityResult rather than this one's.
                if (isRootFragment()) {
                    startActivityForResult(intent, requestCode);
                } else {
                    getRootFragment().startActivityForResult(intent, requestCode);
                }
            } catch (ActivityNotFoundException e) {
                // Unlike the activity, a missing login activity is reported only when
                // AppConfig.DEBUG is set; otherwise it is ignored.
                if (AppConfig.DEBUG) {
                    DebugTools.logE(AppConfig.DEBUG, getClass().getSimpleName(), e);
                    DebugTools.showExceptionDialog(AppConfig.DEBUG, getActivity(), e);
                }
            }
        }
    }
}
