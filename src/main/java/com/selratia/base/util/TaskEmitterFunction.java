/*
 * Settles a Maybe emitter from a finished Play services Task. A non-null result becomes onSuccess,
 * a failure carrying an exception becomes onError, and a null result or a failure without one
 * becomes onComplete. OnCompleteAdapter invokes it when the task completes.
 */
package com.selratia.base.util;

import io.reactivex.MaybeEmitter;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import io.reactivex.internal.disposables.DisposableHelper;

public final class TaskEmitterFunction extends Lambda implements Function1 {
    public final Task taskThatCompletes;
    public final MaybeEmitter emitter;

    public TaskEmitterFunction(Task task, MaybeEmitter emitter) {
        super(1);
        this.taskThatCompletes = task;
        this.emitter = emitter;
    }

    @Override
    public final Object invoke(Object completedTask) {
        // The argument is only null-checked; the outcome is read from the task captured at
        // construction.
        Intrinsics.checkNotNullParameter((Task) completedTask, "it");
        Task task = this.taskThatCompletes;
        boolean success = task.isSuccessful();
        MaybeEmitter taskEmitter = this.emitter;
        if (success) {
            Object result = task.getResult();
            // A Maybe cannot carry null, so a successful task with a null result completes empty.
            if (result == null) {
                taskEmitter.onComplete();
            } else {
                // The served emitter emits at most once and releases its resource afterwards.
                taskEmitter.onSuccess(result);
            }
        } else {
            Exception exception = task.getException();
            // A canceled task is unsuccessful yet has no exception, so it ends as an empty
            // completion rather than an error.
            if (exception == null) {
                taskEmitter.onComplete();
            } else {
                taskEmitter.onError(exception);
            }
        }
        return Unit.INSTANCE;
    }
}
