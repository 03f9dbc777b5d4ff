/*
 * Picks the string resource shown for a contact edit field that failed validation and wraps it in
 * a FieldLabel.StringResourceLabel. Missing values map to a generic required message, to a
 * field-specific message for last name, name and the address parts, or, for custom fields, to a
 * message that depends on admin status from SessionPreferences. Invalid values are accepted only
 * for Email, and every other error kind or field combination throws.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.util.SessionPreferences;
import kotlin.jvm.internal.Intrinsics;
import app.contactedit.di.ContactEditEvent;

import kotlin.NoWhenBranchMatchedException;

public final class FieldErrorMessageMapper {

    /**
     * The SessionPreferences argument is not stored; admin status is read later through the static
     * isCurrentUserAdmin call.
     */
    public FieldErrorMessageMapper(SessionPreferences sessionPreferences) {
    }

    /**
     * customFieldExtras is read only in the two custom field branches, where it must be the
     * matching extras subtype or the cast throws ClassCastException; built-in fields never touch
     * it.
     */
    public final FieldLabel.StringResourceLabel getErrorMessage(ContactEditEvent contactEditEvent, FieldValidationError fieldError2, CustomFieldExtras customFieldExtras) {
        int i;
        int i2;
        Intrinsics.checkNotNullParameter(contactEditEvent, "field");
        Intrinsics.checkNotNullParameter(fieldError2, "error");
        switch (fieldError2) {
            case NO_REQUIRED_VALUE:
                // Built-in fields in this list use the generic required message; fields with their
                // own wording are matched in the branches that follow.
                if (contactEditEvent.equals(ContactEditEvent.FirstName.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Company.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ParentCompany.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Phone.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Mobile.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Description.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Email.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Website.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Skype.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Fax.INSTANCE) || contactEditEvent.equals(ContactEditEvent.LinkedIn.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Twitter.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Facebook.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Owner.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Industry.INSTANCE) || contactEditEvent.equals(ContactEditEvent.DontLogCalls.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ProspectStatus.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingSameAsAddress.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingStreet.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingCity.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingCountry.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingRegion.INSTANCE) || contactEditEvent.equals(ContactEditEvent.BillingPostalCode.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingSameAsAddress.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingStreet.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingCity.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingCountry.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingRegion.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ShippingPostalCode.INSTANCE) || contactEditEvent.equals(ContactEditEvent.CustomerStatus.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Title.INSTANCE)) {
                    i2 = R.string.edit_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.LastName.INSTANCE)) {
                    i2 = R.string.validation_error_empty_last_name;
                } else if (contactEditEvent.equals(ContactEditEvent.Name.INSTANCE)) {
                    i2 = R.string.validation_error_empty_name;
                } else if (contactEditEvent.equals(ContactEditEvent.Street.INSTANCE)) {
                    i2 = R.string.street_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.City.INSTANCE)) {
                    i2 = R.string.city_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.Country.INSTANCE)) {
                    i2 = R.string.country_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.PostalCode.INSTANCE)) {
                    i2 = R.string.post_code_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.Region.INSTANCE)) {
                    i2 = R.string.region_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.IsOrganization.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Tags.INSTANCE) || contactEditEvent.equals(ContactEditEvent.FilteringKindField.INSTANCE) || contactEditEvent.equals(ContactEditEvent.Address.INSTANCE)) {
                    i2 = R.string.edit_field_required_error;
                } else if (contactEditEvent instanceof ContactEditEvent.CustomFieldEvent) {
                    CustomFieldExtras.ContactCustomFieldExtras contactExtras = (CustomFieldExtras.ContactCustomFieldExtras) customFieldExtras;
                    boolean isAdmin = SessionPreferences.isCurrentUserAdmin();
                    i2 = contactExtras.customFieldDefinition.isEnabledOr(isAdmin) ? R.string.edit_field_required_error : R.string.edit_field_editable_only_by_admin_missing_error;
                } else {
                    // Anything that is not a sales-account custom field throws here: a
                    // ContactEditStatusEvent with an IllegalStateException naming the field, any
                    // other unmatched type with NoWhenBranchMatchedException.
                    if (!(contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent)) {
                        if (contactEditEvent instanceof ContactEditEvent.ContactEditStatusEvent) {
                            throw new IllegalStateException("Unexpected field ".concat(contactEditEvent.toString()));
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    // Sales-account custom fields need CommonCustomFieldExtras; for example
                    // valueEditableOnlyByAdmin true with isAdmin false gives the admin-only
                    // message, while any other combination gives the generic one.
                    CustomFieldExtras.CommonCustomFieldExtras commonExtras = (CustomFieldExtras.CommonCustomFieldExtras) customFieldExtras;
                    boolean isAdmin = SessionPreferences.isCurrentUserAdmin();
                    // Admin-only fields can't be filled in by other users
                    i2 = (commonExtras.customFieldDefinition.valueEditableOnlyByAdmin && !isAdmin) ? R.string.edit_field_editable_only_by_admin_missing_error : R.string.edit_field_required_error;
                }
                break;
            // These two error kinds are rejected for every field with an IllegalStateException
            // naming both the error and the field.
            case NO_RELATED_FIELD_VALUE:
            case MERGE_TAG_NOT_FILLED:
                throw new IllegalStateException("Not supported " + fieldError2 + " for " + contactEditEvent);
            case INVALID_VALUE:
                // Only Email can carry an invalid-value error; it always maps to the
                // invalid email message.
                if (!contactEditEvent.equals(ContactEditEvent.Email.INSTANCE)) {
                    throw new IllegalStateException("Unexpected field ".concat(contactEditEvent.toString()));
                }
                i = R.string.validation_error_invalid_email;
                return new FieldLabel.StringResourceLabel(i);
            // Any other enum constant throws NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Only the NO_REQUIRED_VALUE path reaches here, and its chosen resource id is wrapped just
        // as in the email case.
        i = i2;
        return new FieldLabel.StringResourceLabel(i);
    }
}
