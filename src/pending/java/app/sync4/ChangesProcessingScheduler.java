package app.sync4;

import kotlin.Unit;
import disposables.SubscriptionHandle;
import app.reactive.DataSourceProvider;
import subjects.SignalSubject;
import subjects.SimpleSubject;
import app.work.WorkScheduler;

/**
 * Holds the signal raised when the changes table is modified. The subscription starts null until
 * it is assigned.
 */
public final class ChangesProcessingScheduler {

    public final SignalSubject changeSignal;

    public final WorkScheduler jobs;
    public final DataSourceProvider changeSource;
    public SubscriptionHandle subscription;

    public ChangesProcessingScheduler(final WorkScheduler jobs, final DataSourceProvider changeSource) {
        this.jobs = jobs;
        this.changeSource = changeSource;
        // Serialized so onNext may be called from several provider threads at once.
        this.changeSignal = new SimpleSubject<Unit>().serialize();
    }
}
