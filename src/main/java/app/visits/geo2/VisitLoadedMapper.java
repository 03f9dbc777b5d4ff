package app.visits.geo2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.callbacks.MilaTroData;

/**
 * Two-argument function that ignores its first argument and turns the second, an Integer index,
 * into a MentionAdded view event.
 */
public final class VisitLoadedMapper extends Lambda implements Function2 {

    public static final VisitLoadedMapper INSTANCE;

    static  {
        INSTANCE = new VisitLoadedMapper(2);
    }

    public VisitLoadedMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object unit, Object value) {
        Integer index = (Integer) value;
        // Checks the index before it is unboxed into the event.
        Intrinsics.checkNotNull(index);
        return new MilaTroData.ViewEvent.MentionAdded(index);
    }
}
