/*
 * Groups a record loader factory, schedulers and a sync check with a BehaviorSubject created fresh
 * for each instance, which replays its latest value to new subscribers and starts empty.
 */
package app.sync4;

import kotlin.Unit;
import app.engage.SyncCheck;
import rx.subjects.BehaviorSubject;
import app.reactive.RxSchedulers;

public final class ChangesProcessingContext {

    public final RecordLoaderFactory changesSource;
    public final RxSchedulers schemaCache;
    public final SyncCheck changeLog;
    public final BehaviorSubject<Unit> resultSubject;

    public ChangesProcessingContext(final RecordLoaderFactory changesSource, final RxSchedulers schemaCache, final SyncCheck changeLog)
    {
        this.changesSource = changesSource;
        this.schemaCache = schemaCache;
        this.changeLog = changeLog;
        this.resultSubject = BehaviorSubject.create();
    }

}
