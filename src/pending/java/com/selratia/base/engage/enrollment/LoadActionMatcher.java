package com.selratia.base.engage.enrollment;

/**
 * Returns a Boolean: true only when the change was caused by the Load singleton.
 */
public final class LoadActionMatcher extends fv.l_2 implements ev.l_2 {
    public static final LoadActionMatcher instance = new LoadActionMatcher(1);

    public LoadActionMatcher(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        StateChange stateChange = (StateChange) obj;
        fv.k_2.f(stateChange, "stateChange");
        // Null-tolerant equality, so a change with no view action gives false instead of throwing.
        return fv.k_2.a(stateChange.viewAction, ViewAction.Load.instance);
    }
}
