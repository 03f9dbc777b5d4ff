/*
 * Two helpers over SeldeVanField data: one checks whether the SpecialFieldTwo value in a field map
 * reads as true, and the other wraps a contact edit event as a company or person field key.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;
import app.contactedit.di.ContactEditEvent;

import java.util.Map;

public final class SeldeVanUtilsKt {
    public static final boolean isSpecialFieldSet(Map<SeldeVanField, ? extends FieldValue> map) {
        FieldValue fieldValue;
        Intrinsics.checkNotNullParameter(map, "<this>");
        // A missing key gives false; otherwise the result is whatever asBoolean makes of the
        // stored value.
        return ((fieldValue = map.get(SeldeVanField.SpecialField.SpecialFieldTwo.INSTANCE)) == null || !ValueExtensionsKt.asBoolean(fieldValue)) ? false : true;
    }

    public static final SeldeVanField toContactField(ContactEditEvent contactEditEvent, boolean isCompany) {
        Intrinsics.checkNotNullParameter(contactEditEvent, "<this>");
        // Example: the same Name event gives CompanyField(Name) when isCompany is true and
        // PersonField(Name) when it is false.
        return isCompany ? new SeldeVanField.CompanyField(contactEditEvent) : new SeldeVanField.PersonField(contactEditEvent);
    }
}
