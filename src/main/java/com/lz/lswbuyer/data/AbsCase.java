/*
 * Base for background tasks that report to a ResponseCallback on the UI thread. execute hands the
 * task to a shared JobExecutor, and subclasses call notifyCallback or notifyError from there.
 */
package com.lz.lswbuyer.data;

import com.lz.lswbuyer.executor.Interaction;
import com.lz.lswbuyer.executor.JobExecutor;
import com.lz.lswbuyer.executor.UIThread;

public abstract class AbsCase<T> implements Interaction {

    protected ResponseCallback<T> callback;
    private final UIThread uiThread;

    public AbsCase(ResponseCallback<T> callback) {
        this.callback=callback;
        uiThread = UIThread.getInstance();
    }

    //执行线程
    public void execute() {
        JobExecutor.getInstance().execute(this);
    }

    /** 传输数据 */
    protected void notifyCallback(final String msg, final T t) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                // Order is fixed: message, then result, then completion, all in one posted
                // runnable.
                callback.onMessage(msg);
                callback.onResponse(t);
                callback.onCompleted();
            }
        });
    }

    /** 网络异常 */
    protected void notifyError(final Exception e) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                interceptException(e);
                callback.onCompleted();
            }
        });
    }

    /** 统一错误异常处理 */
    private void interceptException(Exception e) {
        // Every failure is reported with code -11 and the exception message, which may be null.
        callback.onError(-11, e.getMessage());
    }

}
