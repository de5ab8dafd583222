// Stand-in for TaskScheduler (com.silencedut.taskscheduler): work done off the main thread, its result or failure delivered on the main thread.
package com.silencedut.taskscheduler;

public abstract class Task<R> implements Runnable {

    public abstract R doInBackground() throws InterruptedException;

    public abstract void onSuccess(R result);

    public void onFail(Throwable throwable) {
    }

    @Override
    public void run() {
        try {
            final R result = doInBackground();
            TaskScheduler.runOnUIThread(() -> onSuccess(result));
        } catch (final Throwable t) {
            TaskScheduler.runOnUIThread(() -> onFail(t));
        }
    }
}
