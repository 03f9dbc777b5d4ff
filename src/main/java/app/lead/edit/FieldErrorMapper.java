/*
 * Turns a field's validation error into the message the edit form shows for that field. The error
 * kind picks the branch, and within each branch the field identity picks a string resource; a
 * field that a branch does not expect raises IllegalStateException. Only a missing required value
 * makes the method look further: at the custom field extras and the admin flag, and at the
 * remaining field specs to see whether the field belongs to an interchangeable group. Every kind
 * gives a FieldMessage.Error except MERGE_TAG_NOT_FILLED, which gives an Info.
 */
package app.lead.edit;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import com.selratia.base.util.SessionPreferences;
import galsara.GalsaRaEvent;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class FieldErrorMapper {

    /**
     * Precondition: for a CustomFieldEvent with NO_REQUIRED_VALUE, extras must be
     * LeadCustomFieldExtras, or the cast throws ClassCastException. REMAINING_FIELDS is read only
     * in that same error kind, and only for LastName and CompanyName.
     */
    public final FieldMessage toValidationError(GalsaRaEvent field, CustomFieldExtras extras, FieldValidationError error, List<? extends FieldSpec<GalsaRaEvent>> REMAINING_FIELDS) {

        FieldMessage fieldMessage;

        // Default resource, kept by any branch that does not pick a more specific one. For
        // example, FirstName with NO_REQUIRED_VALUE ends with this generic required error.
        int messageRes = R.string.edit_field_required_error;
        switch (error) {

            // Only LastName may report a missing related value; any other field throws instead of
            // producing a message.
            case NO_RELATED_FIELD_VALUE: {
                if (field.equals(GalsaRaEvent.LastName.INSTANCE)) {
                    messageRes = R.string.edit_field_required_error;
                } else {
                    throw new IllegalStateException("Unexpected field " + field);
                }

                fieldMessage = new FieldMessage.Error(new FieldLabel.StringResourceLabel(messageRes));
            }
            break;
            // A field needed by an email merge tag is shown as information rather than an error,
            // and the field identity is not checked here.
            case MERGE_TAG_NOT_FILLED: {
                FieldLabel.StringResourceLabel fieldLabel = new FieldLabel.StringResourceLabel(R.string.engage_lead_edit_field_required_by_email);

                fieldMessage = new FieldMessage.Info(fieldLabel);
            }
            break;

            // Only Email has an invalid-value message; every other field throws.
            case INVALID_VALUE: {
                if (field.equals(GalsaRaEvent.Email.INSTANCE)) {
                    messageRes = R.string.validation_error_invalid_email;
                } else {
                    throw new IllegalStateException("Unexpected field " + field);
                }

                FieldMessage.Error invalidMessage = new FieldMessage.Error(new FieldLabel.StringResourceLabel(messageRes));
                fieldMessage = invalidMessage;
            }
            break;

            case NO_REQUIRED_VALUE: {
                // The labeled block lets every field except LastName and CompanyName skip the
                // interchangeable-fields check through break checkFields.
                checkFields:
                {
                    if (!field.equals(GalsaRaEvent.LastName.INSTANCE) && !field.equals(GalsaRaEvent.CompanyName.INSTANCE)) {
                        // The standard fields in this list keep the generic required message; only
                        // custom fields and address parts get their own text.
                        if (!field.equals(GalsaRaEvent.FirstName.INSTANCE)
                                && !field.equals(GalsaRaEvent.Title.INSTANCE)
                                && !field.equals(GalsaRaEvent.Status.INSTANCE)
                                && !field.equals(GalsaRaEvent.Source.INSTANCE)
                                && !field.equals(GalsaRaEvent.Phone.INSTANCE)
                                && !field.equals(GalsaRaEvent.Mobile.INSTANCE)
                                && !field.equals(GalsaRaEvent.DontLogCalls.INSTANCE)
                                && !field.equals(GalsaRaEvent.Email.INSTANCE)
                                && !field.equals(GalsaRaEvent.Website.INSTANCE)
                                && !field.equals(GalsaRaEvent.Skype.INSTANCE)
                                && !field.equals(GalsaRaEvent.Fax.INSTANCE)
                                && !field.equals(GalsaRaEvent.Description.INSTANCE)
                                && !field.equals(GalsaRaEvent.Owner.INSTANCE)
                                && !field.equals(GalsaRaEvent.UnqualifiedReason.INSTANCE)
                                && !field.equals(GalsaRaEvent.LinkedIn.INSTANCE)
                                && !field.equals(GalsaRaEvent.Twitter.INSTANCE)
                                && !field.equals(GalsaRaEvent.Facebook.INSTANCE)
                                && !field.equals(GalsaRaEvent.Industry.INSTANCE)) {
                            // When definition.isEnabledOr is given whether the current user is an
                            // admin and returns false, the message switches to the admin-only
                            // missing error. When it returns true, the generic message stays.
                            if (field instanceof GalsaRaEvent.CustomFieldEvent) {
                                LeadCustomFieldDefinition definition = ((CustomFieldExtras.LeadCustomFieldExtras) extras).customFieldDefinition;
                                if (!definition.isEnabledOr(SessionPreferences.isCurrentUserAdmin())) {
                                    messageRes = R.string.edit_field_editable_only_by_admin_missing_error;
                                }
                            } else if (field.equals(GalsaRaEvent.Street.INSTANCE)) {
                                messageRes = R.string.street_field_required_error;
                            } else if (field.equals(GalsaRaEvent.City.INSTANCE)) {
                                messageRes = R.string.city_field_required_error;
                            } else if (field.equals(GalsaRaEvent.Country.INSTANCE)) {
                                messageRes = R.string.country_field_required_error;
                            } else if (field.equals(GalsaRaEvent.Zip.INSTANCE)) {
                                messageRes = R.string.post_code_field_required_error;
                            } else if (field.equals(GalsaRaEvent.Region.INSTANCE)) {
                                messageRes = R.string.region_field_required_error;
                            } else if (field.equals(GalsaRaEvent.Location.INSTANCE)
                                    || field.equals(GalsaRaEvent.Tags.INSTANCE)
                                    || field.equals(GalsaRaEvent.FieldsMode.INSTANCE)
                                    || field instanceof GalsaRaEvent.GroupedEvent) {
                                // Location, Tags, FieldsMode and grouped events never get a
                                // required-value message here and throw. A field matched by none
                                // of the tests throws NoWhenBranchMatchedException.
                                throw new IllegalStateException("Unexpected field " + field);
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        break checkFields;
                    }

                    // last name and company name may stand in for each other
                    boolean interchangeable;
                    // An empty collection gives "not interchangeable" without creating an
                    // iterator. Otherwise the scan stops at the first InterchangeableFields spec
                    // whose identifiers contain this field.
                    if (REMAINING_FIELDS instanceof Collection && ((Collection) REMAINING_FIELDS).isEmpty()) {
                        interchangeable = false;
                    } else {
                        Iterator iterator = REMAINING_FIELDS.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                interchangeable = false;
                                break;
                            }

                            FieldSpec spec = (FieldSpec) iterator.next();
                            if (spec instanceof FieldSpec.InterchangeableFields && ((FieldSpec.InterchangeableFields) spec).identifiers.contains(field)) {
                                interchangeable = true;
                                break;
                            }
                        }
                    }

                    // Example: LastName is missing and an InterchangeableFields spec lists
                    // LastName and CompanyName, so the result is the combined empty
                    // last-name-and-company message. Without such a spec, LastName keeps the
                    // generic required error.
                    if (interchangeable) {
                        messageRes = R.string.validation_error_empty_last_name_and_company_name;
                    }
                }

                FieldMessage.Error requiredMessage = new FieldMessage.Error(new FieldLabel.StringResourceLabel(messageRes));
                fieldMessage = requiredMessage;
            }
            break;

            // Any error kind not handled above throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return fieldMessage;
    }
}
