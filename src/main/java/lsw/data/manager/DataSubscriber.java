/*
 * Adapts an RxJava 1 Subscriber of AppResponse to a TaskListener by forwarding start, each
 * response and termination. A null listener turns every call into a no-op. Any exception thrown by
 * the listener is caught and printed, so a failing callback does not propagate into the Rx chain.
 */
package lsw.data.manager;

import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;

import rx.Subscriber;

class DataSubscriber<T> extends Subscriber<AppResponse<T>> {
    private final TaskListener<T> mTaskCallback;

    DataSubscriber(TaskListener<T> taskCallback) {
        mTaskCallback = taskCallback;
    }

    @Override
    public void onStart() {
        try {
            if (mTaskCallback != null) {
                mTaskCallback.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        try {
            if (mTaskCallback != null) {
                mTaskCallback.onCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (mTaskCallback != null) {
                mTaskCallback.onError(e);
            }
            // RxJava does not call onCompleted after onError, so it is invoked here to give the
            // listener a completion call on the error path too; if listener.onError throws, this
            // step is skipped.
            onCompleted();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onNext(AppResponse<T> response) {
        try {
            if (mTaskCallback != null) {
                // The whole AppResponse is passed to onSuccess, not just its payload.
                mTaskCallback.onSuccess(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
