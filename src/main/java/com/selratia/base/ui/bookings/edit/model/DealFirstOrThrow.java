/*
 * Reduces a deal query result list to its first DealInfo. It throws DealNotFoundException when the
 * list is empty or starts with null, while a null list fails the not-null check instead.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.DealInfo;

import com.selratia.base.ui.bookings.common.DealNotFoundException;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DealFirstOrThrow extends Lambda implements Function1 {
    public static final DealFirstOrThrow INSTANCE = new DealFirstOrThrow(1);

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNull(list);
        DealInfo it = (DealInfo) CollectionsKt.firstOrNull(list);
        if (it == null) {
            throw new DealNotFoundException();
        }
        return it;
    }

    public DealFirstOrThrow(int arity) {
        super(arity);
    }
}
