/*
 * Forwards task callbacks to an AppView. Completion, errors and messages go straight to the view.
 * Every non-null response first reaches onServiceResponseResult with its code, message and data,
 * and only a code of 200 then calls the subclass's onSuccess(msg, data).
 */
package lsw.basic.core.mvp;

import android.util.Log;

import lsw.application.AppConfig;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;

public abstract class AppTaskListener<T> extends TaskListener<T> {
    private static final String TAG = "AppTaskListener";
    private final AppView mvpView;

    public AppTaskListener(AppView mvpView){
        this.mvpView = mvpView;
    }

    @Override
    public void onStart() {
        // Override by the subclasses
    }

    @Override
    public void onCompleted() {
        mvpView.onRxJavaTaskCompleted();
    }

    @Override
    public void onError(Throwable e) {
        try {
            mvpView.onException(e);
            onCompleted();
        }catch (Exception exception){
            if (AppConfig.DEBUG) {
                Log.e(TAG, "onError: ", exception);
            }
        }
    }

    @Override
    public void onTaskMessage(String msg) {
        mvpView.onShowMessage(msg);
    }

    @Override
    public void onSuccess(AppResponse<T> response) {
        // A null response is dropped without any view callback.
        if (response != null) {
            int errorCode = response.code;
            mvpView.onServiceResponseResult(errorCode, response.message, response.data);

            if (errorCode == 200) {
                onSuccess(response.message, response.data);
            }
        }
    }

    public abstract void onSuccess(String msg, T t);
}
