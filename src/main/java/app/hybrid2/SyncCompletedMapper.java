/*
 * Discards the event and returns Unit, so subscribers learn only that a sync finished.
 */
package app.hybrid2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SyncCompletedMapper extends Lambda implements Function1 {
    public static final SyncCompletedMapper INSTANCE = new SyncCompletedMapper(1);

    @Override
    public final Object invoke(final Object obnoTroEvent) {
        return Unit.INSTANCE;
    }

    public SyncCompletedMapper(int arity) {
        super(arity);
    }
}
