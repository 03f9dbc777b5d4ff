/*
 * Predicate over ObnoTro events that is true only for the SyncFinished singleton, judged with
 * Objects.equals.
 */
package app.engage;

import java.util.Objects;

import app.obnotro.ObnoTroObserver.Event;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsSyncSuccessFilter extends Lambda implements Function1 {

    public static final IsSyncSuccessFilter INSTANCE = new IsSyncSuccessFilter(1);

    public IsSyncSuccessFilter(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object p1) {
        // Any other argument type fails this cast; null passes it and yields false.
        Event event = (Event) p1;
        return Boolean.valueOf(Objects.equals(event, Event.SyncFinished.INSTANCE));
    }
}
