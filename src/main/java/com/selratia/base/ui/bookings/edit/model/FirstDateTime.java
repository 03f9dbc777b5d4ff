/*
 * Returns the first DateTime of a list, or null when the list is empty. Unlike the booking and
 * deal variants, an empty result is not an error.
 */
package com.selratia.base.ui.bookings.edit.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

public final class FirstDateTime extends Lambda implements Function1 {
    public static final FirstDateTime INSTANCE = new FirstDateTime(1);

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNull(list);
        return (DateTime) CollectionsKt.firstOrNull(list);
    }

    public FirstDateTime(int arity) {
        super(arity);
    }
}
