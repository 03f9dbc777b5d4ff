package app.rx;

/**
 * The scheduler that working-list edits are read and written on: rx's io scheduler, as the work is
 * disk work.
 */
public final class SchedulerProvider {
    public static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public final rx.Scheduler scheduler = rx.schedulers.Schedulers.io();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }
}
