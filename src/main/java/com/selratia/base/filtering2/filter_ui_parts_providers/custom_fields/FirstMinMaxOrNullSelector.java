/*
 * Picks the first MinMaxValues of a loaded row list for the custom-field branch. An empty list
 * gives null, which MinMaxToSelectedValues turns into the range 0 to 0.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FirstMinMaxOrNullSelector extends Lambda implements Function1 {
    public static final FirstMinMaxOrNullSelector INSTANCE = new FirstMinMaxOrNullSelector(1);

    public FirstMinMaxOrNullSelector(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws NullPointerException.
        Intrinsics.checkNotNull(list);
        return (NumberRangeFilterProvider.MinMaxValues) CollectionsKt.firstOrNull(list);
    }
}
