package app.reactive;

import app.adapters.FunctionConsumer;

import app.collectionutil.Intrinsics;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import zt.e0_2;
import zt.r0_2;
import zt.s0_2;
import zt.v0_2;
import zt.y0_2;

public final class ObservableExtensionsKt {

    /**
     * Applies a fixed 300 ms sampling window on the given scheduler.
     */
    public static zt.g_2 sample(nt.Flowable flowable, nt.Scheduler scheduler) {
        Intrinsics.f(flowable, "<this>");
        Intrinsics.f(scheduler, "scheduler");
        return flowable.p(300L, TimeUnit.MILLISECONDS, scheduler);
    }

    /**
     * Builds a replaying connectable over the flowable, then wraps it for automatic connection
     * management. The buffer size is fixed at 1.
     */
    public static final v0_2 publishReplay(nt.Flowable flowable) {
        vt.b_2.b(1, "bufferSize");
        y0_2.f_2 bufferFactory = new y0_2.f_2<>();
        AtomicReference currentConnection = new AtomicReference<>();
        y0_2.g_2 onSubscribe = new y0_2.g_2<>(currentConnection, bufferFactory);
        st.a_2 connectable = new y0_2<>(onSubscribe, flowable, currentConnection, bufferFactory);
        // Resettable connectables are rebuilt from their source and buffer size before they are
        // wrapped.
        if (connectable instanceof s0_2) {
            s0_2 resettable = (s0_2) connectable;
            ax.a_2 source = resettable.b();
            int bufferSize = resettable.a();
            connectable = new r0_2<>(source, bufferSize);
        }
        return new v0_2<>(connectable);
    }

    /**
     * Subscribes with the given consumer. Errors go to the uncaught exception handler.
     */
    public static final gu.e_2 subscribeTo(nt.Flowable flowable, tt.Consumer consumer) {
        Intrinsics.f(flowable, "<this>");
        return (gu.e_2) flowable.C(consumer, RxUtils.INSTANCE, e0_2.INSTANCE);
    }

    /**
     * Adapts a Kotlin-style function into a consumer before subscribing.
     */
    public static final <T> qt.Disposable subscribeWith(nt.Flowable<T> flowable, final ev.Function1<? super T, ru.Unit> next) {
        return subscribeTo(flowable, new FunctionConsumer(1, next));
    }
}
