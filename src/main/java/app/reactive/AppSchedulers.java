/*
 * Supplies the app's RxJava 2 schedulers: computation for primary work, io for secondary work, and
 * a main-looper scheduler for getCache. The main-looper scheduler is built once in the static
 * initializer, which first checks whether this platform can use asynchronous messages.
 */
package app.reactive;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class AppSchedulers implements DataSourceProvider {
    /**
     * Set only by the static block below; it posts to the main looper, with asynchronous messages
     * when the probe allows them.
     */
    public static final io.reactivex.Scheduler mainThreadScheduler;
    public static final AppSchedulers INSTANCE = new AppSchedulers();

    @Override
    public final io.reactivex.Scheduler getPrimary() {
        io.reactivex.Scheduler computation = Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(computation, "computation(...)");
        return computation;
    }

    @Override
    public final io.reactivex.Scheduler getSecondary() {
        io.reactivex.Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "io(...)");
        return io;
    }

    @Override
    public final io.reactivex.Scheduler getCache() {
        return mainThreadScheduler;
    }

    static {
        Looper mainLooper = Looper.getMainLooper();
        io.reactivex.Scheduler androidScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        // Class initialization fails here when no main looper has been prepared.
        if (mainLooper == null) {
            throw new NullPointerException("looper == null");
        }
        boolean async = true;
        // Older platforms may lack asynchronous messages; probe once before using them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 and later async stays true without a probe. Below that, a missing
            // setAsynchronous throws NoSuchMethodError and turns async off. The message is only a
            // probe and goes back to the pool.
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError ignored) {
                async = false;
            }
            message.recycle();
        }
        mainThreadScheduler = io.reactivex.android.schedulers.AndroidSchedulers.from(mainLooper, async);
    }
}
