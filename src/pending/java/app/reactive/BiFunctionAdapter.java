package app.reactive;

import app.collectionutil.Intrinsics;

/**
 * The kind value is stored but has no effect on dispatch.
 */
public final class BiFunctionAdapter implements gx.g_2 {

    public final int kind;
    public final ev.p_2 function;

    public BiFunctionAdapter(ev.p_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    // Every kind forwards to the wrapped function.
    @Override
    public final Object call(Object o, Object o2) {
        Intrinsics.f(function, "$tmp0");
        return function.h(o, o2);
    }
}
