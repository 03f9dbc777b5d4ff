/*
 * Answers whether a field is required by scanning the SimpleField entries of the required-fields
 * data for a matching identifier.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;

import java.util.Collection;

public final class RequiredFieldsKt {
    public static final boolean isRequiredField(RequiredFieldsData<SeldeVanField> data, SeldeVanField field) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Intrinsics.checkNotNullParameter(field, "field");

        Iterable fields = (Iterable) data.fields;
        // An empty collection returns false without iterating. Other field spec kinds never count,
        // even if they refer to the same field.
        if (!(fields instanceof Collection) || !((Collection<?>) fields).isEmpty()) {
            for (Object element : fields) {
                if ((element instanceof FieldSpec.SimpleField) && Intrinsics.areEqual(((FieldSpec.SimpleField) element).identifier, field)) {
                    return true;
                }
            }
        }
        return false;
    }
}
