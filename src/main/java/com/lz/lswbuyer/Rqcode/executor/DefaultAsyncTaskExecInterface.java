/*
 * Default AsyncTaskExecInterface; as with any AsyncTask, a given task can be executed only once.
 */
package com.lz.lswbuyer.Rqcode.executor;

import android.os.AsyncTask;

/**
 * Runs each task on the shared thread pool, so several tasks can run at once.
 */
final class DefaultAsyncTaskExecInterface implements AsyncTaskExecInterface {
  @Override
  public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
  }
}
