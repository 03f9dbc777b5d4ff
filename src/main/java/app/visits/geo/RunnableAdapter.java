package app.visits.geo;

import kotlin.jvm.functions.Function1;
import rx.functions.Func1;

/**
 * Adapts one of the location verification steps to Func1; kind tells the steps apart: 1 the
 * request mapper, 3 the range filter, 4 the verification mapper, 5 the permission handler.
 */
public final class RunnableAdapter implements Func1 {
    public final Object target;
    public final int kind;

    public RunnableAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call(Object obj) {
        switch (this.kind) {
            case 1:
                return ((LocationRequestMapper) this.target).invoke(obj);
            case 4:
                return ((LocationVerificationMapper) this.target).invoke(obj);
            default:
                // Kinds 3 and 5, the range filter and the Kotlin permission handler, are called as
                // plain Function1s.
                return ((Function1) this.target).invoke(obj);
        }
    }
}
