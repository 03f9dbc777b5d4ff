/*
 * Chooses which field to focus after validation. Only a save or the initial validation that has at
 * least one error can move focus. The fields of all groups are then flattened in order and each is
 * mapped to a ViewIdentifier, and the first one whose key is among the error keys becomes a
 * FocusOnField request. Any other outcome returns FocusCleared.NONE.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;

public final class ValidationViewActionProvider<FieldIdentifier> implements FieldStateBuilder<FieldIdentifier> {

    @Override
    public final FocusRequest buildState(FormValidation.ValidationResult<FieldIdentifier> validation, List<? extends FieldGroup> fieldGroups) {
        Intrinsics.checkNotNullParameter(validation, "validation");
        Intrinsics.checkNotNullParameter(fieldGroups, "fieldGroups");
        if (validation.isOnSave || validation.isInitialValidation) {
            Map errors = validation.errors;
            if (!errors.isEmpty()) {
                ArrayList fields = new ArrayList<>();
                // Group order, then field order, sets the search order: with groups [A, B] and [C]
                // and errors on C and B, focus goes to B.
                for (FieldGroup fieldGroup : fieldGroups) {
                    CollectionsKt.addAll(fields, (Iterable) fieldGroup.fields);
                }
                // The capacity is the field count; collectionSizeOrDefault gives 10 only for
                // inputs that are not collections.
                ArrayList targets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
                for (FormFieldData field : (ArrayList<FormFieldData>) fields) {
                    targets.add(ViewIdentifierKt.viewIdentifierOf(field));
                }
                // Find the first field whose identifier has a validation error.
                Iterator iterator = targets.iterator();
                Object found;
                boolean hasError;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                    ViewIdentifier target = (ViewIdentifier) found;
                    if (target instanceof ViewIdentifier.FieldKey) {
                        hasError = CollectionsKt.contains(errors.keySet(), ((ViewIdentifier.FieldKey) target).key);
                    } else if (target instanceof ViewIdentifier.DateChange) {
                        hasError = CollectionsKt.contains(errors.keySet(), ((ViewIdentifier.DateChange) target).id);
                    } else if (target instanceof ViewIdentifier.AddressChange) {
                        hasError = CollectionsKt.contains(errors.keySet(), ((ViewIdentifier.AddressChange) target).id);
                    } else {
                        if (!(target instanceof ViewIdentifier.UnsupportedChange)) {
                            // Any ViewIdentifier kind outside these four throws instead of being
                            // skipped.
                            throw new NoWhenBranchMatchedException();
                        }
                        // UnsupportedChange holds several keys and matches when any one of them
                        // has an error.
                        hasError = !CollectionsKt.intersect(errors.keySet(), ((ViewIdentifier.UnsupportedChange) target).value).isEmpty();
                    }
                } while (!hasError);
                ViewIdentifier target = (ViewIdentifier) found;
                // found is null when no field carries an error key, for example when the errors
                // are only on fields that appear in no group, and then focus is cleared.
                return target != null ? new FocusRequest.FocusOnField<>(target) : FocusRequest.FocusCleared.NONE;
            }
        }
        return FocusRequest.FocusCleared.NONE;
    }
}
