/*
 * Turns an optional custom field definition into field extras. A definition becomes
 * DealCustomFieldExtras, and null becomes the shared EMPTY extras, so this mapper never returns
 * null.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullableValueMapper extends Lambda implements Function1 {
    public static final NullableValueMapper INSTANCE = new NullableValueMapper(1);

    @Override
    public final Object invoke(Object o) {
        DealCustomFieldDefinition dealCustomFieldDefinition = (DealCustomFieldDefinition) o;
        return dealCustomFieldDefinition != null ? new CustomFieldExtras.DealCustomFieldExtras(dealCustomFieldDefinition) : CustomFieldExtras.EmptyFieldExtras.EMPTY;
    }

    public NullableValueMapper(int arity) {
        super(arity);
    }
}
