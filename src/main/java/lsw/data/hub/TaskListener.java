/*
 * Base callback for one request: start, success with the AppResponse, error, completion and text
 * messages. Its Subscription part does nothing here: isUnSubscribed reports false and unSubscribe
 * is empty unless a subclass overrides them.
 */
package lsw.data.hub;

import lsw.data.entity.AppResponse;

public abstract class TaskListener<T> implements Subscription {

    // 开始任务
    public abstract void onStart();

    // 成功结束
    public abstract void onSuccess(AppResponse<T> result);

    // 出现错误，可根据栈踪信息判定
    public abstract void onError(Throwable e);

    // 任务完成
    public abstract void onCompleted();

    // 接收提示信息
    public abstract void onTaskMessage(String msg);

    @Override
    public boolean isUnSubscribed() {
        return false;
    }

    @Override
    public void unSubscribe() {
    }

}
