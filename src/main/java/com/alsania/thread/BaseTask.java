/*
 * Base for jobs that TaskRunner runs: call() computes the result off the main thread, and
 * onPostExecute(), which does nothing unless overridden, receives it on the main thread.
 */
package com.alsania.thread;

import java.util.concurrent.Callable;

/**
 * A background job for TaskRunner: call() runs off the main thread and its result is handed to
 * onPostExecute() on the main thread.
 */
public abstract class BaseTask<R> implements Callable<R> {

    @Override
    public abstract R call() throws Exception;

    /** Runs on the main thread with the result of call(). */
    public void onPostExecute(R result) {
    }
}
