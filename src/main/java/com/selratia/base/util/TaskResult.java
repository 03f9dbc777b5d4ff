/*
 * Holds either a task's result or the exception it failed with; failed tells them apart, since a
 * null result can also be a success.
 */
package com.selratia.base.util;

public final class TaskResult<TResult> {

    public final TResult result;
    public final Exception exception;
    public final boolean failed;

    public TaskResult(TResult result) {
        this.result = result;
        this.exception = null;
        this.failed = false;
    }

    public TaskResult(Exception exception) {
        this.result = null;
        this.exception = exception;
        this.failed = true;
    }

    public final TResult getResult() {
        return result;
    }
}
