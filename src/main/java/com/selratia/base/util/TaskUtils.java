/*
 * Converts Play services Tasks into RxJava Maybes and blocks on a Task with a five-minute limit. A
 * task that has already finished becomes a ready-made Maybe at once. An unfinished one becomes a
 * MaybeCreate whose subscribe logic, a CallbackDispatcher, is given the background scheduler and
 * the task.
 */
package com.selratia.base.util;

import java.util.concurrent.TimeUnit;

import app.dispatch.CallbackDispatcher;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeError;
import io.reactivex.internal.operators.maybe.MaybeJust;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;

import org.joda.time.Duration;
import org.joda.time.base.BaseDuration;

public final class TaskUtils {

    public static final <T> Maybe<T> toObservable(Task<T> taskThatCompletes, Scheduler backgroundScheduler) {
        if (!taskThatCompletes.isComplete()) {
            // For a pending task the Maybe is lazy: nothing runs until a subscriber arrives.
            CallbackDispatcher dispatcher = new CallbackDispatcher(12, backgroundScheduler, taskThatCompletes);
            return new MaybeCreate<>(dispatcher);
        }
        if (!taskThatCompletes.isSuccessful()) {
            Exception n = taskThatCompletes.getException();
            // A failed or canceled task without an exception gives an empty Maybe.
            return n != null ? new MaybeError<>(n) : (Maybe<T>) (Maybe) MaybeEmpty.INSTANCE;
        }
        T k = taskThatCompletes.getResult();
        // Maybe forbids null values, so a null result also gives an empty Maybe.
        return k != null ? new MaybeJust<>(k) : (Maybe<T>) (Maybe) MaybeEmpty.INSTANCE;
    }

    /**
     * The config loader's name for toObservable.
     */
    public static final <T> Maybe<T> fromTask(Task<T> taskThatCompletes, Scheduler backgroundScheduler) {
        return toObservable(taskThatCompletes, backgroundScheduler);
    }

    public static Object await(Task task) {
        try {
            BaseDuration lVar = Duration.standardMinutes(5L);
            Intrinsics.checkNotNullExpressionValue(lVar, "standardMinutes(...)");
            // Blocks the calling thread for up to 300000 ms; Play services rejects this call on
            // the main thread with IllegalStateException.
            return Tasks.await(task, lVar.getMillis(), TimeUnit.MILLISECONDS);
        } catch (Throwable throwable) {
            // Every throwable, checked ones such as ExecutionException or TimeoutException
            // included, is rethrown unchanged; the throw keyword satisfies the compiler because
            // rethrow never returns.
            throw rethrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and erasure removes the cast at
        // runtime, so the original exception propagates as is.
        throw (T) thrown;
    }
}
