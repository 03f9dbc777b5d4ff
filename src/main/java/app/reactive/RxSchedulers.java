/*
 * Declares three RxJava 1 schedulers: background, main and UI executor.
 */
package app.reactive;

public interface RxSchedulers {
    rx.Scheduler getBackgroundScheduler();
    rx.Scheduler getMainScheduler();
    rx.Scheduler getUiExecutor();
}
