/*
 * Lazily creates, through a holder class, one Handler on the main Looper, so post queues any
 * Runnable to run on the Android main thread.
 */
package com.lz.lswbuyer.executor;

import android.os.Handler;
import android.os.Looper;

public class UIThread{
    private final Handler handler;

    private UIThread() {
        handler = new Handler(Looper.getMainLooper());
    }

    private static class LswHolder {
        private static final UIThread INSTANCE = new UIThread();
    }

    public static UIThread getInstance() {
        return LswHolder.INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
