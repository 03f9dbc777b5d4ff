/*
 * Maps a SyncStatus to an Observable. For each event of the owner's sync post observer, it emits
 * an ObjectSyncStatus that pairs this fixed status with the idle flag derived from the event.
 */
package app.sync4;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.engage.SyncPostObserver;
import app.reactive.CompositeAdapter;
import rx.internal.operators.OperatorAsObservable;

public final class SyncStatusMapper extends Lambda implements Function1 {
    private final SyncStatusUseCase owner;

    public SyncStatusMapper(SyncStatusUseCase syncStatusUseCase) {
        super(1);
        this.owner = syncStatusUseCase;
    }

    @Override
    public final Object invoke(Object value) {
        return invoke((SyncStatus) value);
    }

    public final rx.Observable invoke(SyncStatus syncStatus) {
        SyncPostObserver syncPostObserver = this.owner.syncPostObserver;
        // asObservable hides the source's type, and the first map turns each event into the flag
        // that SyncStatusTransform reads.
        rx.Observable observable = syncPostObserver.events.lift(OperatorAsObservable.instance()).map(new CompositeAdapter(21, SyncStateIsIdlePredicate.INSTANCE));
        return observable.map(new CompositeAdapter(22, new SyncStatusTransform(syncStatus)));
    }
}
