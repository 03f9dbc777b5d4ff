package com.selratia.base.util;

/**
 * Two-argument function returning whether its arguments are equal.
 */
public final class EqualsFunction extends fv.l_2 implements ev.p_2 {
    public static final EqualsFunction INSTANCE = new EqualsFunction(2);

    public EqualsFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object h(Object first, Object second) {
        return fv.k_2.a(first, second);
    }
}
