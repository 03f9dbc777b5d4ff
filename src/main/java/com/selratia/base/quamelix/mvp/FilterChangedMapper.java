/*
 * Maps each filter string to a new FilterChanged action carrying that same text, so a stream of
 * typed filter text becomes a stream of presenter actions.
 */
package com.selratia.base.quamelix.mvp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterChangedMapper extends Lambda<QuameLixAction> implements Function1<String, QuameLixAction> {

    public static final FilterChangedMapper INSTANCE = new FilterChangedMapper(1);

    public FilterChangedMapper(int arity) {
        super(arity);
    }

    @Override
    public final QuameLixAction invoke(String str) {
        String str2 = str;
        // A null string fails here, while an empty string passes and yields FilterChanged with
        // empty text.
        Intrinsics.checkNotNullParameter(str2, "it");
        return new QuameLixAction.FilterChanged(str2);
    }
}
