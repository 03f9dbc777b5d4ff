/*
 * Holds a work scheduler, a provider and a serialized RxJava processor. requestShow pushes one
 * signal into that processor per call.
 */
package app.alarms;

import kotlin.Unit;
import app.reactive.DataSourceProvider;
import app.work.WorkScheduler;

public final class NotificationShowerTrigger {
    public final WorkScheduler source;
    public final DataSourceProvider clock;
    public final io.reactivex.processors.FlowableProcessor showRequests;
    public io.reactivex.disposables.Disposable subscription;

    public NotificationShowerTrigger(WorkScheduler source, DataSourceProvider clock) {
        this.source = source;
        this.clock = clock;
        this.showRequests = io.reactivex.processors.PublishProcessor.create().toSerialized();
    }

    /**
     * Each call emits one Unit. Only subscribers present at that moment receive it, since a
     * PublishProcessor does not replay.
     */
    public final void requestShow() {
        this.showRequests.onNext(Unit.INSTANCE);
    }
}
