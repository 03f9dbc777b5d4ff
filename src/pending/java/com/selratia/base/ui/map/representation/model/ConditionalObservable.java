package com.selratia.base.ui.map.representation.model;

/**
 * Given a true match, emits the fixed value once. Given false, invokes the fallback supplier. A
 * null match flag fails the check.
 */
public final class ConditionalObservable extends fv.l_2 implements ev.l_2 {
    public final Object value;
    public final fv.l_2 fallback;

    public ConditionalObservable(Object value, ev.a_2 fallback) {
        super(1);
        this.value = value;
        this.fallback = (fv.l_2)fallback;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean hasMatch = (Boolean)p1;
        fv.k_2.c(hasMatch);
        return hasMatch.booleanValue() ? new rx.internal.util.f_2<>(this.value) : (bx.m_2)((ev.a_2)this.fallback).invoke();
    }
}
