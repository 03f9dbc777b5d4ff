package com.selratia.base.engage.enrollment;

/**
 * Returns a Boolean telling whether the change carries a view action; the first state may have
 * none.
 */
public final class HasViewActionSelector extends fv.l_2 implements ev.l_2 {
    public static final HasViewActionSelector instance = new HasViewActionSelector(1);

    public HasViewActionSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        StateChange stateChange = (StateChange) obj;
        fv.k_2.f(stateChange, "stateChange");
        return Boolean.valueOf(stateChange.viewAction != null);
    }
}
