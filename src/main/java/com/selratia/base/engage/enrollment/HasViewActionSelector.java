/*
 * Selector with one shared instance that returns Boolean true when a StateChange carries an action
 * and false when viewAction is null; a null StateChange throws.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class HasViewActionSelector extends Lambda implements Function1 {
    public static final HasViewActionSelector instance = new HasViewActionSelector(1);

    public HasViewActionSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        StateChange stateChange = (StateChange) obj;
        Intrinsics.checkNotNullParameter(stateChange, "stateChange");
        return Boolean.valueOf(stateChange.viewAction != null);
    }
}
