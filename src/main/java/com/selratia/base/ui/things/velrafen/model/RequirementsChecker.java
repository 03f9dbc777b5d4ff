/*
 * Validates form values by forwarding them to a field state calculator, but only when the params
 * asked for initial validation. That switch is read once, at construction, from validateInitially,
 * so every later validate call on an instance behaves the same way.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldValidator;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;

import java.util.Map;

import kotlin.collections.MapsKt;
import velrafen.VelraFenField;
import velrafen.VelraFenParams;
import kotlin.jvm.internal.Intrinsics;

public final class RequirementsChecker implements FieldValidator<VelraFenField> {

    public final FieldStateCalculator<VelraFenField> delegate;
    public final boolean enabled;

    public RequirementsChecker(FieldStateCalculator<VelraFenField> delegate, VelraFenParams velraFenParams) {
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.delegate = delegate;
        this.enabled = velraFenParams.validateInitially;
    }

    @Override
    public final Map<VelraFenField, FieldValidationError> validate(Map<VelraFenField, ? extends FieldValue> currentData, RequiredFieldsData<VelraFenField> requiredFields) {
        // Both arguments are checked even when validation is disabled.
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        Intrinsics.checkNotNullParameter(requiredFields, "requiredFields");
        Map result;
        // When disabled, an empty map is returned, so no field is reported as invalid, whatever
        // the data or the required set.
        if (this.enabled) {
            result = this.delegate.calculateStates(currentData, requiredFields);
        } else {
            result = (Map) MapsKt.emptyMap();
        }

        return result;
    }
}
