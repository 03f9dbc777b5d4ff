/*
 * Selector with one shared instance that returns the possibly null ViewAction held by a
 * StateChange; a null StateChange throws.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ViewActionSelector extends Lambda implements Function1 {
    public static final ViewActionSelector instance = new ViewActionSelector(1);

    public ViewActionSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        StateChange stateChange = (StateChange) obj;
        Intrinsics.checkNotNullParameter(stateChange, "stateChange");
        return stateChange.viewAction;
    }
}
