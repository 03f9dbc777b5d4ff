/*
 * Holds the work scheduler and clock it is given, plus a serialized PublishProcessor of change
 * signals that may take onNext from several threads.
 */
package notificationqueue;

import app.reactive.DataSourceProvider;
import app.work.WorkScheduler;

public final class NotificationsChangesQueue {
    public final WorkScheduler workScheduler;
    public final DataSourceProvider clock;
    public final io.reactivex.processors.FlowableProcessor changes;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public io.reactivex.disposables.Disposable subscription;

    public NotificationsChangesQueue(WorkScheduler workScheduler, DataSourceProvider clock) {
        this.workScheduler = workScheduler;
        this.clock = clock;
        this.changes = io.reactivex.processors.PublishProcessor.create().toSerialized();
    }
}
