package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.obnotro.ObnoTroObserver;


final public class ObnoTroSourceImpl implements ObnoTroSource {
    public final ObnoTroObserver obnoTroObserver;

    public ObnoTroSourceImpl(ObnoTroObserver obnoTroObserver) {
        Intrinsics.checkNotNullParameter(obnoTroObserver, "obnoTroObserver");
        this.obnoTroObserver = obnoTroObserver;
    }

    @Override
    public final rx.Observable<Unit> observeSyncState() {
        // Only SyncFinished events count as a completed sync, and each is mapped to a unit value.
        return obnoTroObserver.events.lift(rx.internal.operators.OperatorAsObservable.instance())
                .filter(event -> (Boolean) SyncCompletedFilter.INSTANCE.invoke(event))
                .map(event -> (Unit) SyncCompletedMapper.INSTANCE.invoke(event));
    }
}
