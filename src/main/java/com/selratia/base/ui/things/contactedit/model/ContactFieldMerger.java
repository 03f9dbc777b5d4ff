/*
 * Decides how an update to a field that is not currently editable is folded into the contact's
 * current values. Owner falls back to a default id or to its original value, Company and
 * ParentCompany revert to their original value, and any other field throws. The input maps are
 * left unmodified; when an entry is replaced, MapsKt.plus returns a new map.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.util.HasId;

import app.contactedit.di.ContactEditEvent;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ContactFieldMerger implements FieldValueMerger<ContactEditEvent> {
    /**
     * Supplies the owner id used when the owner still has its original value.
     */
    public final HasId defaultValueProvider;

    public ContactFieldMerger(HasId defaultValueProvider) {
        this.defaultValueProvider = defaultValueProvider;
    }

    @Override
    public final Map<ContactEditEvent, FieldValue> applyChanges(Pair<? extends ContactEditEvent, ? extends FieldValue> pair2,
            Map<ContactEditEvent, ? extends FieldValue> originalData, Map<ContactEditEvent, ? extends FieldValue> currentData) {
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        ContactEditEvent field = pair2.getFirst();
        FieldValue updatedValue = pair2.getSecond();
        if (Intrinsics.areEqual(field, ContactEditEvent.Owner.INSTANCE)) {
            // Example: original owner 5 and current 5 give a LongValue of the default id; original
            // 5 and current 7 give the original 5.
            FieldValue value = Intrinsics.areEqual(currentData.get(field), originalData.get(field))
                    ? new FieldValue.LongValue(this.defaultValueProvider.getId())
                    : originalData.get(field);
            // The replacement happens only when the incoming value equals the current one;
            // otherwise currentData is returned unchanged.
            if (Intrinsics.areEqual(currentData.get(field), updatedValue)) {
                currentData = MapsKt.plus(currentData, new Pair<>(field, value));
            }
        } else {
            // Only Company and ParentCompany may reach this branch; any other field is
            // a programming error.
            if (Intrinsics.areEqual(field, ContactEditEvent.Company.INSTANCE)
                    ? false
                    : !Intrinsics.areEqual(field, ContactEditEvent.ParentCompany.INSTANCE)) {
                throw new IllegalStateException("Unexpected unavailable field update " + pair2);
            }
            // An absent original gives null, which is then stored as a null entry.
            FieldValue fieldValue = originalData.get(field);
            if (Intrinsics.areEqual(currentData.get(field), updatedValue)) {
                currentData = MapsKt.plus(currentData, new Pair<>(field, fieldValue));
            }
        }
        return (Map<ContactEditEvent, FieldValue>) currentData;
    }
}
