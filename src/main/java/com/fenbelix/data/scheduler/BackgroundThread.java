/*
 * A named HandlerThread at background priority. It must be started before its Looper is used.
 */
package com.fenbelix.data.scheduler;

import android.os.HandlerThread;
import android.os.Process;

/**
 * Worker thread for Store requests.
 */
public class BackgroundThread extends HandlerThread {

    public BackgroundThread() {
        super("BackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
    }
}
