/*
 * Manager for AsyncTaskExecInterface, handing PlatformSupportManager a
 * DefaultAsyncTaskExecInterface as the default implementation.
 */
package com.lz.lswbuyer.Rqcode.executor;

public final class AsyncTaskExecManager extends PlatformSupportManager<AsyncTaskExecInterface> {

  public AsyncTaskExecManager() {
    super(AsyncTaskExecInterface.class, new DefaultAsyncTaskExecInterface());
  }

}
