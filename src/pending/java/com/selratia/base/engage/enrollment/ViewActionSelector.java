package com.selratia.base.engage.enrollment;

/**
 * Returns the view action of a change, which may be null.
 */
public final class ViewActionSelector extends fv.l_2 implements ev.l_2 {
    public static final ViewActionSelector instance = new ViewActionSelector(1);

    public ViewActionSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        StateChange stateChange = (StateChange) obj;
        fv.k_2.f(stateChange, "stateChange");
        return stateChange.viewAction;
    }
}
