/*
 * Provides one shared function that wraps a list of strings into currency field extras, for use
 * wherever a Function1 is expected.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListToFieldsMapper extends Lambda implements Function1 {
    /**
     * Built with arity 1 to match the one-argument invoke.
     */
    public static final ListToFieldsMapper INSTANCE = new ListToFieldsMapper(1);

    @Override
    public final Object invoke(Object o) {
        List strings = (List) o;
        // A null input throws here. An empty list is passed through and yields extras holding an
        // empty list.
        Intrinsics.checkNotNull(strings);
        return new CustomFieldExtras.CurrencyFieldExtras(strings);
    }

    public ListToFieldsMapper(int arity) {
        super(arity);
    }
}
