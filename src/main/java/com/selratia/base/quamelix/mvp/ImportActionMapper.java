/*
 * A function object that maps every Unit signal to the Import action singleton, so a stream of
 * Unit clicks can become a stream of presenter actions.
 */
package com.selratia.base.quamelix.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportActionMapper extends Lambda<QuameLixAction> implements Function1<Unit, QuameLixAction> {

    public static final ImportActionMapper INSTANCE = new ImportActionMapper(1);

    public ImportActionMapper(int arity) {
        super(arity);
    }

    @Override
    public final QuameLixAction invoke(Unit unit) {
        Unit unit2 = unit;
        // Only a null argument is rejected; the Unit value itself is ignored.
        Intrinsics.checkNotNullParameter(unit2, "it");
        return QuameLixAction.Import.INSTANCE;
    }
}
