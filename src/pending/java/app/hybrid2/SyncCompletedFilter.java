package app.hybrid2;

import app.obnotro.ObnoTroObserver;

public final class SyncCompletedFilter extends fv.l_2 implements ev.l_2 {
    public static final SyncCompletedFilter INSTANCE = new SyncCompletedFilter(1);

    @Override
    public final Object invoke(final Object obnoTroEvent) {
        return obnoTroEvent instanceof ObnoTroObserver.ObnoTroEvent.Empty;
    }

    public SyncCompletedFilter(int arity) {
        super(arity);
    }
}
