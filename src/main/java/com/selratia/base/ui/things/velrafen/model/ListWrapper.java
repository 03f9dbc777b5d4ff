/*
 * Wraps a non-null list into CurrencyFieldExtras, and a null list fails at checkNotNull.
 * HeaderSelector index 0 expects exactly this class as its delegate.
 */
package com.selratia.base.ui.things.velrafen.model;

import java.util.List;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListWrapper extends Lambda implements Function1 {
    public static final ListWrapper INSTANCE = new ListWrapper(1);

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNull(list);
        return new CustomFieldExtras.CurrencyFieldExtras(list);
    }

    public ListWrapper(int arity) {
        super(arity);
    }
}
