/*
 * Ties a presenter of type P to the activity lifecycle and turns presenter callbacks into UI
 * feedback. initVariables calls the subclass's ensurePresenter, which is expected to call
 * setPresenter. The presenter then follows onStart and onStop and is also stopped when a dialog is
 * cancelled. Code -117 opens the login screen through an implicit intent, other codes except 200
 * dismiss the progress dialog and toast the message, and exceptions go to DebugTools under
 * AppConfig.DEBUG.
 */
package lsw.basic.core.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import debug.tool.DebugTools;

import lsw.application.AppConfig;
import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppView;

public abstract class AppSimpleActivity<P extends AppPresenter> extends AppBaseActivity implements AppView {

    private static final String TAG = "AppSimpleActivity";

    protected static final int REQUEST_CODE_LOAD_DATA = 0x177;

    protected P mPresenter;

    @Override
    protected void initVariables() {
        ensurePresenter();
    }

    /**
     * 子类必须实现此方法来设置Presenter，阻止了开发者忘记设置Presenter而运行报出空指针异常
     */
    protected abstract void ensurePresenter();

    protected void setPresenter(P presenter) {
        // Null is rejected, so mPresenter is only ever set to a real presenter. It stays null if a
        // subclass never calls this, which is why the lifecycle methods check it.
        if (presenter == null) {
            throw new NullPointerException("params presenter can't be null");
        }
        mPresenter = presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onServiceResponseResult(int code, String message, Object data) {
        switch (code){
            case -117:
                onRequestLoginPermission(REQUEST_CODE_LOAD_DATA);
                break;
            default:
                if (code != 200) {
                    dismissProgressDialog();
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
        // 取消请求
        if(mPresenter != null) {
            mPresenter.onStop();
        }
    }

    public void onRequestLoginPermission(int requestCode) {
        try {
            Intent intent = new Intent();
            // The login screen is found by this action plus the default category. If nothing
            // handles it, the ActivityNotFoundException is caught and reported instead of
            // crashing.
            intent.setAction("lsw.intent.action.ACTION_LOGIN");
            intent.addCategory("android.intent.category.DEFAULT");
            startActivityForResult(intent,requestCode);
        } catch (ActivityNotFoundException e) {
            DebugTools.logE(AppConfig.DEBUG, getClass().getSimpleName(), e);
            DebugTools.showExceptionDialog(AppConfig.DEBUG, this, e);
        }
    }

    @Override
    public void onException(Throwable e) {
        DebugTools.logE(AppConfig.DEBUG, getClass().getSimpleName(), e);
        DebugTools.showExceptionDialog(AppConfig.DEBUG, this, e);
    }
}
