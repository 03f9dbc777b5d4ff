package com.selratia.base.engage.enrollment;

/**
 * Maps a state change to its steps state, for streams that only need the state half of the pair.
 */
public final class StateSelector extends fv.l_2 implements ev.l_2 {
    public static final StateSelector instance = new StateSelector(1);

    public StateSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if anything other than a StateChange is passed.
        StateChange stateChange = (StateChange) obj;
        fv.k_2.f(stateChange, "stateChange");
        return stateChange.state;
    }
}
