/*
 * Unwraps an Optional.Present into the LeadData it holds, through one shared, stateless function
 * instance.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.util.Optional;

public final class LeadDataExtractor extends Lambda implements Function1 {
    public static final LeadDataExtractor instance = new LeadDataExtractor(1);

    public LeadDataExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The input must already be an Optional.Present. Any other object fails this cast with a
        // ClassCastException.
        Optional.Present present = (Optional.Present) obj;
        Intrinsics.checkNotNullParameter(present, "it");
        // The held value is cast to LeadData, so a Present holding another type throws here.
        return (LeadData) present.value;
    }
}
