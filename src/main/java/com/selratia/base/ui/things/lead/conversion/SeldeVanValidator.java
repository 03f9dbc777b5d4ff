/*
 * Serves as the conversion form's edit model with no logic of its own. It emits no field updates,
 * and filtering answers with a fixed false flag plus every key of the current values.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.EditModel;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FilteringResult;
import com.selratia.base.ui.things.edit.model.FormValidation;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class SeldeVanValidator implements EditModel<SeldeVanField> {
    /**
     * Completes at once with no items, so subscribers receive no update actions.
     */
    @Override
    public Observable<EditAction.UpdateField<SeldeVanField>> updateFields() {
        return Observable.empty();
    }

    @Override
    public Observable<FilteringResult<SeldeVanField>> filter(
            Map<SeldeVanField, ? extends FieldValue> values,
            Map<SeldeVanField, ? extends FieldValue> originalValues,
            RequiredFieldsData<SeldeVanField> requiredFieldsData,
            FormValidation.ValidationResult<SeldeVanField> validationState) {
        // All four arguments must be non-null, though only the values are read afterwards. One
        // result is emitted before completion; for example, values for three fields give a result
        // holding those three keys.
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(originalValues, "originalValues");
        Intrinsics.checkNotNullParameter(requiredFieldsData, "requiredFields");
        Intrinsics.checkNotNullParameter(validationState, "validation");
        final FilteringResult<SeldeVanField> result = new FilteringResult<>(false, values.keySet());
        return Observable.just(result);
    }
}
