/*
 * Returns, as a boxed Boolean, whether a StateChange's action equals the Load singleton; a null
 * action gives false and a null StateChange throws.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LoadActionMatcher extends Lambda implements Function1 {
    public static final LoadActionMatcher instance = new LoadActionMatcher(1);

    public LoadActionMatcher(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        StateChange stateChange = (StateChange) obj;
        Intrinsics.checkNotNullParameter(stateChange, "stateChange");
        return Intrinsics.areEqual(stateChange.viewAction, ViewAction.Load.instance);
    }
}
