/*
 * Process-wide queue holding at most one visible and one waiting snackbar, each identified by a
 * weakly held Listener. show records a request as next and asks the current snackbar to dismiss
 * itself; next is promoted only once onDismissed reports the current one gone. onShown starts the
 * timeout, and pauseTimeout and restoreTimeout stop and restart it. Timeout messages are keyed by
 * their record, so removing callbacks for one record cancels only that record's timer. Every
 * public state change runs under lock.
 */
package com.selratia.base.widget.snackbar;

import android.os.Handler;
import android.os.Looper;

import app.notifications.MessageCallback;

import java.lang.ref.WeakReference;

public final class SnackbarController {
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    public static SnackbarController instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(1, this));
    /**
     * Snackbar on screen, or null when nothing is showing.
     */
    public SnackbarRecord currentSnackbar;
    /**
     * At most one waiting snackbar; a newer request from a different listener replaces it.
     */
    public SnackbarRecord nextSnackbar;

    public interface Listener {
        void show();

        void dismiss(int event);
    }

    public static final class SnackbarRecord {
        /**
         * Weak, so this singleton does not keep a snackbar reachable; once the reference is
         * cleared, the record acts as gone.
         */
        public final WeakReference<Listener> listener;
        public int duration;
        public boolean paused;

        public SnackbarRecord(int duration, Listener listener) {
            this.listener = new WeakReference<>(listener);
            this.duration = duration;
        }

        /**
         * Compares by identity; a null argument or a cleared reference never matches.
         */
        public final boolean isSnackbar(Listener other) {
            return other != null && listener.get() == other;
        }
    }

    public static SnackbarController getInstance() {
        if (instance == null) {
            instance = new SnackbarController();
        }
        return instance;
    }

    public final void show(int duration, Listener listener) {
        synchronized (lock) {
            // Showing the current snackbar again only replaces its duration and restarts its timer
            // from zero.
            if (isCurrent(listener)) {
                currentSnackbar.duration = duration;
                handler.removeCallbacksAndMessages(currentSnackbar);
                scheduleTimeout(currentSnackbar);
                return;
            }
            if (isNext(listener)) {
                nextSnackbar.duration = duration;
            } else {
                nextSnackbar = new SnackbarRecord(duration, listener);
            }
            // A live current snackbar is asked to dismiss with event 4, and next then waits for
            // onDismissed. If the current listener was collected, cancelSnackbar returns false and
            // next is shown at once.
            if (currentSnackbar != null && cancelSnackbar(currentSnackbar, 4)) {
                return;
            }
            currentSnackbar = null;
            showNextSnackbar();
        }
    }

    public final void dismiss(Listener listener, int event) {
        synchronized (lock) {
            if (isCurrent(listener)) {
                cancelSnackbar(currentSnackbar, event);
            } else if (isNext(listener)) {
                cancelSnackbar(nextSnackbar, event);
            }
        }
    }

    /**
     * Only the current snackbar's dismissal promotes next; reports for any other listener are
     * ignored.
     */
    public final void onDismissed(Listener listener) {
        synchronized (lock) {
            if (isCurrent(listener)) {
                currentSnackbar = null;
                if (nextSnackbar != null) {
                    showNextSnackbar();
                }
            }
        }
    }

    public final void onShown(Listener listener) {
        synchronized (lock) {
            if (isCurrent(listener)) {
                scheduleTimeout(currentSnackbar);
            }
        }
    }

    public final void pauseTimeout(Listener listener) {
        synchronized (lock) {
            // The paused flag stops repeated drag events from pausing twice, and stops
            // restoreTimeout from restarting a timer that was never stopped.
            if (isCurrent(listener) && !currentSnackbar.paused) {
                currentSnackbar.paused = true;
                handler.removeCallbacksAndMessages(currentSnackbar);
            }
        }
    }

    public final void restoreTimeout(Listener listener) {
        synchronized (lock) {
            if (isCurrent(listener) && currentSnackbar.paused) {
                currentSnackbar.paused = false;
                scheduleTimeout(currentSnackbar);
            }
        }
    }

    public final boolean isCurrentOrNext(Listener listener) {
        synchronized (lock) {
            return isCurrent(listener) || isNext(listener);
        }
    }

    /**
     * Returns false and does nothing when the listener was already collected; otherwise drops its
     * pending timeout and asks it to dismiss. show and dismiss call this while holding lock.
     */
    public final boolean cancelSnackbar(SnackbarRecord record, int event) {
        Listener listener = record.listener.get();
        if (listener == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        listener.dismiss(event);
        return true;
    }

    /**
     * next is moved into current before show is called, so the listener already counts as current.
     * A collected listener leaves nothing on screen.
     */
    private void showNextSnackbar() {
        if (nextSnackbar != null) {
            currentSnackbar = nextSnackbar;
            nextSnackbar = null;
            Listener listener = currentSnackbar.listener.get();
            if (listener != null) {
                listener.show();
            } else {
                currentSnackbar = null;
            }
        }
    }

    private boolean isCurrent(Listener listener) {
        return currentSnackbar != null && currentSnackbar.isSnackbar(listener);
    }

    private boolean isNext(Listener listener) {
        return nextSnackbar != null && nextSnackbar.isSnackbar(listener);
    }

    /**
     * -2 never times out, a positive duration is used as milliseconds, and -1 maps to 1500 ms;
     * anything else, for example 0, waits 2750 ms. Any earlier timer for the same record is
     * removed, so only one timeout is pending.
     */
    private void scheduleTimeout(SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        int timeout = 2750;
        if (record.duration > 0) {
            timeout = record.duration;
        } else if (record.duration == -1) {
            timeout = 1500;
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(handler.obtainMessage(0, record), timeout);
    }
}
