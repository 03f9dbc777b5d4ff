package app.reactive;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.chat.ChatDetailsFunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.flowable.FlowablePublishAlt;
import io.reactivex.internal.operators.flowable.FlowablePublishClassic;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.internal.operators.flowable.FlowableReplay;

public final class ObservableExtensionsKt {

    /**
     * Applies a fixed 300 ms sampling window on the given scheduler.
     */
    public static io.reactivex.Flowable sample(io.reactivex.Flowable flowable, io.reactivex.Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        return flowable.debounce(300L, TimeUnit.MILLISECONDS, scheduler);
    }

    /**
     * Builds a replaying connectable over the flowable, then wraps it for automatic connection
     * management. The buffer size is fixed at 1.
     */
    public static final FlowableRefCount publishReplay(io.reactivex.Flowable flowable) {
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(1, "bufferSize");
        io.reactivex.flowables.ConnectableFlowable connectable = FlowableReplay.create(flowable, 1);
        // Resettable connectables are rebuilt from their source and buffer size before they are
        // wrapped.
        if (connectable instanceof FlowablePublishClassic) {
            FlowablePublishClassic resettable = (FlowablePublishClassic) connectable;
            org.reactivestreams.Publisher source = resettable.publishSource();
            int bufferSize = resettable.publishBufferSize();
            connectable = new FlowablePublishAlt<>(source, bufferSize);
        }
        return new FlowableRefCount<>(connectable);
    }

    /**
     * Subscribes with the given consumer. Errors go to the uncaught exception handler.
     */
    public static final io.reactivex.disposables.Disposable subscribeTo(io.reactivex.Flowable flowable, io.reactivex.functions.Consumer consumer) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        return flowable.subscribe(consumer, RxUtils.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    /**
     * Adapts a Kotlin-style function into a consumer before subscribing.
     */
    public static final <T> io.reactivex.disposables.Disposable subscribeWith(io.reactivex.Flowable<T> flowable, final Function1<? super T, Unit> next) {
        return subscribeTo(flowable, new ChatDetailsFunctionAdapter(1, next));
    }

    /**
     * The callers' name for ObservableExtensionsKt2.shareLatest on a v1 observable.
     */
    public static final <T> rx.Observable<T> shareLatest(rx.Observable<T> observable) {
        return ObservableExtensionsKt2.shareLatest(observable);
    }

    /**
     * The callers' name for publishReplay: one upstream subscription, the latest value replayed.
     */
    public static final io.reactivex.Flowable shareLatest(io.reactivex.Flowable flowable) {
        return publishReplay(flowable);
    }

    /**
     * The callers' name for sample: the 300 ms debounce of typed input.
     */
    public static final io.reactivex.Flowable debounceInput(io.reactivex.Flowable flowable, io.reactivex.Scheduler scheduler) {
        return sample(flowable, scheduler);
    }

    /**
     * The callers' names for subscribeTo.
     */
    public static final io.reactivex.disposables.Disposable subscribeSafely(io.reactivex.Flowable flowable, io.reactivex.functions.Consumer consumer) {
        return subscribeTo(flowable, consumer);
    }

    public static final io.reactivex.disposables.Disposable subscribe(io.reactivex.Flowable flowable, io.reactivex.functions.Consumer consumer) {
        return subscribeTo(flowable, consumer);
    }

    /**
     * Subscribes the function to each item of the observable. Errors go to the uncaught exception
     * handler, as in subscribeTo.
     */
    public static final <T> io.reactivex.disposables.Disposable subscribeConsumer(io.reactivex.Observable<T> observable, final Function1<? super T, Unit> next) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        return observable.subscribe(next::invoke, RxUtils.INSTANCE);
    }

    /**
     * The values of the present optionals, in order; absent ones are dropped.
     */
    public static final io.reactivex.Flowable filterPresent(io.reactivex.Flowable flowable) {
        return flowable.filter(value -> ((com.google.common.base.Optional) value).isPresent())
                .map(value -> ((com.google.common.base.Optional) value).get());
    }
}
