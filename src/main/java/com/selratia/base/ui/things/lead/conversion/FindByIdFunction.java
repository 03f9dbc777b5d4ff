/*
 * Looks up a FieldDescriptor by id in a list with a linear scan, returning the first descriptor
 * whose id matches, or null when the list is empty or has no match.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.things.edit.model.FieldDescriptor;
import java.util.Iterator;
import java.util.List;

public final class FindByIdFunction extends Lambda implements Function1 {
    public final long fieldId;

    public FindByIdFunction(long fieldId) {
        super(1);
        this.fieldId = fieldId;
    }

    @Override
    public final Object invoke(Object p1) {
        List it = (List) p1;
        // A null list throws a NullPointerException instead of returning null.
        Intrinsics.checkNotNull(it);
        long fieldId = this.fieldId;
        Iterator it2 = it.iterator();
        FieldDescriptor fieldDescriptor = null;
        while (it2.hasNext()) {
            FieldDescriptor it3 = (FieldDescriptor) it2.next();
            if (it3.getId() == fieldId) {
                fieldDescriptor = it3;
                // Breaking here keeps the first match when ids repeat.
                break;
            }
        }
        return fieldDescriptor;
    }
}
