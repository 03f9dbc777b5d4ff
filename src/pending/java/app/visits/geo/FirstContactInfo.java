package app.visits.geo;

import java.util.List;

public final class FirstContactInfo extends fv.l_2 implements ev.l_2 {
    public static final FirstContactInfo instance = new FirstContactInfo(1);

    @Override
    public final Object invoke(Object obj) {
        List invoke = (List) obj;
        fv.k_2.c(invoke);
        return su.q_2.F(invoke);
    }

    public FirstContactInfo(int arity) {
        super(arity);
    }
}
