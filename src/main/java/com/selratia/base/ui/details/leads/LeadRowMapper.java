/*
 * Provides a reactive filter and cast for Optional values: test keeps only Optional.Present items,
 * and apply casts an item to Optional.Present. Two separate instances exist, one for each role.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.util.Optional;

public final class LeadRowMapper implements io.reactivex.functions.Predicate, io.reactivex.functions.Function {
    public static final LeadRowMapper mapInstance;
    public static final LeadRowMapper testInstance;

    static {
        LeadRowMapper leadRowMapper;
        leadRowMapper = new LeadRowMapper();
        mapInstance = leadRowMapper;
        leadRowMapper = new LeadRowMapper();
        testInstance = leadRowMapper;
    }

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // Only valid on items that passed test; anything else throws ClassCastException.
        return (Optional.Present) obj;
    }

    @Override
    public final boolean test(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return obj instanceof Optional.Present;
    }
}
