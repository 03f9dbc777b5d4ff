package app.visits.geo;

import java.util.List;

/**
 * Shared instance that reduces the loaded lead list to a single element.
 */
public final class FirstLeadInfo extends fv.l_2 implements ev.l_2 {
    public static final FirstLeadInfo instance = new FirstLeadInfo(1);

    @Override
    public final Object invoke(Object obj) {
        List invoke = (List) obj;
        fv.k_2.c(invoke);
        return su.q_2.F(invoke);
    }

    public FirstLeadInfo(int arity) {
        super(arity);
    }
}
