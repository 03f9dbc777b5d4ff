package app.alarms;

import kotlin.Unit;
import app.reactive.DataSourceProvider;
import app.work.WorkScheduler;

public final class NotificationShowerTrigger {
    public final WorkScheduler source;
    public final DataSourceProvider clock;
    public final mu.d_2 showRequests;
    public qt.b_2 subscription;

    public NotificationShowerTrigger(WorkScheduler source, DataSourceProvider clock) {
        this.source = source;
        this.clock = clock;
        this.showRequests = new mu.c_2<>().I();
    }

    public final void requestShow() {
        this.showRequests.onNext(Unit.INSTANCE);
    }
}
