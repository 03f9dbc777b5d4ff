/*
 * Accepts only SyncFinished events: it returns true for them and false for anything else,
 * including null.
 */
package app.hybrid2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.obnotro.ObnoTroObserver;

public final class SyncCompletedFilter extends Lambda implements Function1 {
    public static final SyncCompletedFilter INSTANCE = new SyncCompletedFilter(1);

    @Override
    public final Object invoke(final Object obnoTroEvent) {
        return obnoTroEvent instanceof ObnoTroObserver.Event.SyncFinished;
    }

    public SyncCompletedFilter(int arity) {
        super(arity);
    }
}
