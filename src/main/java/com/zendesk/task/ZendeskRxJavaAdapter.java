/*
 * Turns a ZendeskTask into an RxJava 1 Completable, Observable or Single. On each subscription it
 * creates a fresh CancellationSignal and hooks it to the emitter through RxCancelable, so
 * unsubscribing cancels the task. It then runs the task with the blocking execute(signal) and maps
 * the returned value or thrown exception onto the emitter.
 */
package com.zendesk.task;

import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.ZendeskTask;

import rx.Completable;
import rx.CompletableEmitter;
import rx.Emitter;
import rx.Observable;
import rx.Single;
import rx.SingleEmitter;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.internal.operators.CompletableFromEmitter;
import rx.internal.operators.SingleFromEmitter;

public class ZendeskRxJavaAdapter {

    /**
     * The task's result is discarded; subscribers see only completion or the error.
     */
    public static Completable toCompletable(final ZendeskTask<?> zendeskTask) {
        return Completable.create(new CompletableFromEmitter(new Action1<CompletableEmitter>() {
            @Override
            public void call(final CompletableEmitter completableEmitter) {
                final CancellationSignal cancellationSignal = CancellationSignal.create();
                // The cancellation is attached before execute, so an unsubscribe while the task is
                // running reaches the signal.
                completableEmitter.setCancellation(new RxCancelable(cancellationSignal));
                try {
                    zendeskTask.execute(cancellationSignal);
                    completableEmitter.onCompleted();
                } catch (Exception e) {
                    completableEmitter.onError(e);
                }
            }
        }));
    }

    public static <T> Observable<T> toObservable(final ZendeskTask<T> zendeskTask) {
        // Emits exactly one value and then completes, so no backpressure buffering is requested.
        return Observable.create(new Action1<Emitter<T>>() {
            @Override
            public void call(final Emitter<T> emitter) {
                final CancellationSignal cancellationSignal = CancellationSignal.create();
                emitter.setCancellation(new RxCancelable(cancellationSignal));
                try {
                    emitter.onNext(zendeskTask.execute(cancellationSignal));
                    emitter.onCompleted();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, Emitter.BackpressureMode.NONE);
    }

    public static <T> Single<T> toSingle(final ZendeskTask<T> zendeskTask) {
        // onSuccess and onError are both terminal, so each subscription ends with one value or one
        // error.
        SingleFromEmitter<T> onSubscribe = new SingleFromEmitter<>(new Action1<SingleEmitter<T>>() {
            @Override
            public void call(final SingleEmitter<T> emitter) {
                final CancellationSignal cancellationSignal = CancellationSignal.create();
                emitter.setCancellation(new RxCancelable(cancellationSignal));
                try {
                    emitter.onSuccess(zendeskTask.execute(cancellationSignal));
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
        return Single.create(onSubscribe);
    }

    /**
     * Adapts Rx's Cancellable to the task's CancellationSignal; one instance is tied to each
     * subscription's signal.
     */
    public static final class RxCancelable implements Cancellable {
        private final CancellationSignal cancellationSignal;

        private RxCancelable(final CancellationSignal cancellationSignal) {
            this.cancellationSignal = cancellationSignal;
        }

        @Override
        public void cancel() throws Exception {
            cancellationSignal.cancel();
        }
    }
}
