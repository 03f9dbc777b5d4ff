/*
 * Turns a non-null list into list-field extras labelled with the no_source string resource; a null
 * list fails the not-null check.
 */
package com.selratia.base.ui.things.lead.conversion;

import java.util.List;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListToSourceModelMapper extends Lambda implements Function1 {
    /**
     * Shared instance with arity 1; the mapper keeps no state, so one copy serves every caller.
     */
    public static final ListToSourceModelMapper INSTANCE = new ListToSourceModelMapper(1);

    public ListToSourceModelMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        return new CustomFieldExtras.ListFieldExtras(list, new FieldLabel.StringResourceLabel(R.string.no_source));
    }
}
