package app.hybrid2;

import app.obnotro.ObnoTroObserver;

import rxadapter.RxFunctionAdapter;

final public class ObnoTroSourceImpl implements ObnoTroSource {
    public final ObnoTroObserver obnoTroObserver;

    public ObnoTroSourceImpl(ObnoTroObserver obnoTroObserver) {
        fv.k_2.f(obnoTroObserver, "obnoTroObserver");
        this.obnoTroObserver = obnoTroObserver;
    }

    @Override
    public final bx.m_2<ru.n_2> observeSyncState() {
        // Only Empty events count as a completed sync, and each is mapped to a unit value.
        return obnoTroObserver.events.v(rx.internal.operators.s0_2.a_2.a)
                .q(new RxFunctionAdapter(24, SyncCompletedFilter.INSTANCE))
                .w(new RxFunctionAdapter(25, SyncCompletedMapper.INSTANCE));
    }
}
