/*
 * Turns a field validation error into a string-resource label for the field that raised it,
 * choosing the route by field kind. Person and company fields go to the FieldErrorMessageMapper,
 * deal fields go to the ValidationMessageProvider, and the probability field is handled inline.
 * Both collaborators are set once in the constructor and are only read afterwards.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.R;
import com.selratia.base.ui.things.contactedit.model.FieldErrorMessageMapper;
import com.selratia.base.ui.things.velrafen.model.ValidationMessageProvider;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldLabel;

import kotlin.NoWhenBranchMatchedException;

public final class FieldErrorMapper {
    public final ValidationMessageProvider dealModel;
    public final FieldErrorMessageMapper contactModel;

    public FieldErrorMapper(ValidationMessageProvider dealModel, FieldErrorMessageMapper contactModel) {
        this.dealModel = dealModel;
        this.contactModel = contactModel;
    }

    /**
     * The two mappers take their arguments in different orders: the contact mapper takes
     * (identifier, error, extras) and the deal provider takes (identifier, extras, error). Only
     * identifier is null-checked here; a null identifier throws before any routing.
     */
    public final FieldLabel.StringResourceLabel resolveError(SeldeVanField identifier, CustomFieldExtras fieldExtras, FieldValidationError error) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        if (identifier instanceof SeldeVanField.PersonField) {
            return contactModel.getErrorMessage(((SeldeVanField.PersonField) identifier).identifier, error, fieldExtras);
        } else if (identifier instanceof SeldeVanField.CompanyField) {
            return contactModel.getErrorMessage(((SeldeVanField.CompanyField) identifier).identifier, error, fieldExtras);
        } else if (identifier instanceof SeldeVanField.DealField) {
            SeldeVanField.DealField dealField = (SeldeVanField.DealField) identifier;
            return dealModel.messageFor(dealField.identifier, fieldExtras, error);
        } else if (identifier.equals(SeldeVanField.ProbabilityField.INSTANCE)) {
            // the probability field can only report a missing required value
            switch (error) {
                // NO_REQUIRED_VALUE is the only error that produces a label, and it uses the
                // generic required-field string.
                case NO_REQUIRED_VALUE:
                    return new FieldLabel.StringResourceLabel(R.string.edit_field_required_error);
                case NO_RELATED_FIELD_VALUE:
                case INVALID_VALUE:
                case MERGE_TAG_NOT_FILLED:
                    // The other known error kinds throw IllegalStateException. An enum constant
                    // not listed here reaches default and throws NoWhenBranchMatchedException.
                    throw new IllegalStateException();
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Any field kind not matched above is rejected, and its string form goes into the
            // message.
            throw new IllegalStateException("Unexpected field " + identifier);
        }
    }
}
