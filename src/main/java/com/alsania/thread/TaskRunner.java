/*
 * Runs BaseTasks on a shared pool of background threads and posts each result back to the main
 * thread through a Handler. An exception thrown from call() is logged, and that task gets no
 * onPostExecute. Nothing here cancels or tracks a submitted task.
 */
package com.alsania.thread;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs BaseTasks on a shared background pool and delivers each result on the main thread. A task
 * whose call() throws is logged and gets no onPostExecute.
 */
public class TaskRunner {

    public static final String MODULE = "TaskRunner";

    /**
     * The cached pool starts new threads as needed and reuses idle ones. It is static, so every
     * TaskRunner shares it.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "TaskRunner");
            // Daemon threads do not keep the JVM alive.
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread built this
     * runner.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public <R> void executeAsync(final BaseTask<R> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final R result = task.call();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null result is still delivered. An exception thrown here is not
                            // caught by the block below, because this runs later on the main
                            // thread.
                            task.onPostExecute(result);
                        }
                    });
                } catch (Exception e) {
                    Log.e(MODULE, "executeAsync, Exception Occurs " + e);
                }
            }
        });
    } // --- executeAsync()
}
