package com.selratia.base.ui.settings.callsandtext;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

/**
 * A function of arity 1 that returns its Boolean argument unchanged. The k_2.f check rejects a
 * null input.
 */
public final class BooleanIdentity extends l_2 implements ev.l_2 {
    public static final BooleanIdentity INSTANCE = new BooleanIdentity(1);

    public BooleanIdentity(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Boolean value = (Boolean) o;
        k_2.f(value, "it");
        return value;
    }
}
