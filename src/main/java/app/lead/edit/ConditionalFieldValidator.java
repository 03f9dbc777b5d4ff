/*
 * Turns validation for the lead form on or off once, when the object is built, based on the form's
 * action. Each validate call is then either delegated to the supplied FieldStateCalculator or
 * answered with no errors. Only an edit action whose missingMergeTags is non-null enables it;
 * create and reassign actions leave it off.
 */
package app.lead.edit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldValidator;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import galsara.GalsaRaAction;
import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;
import kotlin.NoWhenBranchMatchedException;

import java.util.Map;

public final class ConditionalFieldValidator implements FieldValidator<GalsaRaEvent> {

    /**
     * True only for an edit action with non-null missingMergeTags. It is fixed for the object's
     * lifetime, so a different action needs a new validator.
     */
    public final boolean hasDefaultValue;
    public final FieldStateCalculator<GalsaRaEvent> fieldValuesValidator;

    public ConditionalFieldValidator(FieldStateCalculator<GalsaRaEvent> fieldValuesValidator, GalsaRaParams params) {
        Intrinsics.checkNotNullParameter(fieldValuesValidator, "fieldValuesValidator");
        this.fieldValuesValidator = fieldValuesValidator;
        GalsaRaAction action = params.action;
        boolean validates = false;
        if (action instanceof GalsaRaAction.EditAction) {
            if (((GalsaRaAction.EditAction) action).missingMergeTags != null) {
                validates = true;
            }
        } else if (!(action instanceof GalsaRaAction.CreateAction) && !(action instanceof GalsaRaAction.ReassignAction)) {
            // Any action subtype other than edit, create or reassign makes construction fail
            // instead of quietly turning validation off.
            throw new NoWhenBranchMatchedException();
        }
        this.hasDefaultValue = validates;
    }

    @Override
    public final Map<GalsaRaEvent, FieldValidationError> validate(Map<GalsaRaEvent, ? extends FieldValue> currentData, RequiredFieldsData<GalsaRaEvent> requiredFields) {
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        Intrinsics.checkNotNullParameter(requiredFields, "requiredFields");
        // When disabled, the empty map reports no error for any field, whatever currentData holds.
        return hasDefaultValue ?
                fieldValuesValidator.calculateStates(currentData, requiredFields)
                : MapsKt.emptyMap();
    }
}
