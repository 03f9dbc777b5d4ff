/*
 * A stateless one-argument function that turns any Unit signal into the ClearSelection action. The
 * shared INSTANCE is built with arity 1 to match Function1, so one object can serve every stream
 * that maps clicks to this action.
 */
package com.selratia.base.quamelix.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearSelectionMapper extends Lambda<QuameLixAction> implements Function1<Unit, QuameLixAction> {

    public static final ClearSelectionMapper INSTANCE = new ClearSelectionMapper(1);

    public ClearSelectionMapper(int arity) {
        super(arity);
    }

    @Override
    public final QuameLixAction invoke(Unit unit) {
        Unit unit2 = unit;
        // The Unit carries no data; this check only rejects a null argument before the constant
        // singleton is returned.
        Intrinsics.checkNotNullParameter(unit2, "it");
        return QuameLixAction.ClearSelection.INSTANCE;
    }
}
