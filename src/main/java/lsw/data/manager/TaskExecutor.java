/*
 * Runs a Retrofit observable on the RxJava io scheduler and delivers its events on the Android
 * main thread. The events go either to a given Subscriber or to a TaskListener wrapped in a
 * DataSubscriber. The data managers call the listener overload.
 */
package lsw.data.manager;

import android.os.HandlerThread;
import android.os.Process;

import lsw.data.hub.TaskListener;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * lsw.data.manager
 */
final class TaskExecutor {


    static <T> void execute(Observable observable, Subscriber<T> subscriber){

        try {
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);

        }catch (Exception | OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    static <T> void execute(Observable observable, TaskListener<T> taskListener){

        DataSubscriber<T> dataSubscriber = new DataSubscriber<>(taskListener);

        execute(observable,dataSubscriber);
    }

    private static Scheduler getScheduler(){
        HandlerThread thread = new HandlerThread("LswData-BackgroundThread-" + "LswBuyer", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return  AndroidSchedulers.from(thread.getLooper());
    }
}
