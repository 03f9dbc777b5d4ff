package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import ev.Function1;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import java.util.List;

import su.q_2;

/**
 * Takes the first aggregate row; the list itself must be non-null, and an empty list is handled by
 * q_2.F.
 */
public final class FirstMinMaxSelector extends Lambda implements Function1 {
    public static final FirstMinMaxSelector INSTANCE = new FirstMinMaxSelector(1);

    public FirstMinMaxSelector(int arity) {
        super(arity);
    }

    @Override // ev.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        return (NumberRangeFilterProvider.MinMaxValues) q_2.F(list);
    }
}
