/*
 * Keeps at most one registered TimeoutTask and callback per work id in two maps, all accessed
 * under lock. schedule replaces any earlier registration for the id and posts the new task to a
 * Handler with a fixed delay. When the task runs, it removes the id's entries and calls the
 * callback. cancel drops both entries without touching the Handler queue.
 */
package app.work2;

import android.os.Handler;

import app.onboarding.MultiCallback;
import androidx.work.Logger;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.HashMap;
import java.util.Objects;

public final class WorkTimer {

    public final MultiCallback configuration;
    public final HashMap timeouts;
    /**
     * A callback entry exists only while timeouts holds an entry for the same id, since the two
     * are put and removed together.
     */
    public final HashMap callbacks;
    public final Object lock;

    static {
        Logger.tagWithPrefix("WorkTimer");
    }

    public WorkTimer(MultiCallback runnableScheduler) {
        this.timeouts = new HashMap();
        this.callbacks = new HashMap();
        this.lock = new Object();
        this.configuration = runnableScheduler;
    }

    public final void schedule(WorkGenerationalId id, TimeoutCallback timeoutCallback) {
        WorkTimer.TimeoutTask timeoutTask;
        Object monitor = this.lock;
        synchronized (monitor) {
            Logger settings = Logger.get();
            Objects.toString(id);
            settings.getClass();
            // Clears any earlier entries for the id first; the monitor is reentrant, so calling
            // cancel while holding lock does not block.
            this.cancel(id);
            timeoutTask = new TimeoutTask(this, id);
            this.timeouts.put(id, timeoutTask);
            this.callbacks.put(id, timeoutCallback);
            // The timer fires after ten minutes
            ((Handler) this.configuration.delegate).postDelayed(timeoutTask, 600000L);
        }

    }

    public final void cancel(WorkGenerationalId id) {
        WorkTimer.TimeoutTask timeoutTask;
        Object monitor = this.lock;
        synchronized (monitor) {
            timeoutTask = (WorkTimer.TimeoutTask) this.timeouts.remove(id);
            // The callback is removed only when a task was registered, so an unknown id changes
            // nothing.
            if (timeoutTask != null) {
                Logger settings = Logger.get();
                Objects.toString(id);
                settings.getClass();
                this.callbacks.remove(id);
            }
        }
    }

    public interface TimeoutCallback {
        void onTimeout(WorkGenerationalId id);
    }


    public static final class TimeoutTask implements Runnable {
        public final WorkTimer timer;
        public final WorkGenerationalId workId;

        public TimeoutTask(WorkTimer timer, WorkGenerationalId workId) {
            super();
            this.timer = timer;
            this.workId = workId;
        }

        @Override
        public final void run() {
            Object monitor = this.timer.lock;
            synchronized (monitor) {
                // Removing the entry under the lock means each registration's callback runs at
                // most once. The callback runs while the lock is held, so other threads' schedule
                // and cancel calls wait until it returns.
                if ((WorkTimer.TimeoutTask) this.timer.timeouts.remove(this.workId) != null) {
                    WorkTimer.TimeoutCallback callback = (WorkTimer.TimeoutCallback) this.timer.callbacks.remove(this.workId);
                    if (callback != null) {
                        callback.onTimeout(this.workId);
                    }
                } else {
                    Logger settings = Logger.get();
                    this.workId.toString();
                    settings.getClass();
                }
            }
        }
    }
}
