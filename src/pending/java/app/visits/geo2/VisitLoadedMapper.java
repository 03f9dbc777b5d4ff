package app.visits.geo2;

import ev.p_2;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import ui.callbacks.MilaTroData;

/**
 * Two-argument function that ignores its first argument and turns the second, an Integer index,
 * into a Selected view event.
 */
public final class VisitLoadedMapper extends l_2 implements p_2 {

    public static final VisitLoadedMapper instance;

    static  {
        instance = new VisitLoadedMapper(2);
    }

    public VisitLoadedMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object h(Object unit, Object value) {
        Integer index = (Integer) value;
        // Checks the index before it is unboxed into the event.
        k_2.c(index);
        return new MilaTroData.ViewEvent.Selected(index);
    }
}
