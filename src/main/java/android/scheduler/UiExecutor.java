/*
 * Adapts an Android Handler to an Rx Scheduler. Each createWorker call yields a HandlerWorker that
 * posts actions as Handler messages. The plugin schedulers hook first decorates each action, which
 * is then wrapped in a ScheduledRunnable. That object is both the Runnable the Handler runs and
 * the Subscription returned to the caller. A worker's unsubscribe removes every message it tagged,
 * while a ScheduledRunnable's unsubscribe removes only its own posts.
 */
package android.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.Subscriptions;

import java.util.concurrent.TimeUnit;

public class UiExecutor extends Scheduler {

    public final Handler handler;

    public UiExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    public UiExecutor(Handler handler) {
        this.handler = handler;
    }

    /**
     * All workers share this executor's Handler, but each has its own flag and message token, so
     * unsubscribing one worker leaves the others' pending messages in place.
     */
    @Override public final Worker createWorker() {
        return new HandlerWorker(handler);
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public final RxAndroidSchedulersHook hook;
        /**
         * Volatile, so an unsubscribe on one thread is seen by schedule calls on another.
         */
        public volatile boolean unsubscribed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
            hook = RxAndroidPlugins.getInstance().getSchedulersHook();
        }

        @Override public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            // A worker that is already unsubscribed posts nothing and returns an
            // already-unsubscribed subscription.
            if ( unsubscribed ) {
                return Subscriptions.unsubscribed();
            }

            Action0 decoratedAction = hook.onSchedule(action);
            ScheduledRunnable scheduledAction = new ScheduledRunnable(decoratedAction, handler);
            Message message = Message.obtain(handler, scheduledAction);
            // Tagging the message with this worker lets unsubscribe() drop all of its pending messages
            message.obj = this;

            // toMillis truncates, so a sub-millisecond delay becomes 0 ms: 500 microseconds gives
            // 0, and the action runs on the next turn of the looper.
            handler.sendMessageDelayed(message, unit.toMillis(delayTime));

            // The flag is checked again after posting. An unsubscribe that ran between the first
            // check and sendMessageDelayed may have swept the queue before this message arrived,
            // so the message is removed here.
            if ( unsubscribed ) {
                handler.removeCallbacks(scheduledAction);
                return Subscriptions.unsubscribed();
            }

            return scheduledAction;
        }

        @Override public boolean isUnsubscribed() {
            return unsubscribed;
        }

        @Override public void unsubscribe() {
            unsubscribed = true;
            handler.removeCallbacksAndMessages(this);
        }
    }

    public static final class ScheduledRunnable implements Runnable, Subscription {
        public final Action0 action;
        public final Handler handler;
        public volatile boolean unsubscribed;

        public ScheduledRunnable(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override public boolean isUnsubscribed() {
            return unsubscribed;
        }

        /**
         * Exceptions from the action are not rethrown. They are wrapped in IllegalStateException
         * and given to the current thread's uncaught-exception handler. An
         * OnErrorNotImplementedException gets a message that points to the missing onError
         * handling.
         */
        @Override public void run() {
            try {
                action.call();
            } catch ( Throwable ex ) {
                Throwable _ex;
                if ( ex instanceof OnErrorNotImplementedException ) {
                    _ex = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", ex);
                } else {
                    _ex = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", ex);
                }

                RxJavaPlugins.getInstance().getErrorHandler();
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler handler1 = thread.getUncaughtExceptionHandler();
                handler1.uncaughtException(thread, _ex);
            }
        }

        /**
         * This removes only this runnable's pending posts from the Handler. An action that is
         * already running is not interrupted.
         */
        @Override public void unsubscribe() {
            unsubscribed = true;
            handler.removeCallbacks(this);
        }
    }

}
