/*
 * Runs work for a broadcast receiver off its calling thread. The receiver's pending result is
 * taken with goAsync, the work and the task tracker are wrapped in a callable, and that callable
 * runs as a Completable subscribed on the given scheduler. The pending result goes to the
 * doFinally step, which RxJava runs after completion, an error or disposal.
 */
package com.selratia.base.util;

import android.content.BroadcastReceiver;

import app.background.TaskCallable;
import kotlin.jvm.internal.Intrinsics;
import app.reactive.RxUtils;
import app.session.TaskTracker;
import com.selratia.base.ui.things.utils.BooleanMapper;
import kotlin.jvm.functions.Function0;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.Completable;

public final class AsyncReceiverHelper {
    public static final void subscribe(final BroadcastReceiver broadcastReceiver, final Scheduler scheduler, final TaskTracker backgroundTaskManager, final Function0 function0) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        // goAsync is only valid while onReceive is running, so this helper has to be called from
        // inside it. The receiver itself is not null-checked, unlike scheduler and
        // backgroundTaskManager.
        final BroadcastReceiver.PendingResult pendingResult = broadcastReceiver.goAsync();
        final TaskCallable taskCallable = new TaskCallable(backgroundTaskManager, function0);
        final Completable source = new CompletableFromCallable(taskCallable).subscribeOn(scheduler);
        // Finishes the pending broadcast once the task is done
        final BooleanMapper finishAction = new BooleanMapper(9, pendingResult);
        final io.reactivex.functions.Consumer noOpConsumer = Functions.emptyConsumer();
        final io.reactivex.functions.Action noOpAction = Functions.EMPTY_ACTION;
        // The empty consumer and action make the subscribe and complete hooks no-ops, so only the
        // finally step does anything.
        RxUtils.subscribeCompletable(source.doOnSubscribe(noOpConsumer).doOnComplete(noOpAction).doFinally(finishAction));
    }
}
