/*
 * Maps a list of leads to its size, boxed as an Integer.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class LeadListSizeMapper extends Lambda implements Function1 {
    public static final LeadListSizeMapper INSTANCE = new LeadListSizeMapper(1);

    public LeadListSizeMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List leads = (List) o;
        // A null list fails here, and an empty list yields 0.
        Intrinsics.checkNotNullParameter(leads, "leads");
        return leads.size();
    }
}
