// Stand-in for TaskScheduler (com.silencedut.taskscheduler): runs work on a background pool and posts to the main thread.
package com.silencedut.taskscheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskScheduler {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TaskScheduler");
        t.setDaemon(true);
        return t;
    });
    private static Handler sMainHandler;

    private TaskScheduler() {
    }

    static synchronized Handler mainHandler() {
        if (sMainHandler == null) sMainHandler = new Handler(Looper.getMainLooper());
        return sMainHandler;
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static <R> void execute(Task<R> task) {
        EXECUTOR.execute(task);
    }

    public static void runOnUIThread(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }
}
