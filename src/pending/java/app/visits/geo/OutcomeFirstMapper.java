package app.visits.geo;

import java.util.List;

/**
 * Shared stateless instance with arity 1. invoke casts its argument to List before passing it on.
 */
public final class OutcomeFirstMapper extends fv.l_2 implements ev.l_2 {
    public static final OutcomeFirstMapper instance = new OutcomeFirstMapper(1);

    @Override
    public final Object invoke(Object obj) {
        List invoke = (List) obj;
        fv.k_2.c(invoke);
        return su.q_2.X(invoke);
    }

    public OutcomeFirstMapper(int arity) {
        super(arity);
    }
}
