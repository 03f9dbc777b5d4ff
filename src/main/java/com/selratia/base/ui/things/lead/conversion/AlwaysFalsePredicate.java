/*
 * A single shared predicate that answers false for every SeldeVanField it is given.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class AlwaysFalsePredicate extends Lambda implements Function1 {
    public static final AlwaysFalsePredicate INSTANCE = new AlwaysFalsePredicate(1);

    public AlwaysFalsePredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws for an argument of another type and the check throws for null, so only a
        // non-null SeldeVanField reaches the false result.
        Intrinsics.checkNotNullParameter((SeldeVanField) obj, "it");
        return Boolean.FALSE;
    }
}
