package app.sync4;

import app.engage.SyncPostObserver;
import app.reactive.CompositeAdapter;
import rx.internal.operators.s0_2;

final class SyncStatusMapper extends fv.l_2 implements ev.l_2 {
    private final SyncStatusUseCase owner;

    public SyncStatusMapper(SyncStatusUseCase syncStatusUseCase) {
        super(1);
        this.owner = syncStatusUseCase;
    }

    @Override
    public final Object invoke(Object value) {
        return invoke((SyncStatus) value);
    }

    /**
     * Emits the given status again with the idle flag every time the observer sends a sync event.
     */
    public final bx.m_2 invoke(SyncStatus syncStatus) {
        SyncPostObserver syncPostObserver = this.owner.syncPostObserver;
        bx.m_2 observable = syncPostObserver.events.v(s0_2.a_2.a).w(new CompositeAdapter(21, SyncStateIsIdlePredicate.INSTANCE));
        return observable.w(new CompositeAdapter(22, new SyncStatusTransform(syncStatus)));
    }
}
