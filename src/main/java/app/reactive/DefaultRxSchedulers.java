/*
 * A singleton set of RxJava 1 schedulers, filled once in a static initializer. The background
 * scheduler is the io pool and the UI executor is the Android main thread. Each getter just
 * returns its static field.
 */
package app.reactive;

import kotlin.jvm.internal.Intrinsics;

/**
 * Note that getMainScheduler returns the computation scheduler. The main thread is exposed through
 * getUiExecutor.
 */
public final class DefaultRxSchedulers implements RxSchedulers {
    public static final rx.Scheduler ioScheduler;
    public static final rx.Scheduler mainThreadScheduler;
    public static final rx.Scheduler computationScheduler;
    /**
     * INSTANCE is created before the static block assigns the schedulers. This order is harmless
     * because the default constructor reads no field, and each getter reads its field only when
     * called.
     */
    public static final DefaultRxSchedulers INSTANCE = new DefaultRxSchedulers();

    @Override
    public final rx.Scheduler getMainScheduler() {
        return computationScheduler;
    }

    @Override
    public final rx.Scheduler getBackgroundScheduler() {
        return ioScheduler;
    }

    @Override
    public final rx.Scheduler getUiExecutor() {
        return mainThreadScheduler;
    }

    static {
        // Each scheduler is null-checked as it is fetched. A null from the library therefore fails
        // class loading here rather than at first use.
        rx.Scheduler io = rx.schedulers.Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "io(...)");
        ioScheduler = io;
        rx.Scheduler mainThread = rx.android.schedulers.AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread(...)");
        mainThreadScheduler = mainThread;
        rx.Scheduler computation = rx.schedulers.Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(computation, "computation(...)");
        computationScheduler = computation;
    }
}
