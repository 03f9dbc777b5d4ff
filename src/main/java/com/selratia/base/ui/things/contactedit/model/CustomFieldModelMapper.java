/*
 * Converts an optional custom-field definition into the extras the form uses. Absent gives the
 * shared empty extras, and present wraps the definition in CommonCustomFieldExtras. A single
 * shared instance is exposed for use as a mapping function.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.things.edit.model.CustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.util.Optional;

import kotlin.NoWhenBranchMatchedException;

public final class CustomFieldModelMapper extends Lambda implements Function1 {
    public static final CustomFieldModelMapper instance = new CustomFieldModelMapper(1);

    public CustomFieldModelMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Optional optional = (Optional) obj;
        Intrinsics.checkNotNullParameter(optional, "customField");
        CustomFieldExtras extras = CustomFieldExtras.EmptyFieldExtras.EMPTY;
        // Absent falls through and returns EMPTY. Anything that is neither Absent nor Present
        // throws NoWhenBranchMatchedException, and a present value that is not a
        // CustomFieldDefinition fails the cast.
        if (!(optional instanceof Optional.Absent)) {
            if (!(optional instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            CustomFieldDefinition customFieldDefinition = (CustomFieldDefinition) ((Optional.Present) optional).value;
            extras = new CustomFieldExtras.CommonCustomFieldExtras(customFieldDefinition);
        }
        return extras;
    }
}
