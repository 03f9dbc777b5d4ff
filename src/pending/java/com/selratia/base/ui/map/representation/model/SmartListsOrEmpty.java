package com.selratia.base.ui.map.representation.model;

/**
 * When the flag is true, delegates to the fallback supplier. When false, emits a single empty
 * list.
 */
public final class SmartListsOrEmpty extends fv.l_2 implements ev.l_2 {
    public final fv.l_2 fallback;

    public SmartListsOrEmpty(ev.a_2 fallback) {
        super(1);
        this.fallback = (fv.l_2)fallback;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean enabled = (Boolean)p1;
        fv.k_2.c(enabled);
        return enabled.booleanValue() ? (bx.m_2)((ev.a_2)this.fallback).invoke() : new rx.internal.util.f_2<>(su.s_2.m);
    }
}
