/*
 * Holds the worker for runTimed, which calls performWork through the worker field directly instead
 * of through invoke; invoke returns performWork's result as an Object.
 */
package com.selratia.base.work;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Wraps a worker's performWork as a no-argument function.
 */
public final class RunWorkAction extends Lambda implements Function0 {
    public final BaseWorker worker;

    public RunWorkAction(BaseWorker baseWorker) {
        super(0);
        this.worker = baseWorker;
    }

    @Override
    public final Object invoke() {
        return this.worker.performWork();
    }
}
