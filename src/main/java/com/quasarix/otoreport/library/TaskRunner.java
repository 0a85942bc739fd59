package com.quasarix.otoreport.library;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result to a callback on the main thread.
 */
public class TaskRunner {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TaskRunner");
        t.setDaemon(true);
        return t;
    });
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    /** A callable that throws delivers null. */
    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        EXECUTOR.execute(() -> {
            R result;
            try {
                result = callable.call();
            } catch (Exception e) {
                result = null;
            }
            R delivered = result;
            handler.post(() -> callback.onComplete(delivered));
        });
    }
}
