/*
 * Selector with one shared instance that returns the SequenceStepsState held by a StateChange; a
 * null StateChange throws.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class StateSelector extends Lambda implements Function1 {
    public static final StateSelector instance = new StateSelector(1);

    public StateSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        StateChange stateChange = (StateChange) obj;
        Intrinsics.checkNotNullParameter(stateChange, "stateChange");
        return stateChange.state;
    }
}
