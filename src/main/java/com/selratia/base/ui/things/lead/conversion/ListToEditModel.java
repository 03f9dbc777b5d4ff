/*
 * Singleton function that casts its argument to a List and wraps it in
 * CustomFieldExtras.ListFieldExtras, passing null as the second argument; a null argument fails
 * the not-null check and a non-list fails the cast.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListToEditModel extends Lambda implements Function1 {
    public static final ListToEditModel INSTANCE = new ListToEditModel(1);

    @Override
    public final Object invoke(Object p0) {
        List list = (List) p0;
        Intrinsics.checkNotNull(list);
        return new CustomFieldExtras.ListFieldExtras(list, null);
    }

    public ListToEditModel(int arity) {
        super(arity);
    }
}
