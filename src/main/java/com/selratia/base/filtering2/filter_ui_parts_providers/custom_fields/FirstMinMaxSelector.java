package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Takes the first aggregate row; the list itself must be non-null, and an empty list is handled by
 * CollectionsKt.F.
 */
public final class FirstMinMaxSelector extends Lambda implements Function1 {
    public static final FirstMinMaxSelector INSTANCE = new FirstMinMaxSelector(1);

    public FirstMinMaxSelector(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        return (NumberRangeFilterProvider.MinMaxValues) CollectionsKt.firstOrNull(list);
    }
}
