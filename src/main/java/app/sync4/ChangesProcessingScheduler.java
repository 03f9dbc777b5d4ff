/*
 * Holds the signal that content writes feed, plus the work scheduler and data source; the signal
 * is a PublishProcessor made serialized, so concurrent onNext calls are delivered one at a time
 * and late subscribers see no earlier signals.
 */
package app.sync4;

import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import app.reactive.DataSourceProvider;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import app.work.WorkScheduler;

public final class ChangesProcessingScheduler {

    public final FlowableProcessor changeSignal;

    public final WorkScheduler jobs;
    public final DataSourceProvider changeSource;
    public Disposable subscription;

    public ChangesProcessingScheduler(final WorkScheduler jobs, final DataSourceProvider changeSource) {
        this.jobs = jobs;
        this.changeSource = changeSource;
        this.changeSignal = PublishProcessor.<Unit>create().toSerialized();
    }
}
