/*
 * Holds the call-log listeners, a change source and a reporter, and creates Rx schedulers that run
 * on a dedicated background thread whose uncaught exceptions go to a CrashConsumingReporter.
 */
package app.calllog;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.analytics.GatheringReporter;
import app.crashreport.CrashConsumingReporter;
import com.google.common.collect.ImmutableSet;

public final class CrashReportScheduler {

    public final ChangeSource changeSource;
    public final GatheringReporter reporter;
    public final ImmutableSet<CallLogListener> listeners;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Looper of the most recently created scheduler thread; it stays null until
     * createCrashScheduler runs.
     */
    public Looper looper;

    public CrashReportScheduler(ImmutableSet<CallLogListener> listeners, ChangeSource changeSource, GatheringReporter reporter) {
        this.changeSource = changeSource;
        this.reporter = reporter;
        this.listeners = ImmutableSet.copyOf(listeners);
    }

    /**
     * Each call starts a new HandlerThread and overwrites looper with that thread's looper;
     * getLooper waits until the thread has prepared it. The main-looper comparison throws
     * IllegalStateException so that crash consumption never runs on the main thread.
     */
    public rx.android.schedulers.HandlerScheduler createCrashScheduler() {
        final HandlerThread crashesConsumingHandlerThread = new HandlerThread("CrashesConsumingHandlerScheduler");
        crashesConsumingHandlerThread.start();
        if (Intrinsics.areEqual(Looper.getMainLooper(), crashesConsumingHandlerThread.getLooper())) {
            throw new IllegalStateException("Crash consuming exception reporter should not be used from the main thread");
        }
        crashesConsumingHandlerThread.setUncaughtExceptionHandler(new CrashConsumingReporter());
        looper = crashesConsumingHandlerThread.getLooper();
        Handler handler = new Handler(looper);
        return rx.android.schedulers.HandlerScheduler.from(handler);
    }
}
