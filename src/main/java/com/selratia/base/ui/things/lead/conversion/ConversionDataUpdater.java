/*
 * Applies a single field change to the conversion form's data by picking a handler from the kind
 * of field changed and returning the resulting map of values. Each handler compares the current
 * value with the incoming value and with the original data. The contact name toggles between its
 * original value and a timestamp from the injected clock. The person Company and company
 * ParentCompany entries fall back to their original values. Non-matching changes leave the current
 * map untouched, and any other field throws.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import app.contactedit.di.ContactEditEvent;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueMerger;
import com.selratia.base.util.Clock;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class ConversionDataUpdater implements FieldValueMerger<SeldeVanField> {

    /**
     * Source of the millisecond timestamp written into the contact name entry; only
     * updateContactName reads it.
     */
    public final Clock timeProvider;

    public ConversionDataUpdater(Clock timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public final Map<SeldeVanField, FieldValue> applyChanges(Pair<? extends SeldeVanField, ? extends FieldValue> change,
                                                             Map<SeldeVanField, ? extends FieldValue> originalData, Map<SeldeVanField, ? extends FieldValue> currentData) {
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        SeldeVanField field = change.getFirst();
        FieldValue value = change.getSecond();
        // The contact name is matched by equality with its singleton, while person and company
        // fields are matched by wrapper type, so any other field kind reaches the final throw.
        if (Intrinsics.areEqual(field, SeldeVanField.ContactNameField.INSTANCE)) {
            return updateContactName(originalData, currentData, value, field);
        } else if (field instanceof SeldeVanField.PersonField) {
            return updatePersonField(originalData, currentData, value, field);
        } else if (field instanceof SeldeVanField.CompanyField) {
            return updateCompanyField(originalData, currentData, value, field);
        } else throw new UnsupportedOperationException("Unsupported operation for identifier: " + field);
    }

    @SuppressWarnings("unchecked")
    private Map<SeldeVanField, FieldValue> updateContactName(Map<SeldeVanField, ? extends FieldValue> originalData, Map<SeldeVanField, ? extends FieldValue> currentData, FieldValue value, SeldeVanField field) {
        // Example: with original A, current A and change A, the entry becomes a LongValue of the
        // clock's time T. A later change T with current T differs from original A, so the entry
        // reverts to A. If the current value does not equal the change, nothing is replaced.
        if (Intrinsics.areEqual(currentData.get(field), value)) {
            FieldValue newValue = Intrinsics.areEqual(currentData.get(field), originalData.get(field))
                    ? new FieldValue.LongValue(timeProvider.currentTimeMillis()) : originalData.get(field);
            // Kotlin's plus builds a new map, so neither input map is modified.
            return MapsKt.plus(currentData, new Pair<>(field, newValue));
        }
        // Unchanged input is returned as the same instance, cast to the non-wildcard map type the
        // interface declares.
        return (Map<SeldeVanField, FieldValue>) currentData;
    }

    @SuppressWarnings("unchecked")
    private Map<SeldeVanField, FieldValue> updatePersonField(Map<SeldeVanField, ? extends FieldValue> originalData, Map<SeldeVanField, ? extends FieldValue> currentData, FieldValue value, SeldeVanField field) {
        // Only the person Company entry is supported; any other person field throws instead of
        // being passed through.
        if (Intrinsics.areEqual(((SeldeVanField.PersonField) field).identifier, ContactEditEvent.Company.INSTANCE)) {
            FieldValue originalValue = originalData.get(field);
            if (Intrinsics.areEqual(currentData.get(field), value)) {
                // The current value equals the change here, so storing originalValue undoes the
                // edit; a missing original stores a null entry.
                return MapsKt.plus(currentData, new Pair<>(field, originalValue));
            }
        } else throw new UnsupportedOperationException("Unsupported operation for identifier: " + field);
        return (Map<SeldeVanField, FieldValue>) currentData;
    }

    @SuppressWarnings("unchecked")
    private Map<SeldeVanField, FieldValue> updateCompanyField(Map<SeldeVanField, ? extends FieldValue> originalData, Map<SeldeVanField, ? extends FieldValue> currentData, FieldValue value, SeldeVanField field) {
        // Same rule as person fields: only ParentCompany is handled, and the current value is
        // reset to the original.
        if (Intrinsics.areEqual(((SeldeVanField.CompanyField) field).identifier, ContactEditEvent.ParentCompany.INSTANCE)) {
            FieldValue originalValue = originalData.get(field);
            if (Intrinsics.areEqual(currentData.get(field), value)) {
                return MapsKt.plus(currentData, new Pair<>(field, originalValue));
            }
        } else throw new UnsupportedOperationException("Unsupported operation for identifier: " + field);
        return (Map<SeldeVanField, FieldValue>) currentData;
    }
}
