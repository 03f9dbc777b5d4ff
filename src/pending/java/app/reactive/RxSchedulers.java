package app.reactive;

import kotlin.jvm.internal.Intrinsics;

/**
 * Note that getMainScheduler returns the computation scheduler. The main thread is exposed through
 * getUiExecutor.
 */
public final class RxSchedulers implements AppSchedulers2 {
    public static final ix.c_2 ioScheduler;
    public static final ex.c_2 mainThreadScheduler;
    public static final ix.d_2 computationScheduler;
    public static final RxSchedulers INSTANCE = new RxSchedulers();

    @Override
    public final ix.d_2 getMainScheduler() {
        return computationScheduler;
    }

    @Override
    public final ix.c_2 getBackgroundScheduler() {
        return ioScheduler;
    }

    @Override
    public final ex.c_2 getUiExecutor() {
        return mainThreadScheduler;
    }

    static {
        ix.c_2 io = ox.Schedulers.a().b;
        Intrinsics.checkNotNullExpressionValue(io, "io(...)");
        ioScheduler = io;
        ex.c_2 mainThread = ex.a_2.a();
        Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread(...)");
        mainThreadScheduler = mainThread;
        ix.d_2 computation = ox.Schedulers.a().a;
        Intrinsics.checkNotNullExpressionValue(computation, "computation(...)");
        computationScheduler = computation;
    }
}
