package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldError2;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.util.SessionPreferences;
import kotlin.jvm.internal.Intrinsics;
import app.contactedit.di.ContactEditEvent;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns a field validation error into the string resource shown to the user.
 */
public final class FieldErrorMessageMapper {

    /**
     * The preferences argument is not stored; the admin check reads it statically.
     */
    public FieldErrorMessageMapper(SessionPreferences sessionPreferences) {
    }

    public final FieldLabel.StringResourceLabel getErrorMessage(ContactEditEvent contactEditEvent, FieldError2 fieldError2, CustomFieldExtras customFieldExtras) {
        int i;
        int i2;
        Intrinsics.checkNotNullParameter(contactEditEvent, "field");
        Intrinsics.checkNotNullParameter(fieldError2, "error");
        // Every error and field pair either yields a message or throws, so callers must pass only
        // supported combinations.
        switch (fieldError2) {
            case NO_REQUIRED_VALUE:
                // These fields all share the generic required-field message.
                if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent15.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent24.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent23.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent25.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent21.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent10.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent11.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent42.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent35.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent13.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent20.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent39.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent12.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent22.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent17.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent28.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent29.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent41.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent05.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent01.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent02.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent04.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent03.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent40.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent34.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent30.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent31.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent33.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent32.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent09.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent38.INSTANCE)) {
                    i2 = R.string.edit_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent19.INSTANCE)) {
                    i2 = R.string.validation_error_empty_last_name;
                } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent07.INSTANCE)) {
                    i2 = R.string.validation_error_empty_name;
                } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent36.INSTANCE)) {
                    i2 = R.string.street_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent06.INSTANCE)) {
                    i2 = R.string.city_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent08.INSTANCE)) {
                    i2 = R.string.country_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent26.INSTANCE)) {
                    i2 = R.string.post_code_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent27.INSTANCE)) {
                    i2 = R.string.region_field_required_error;
                } else if (contactEditEvent.equals(ContactEditEvent.ContactEditEvent18.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent37.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent14.INSTANCE) || contactEditEvent.equals(ContactEditEvent.ContactEditEvent16.INSTANCE) || (contactEditEvent instanceof ContactEditEvent.CustomFieldEvent)) {
                    CustomFieldExtras.ContactCustomFieldExtras contactExtras = (CustomFieldExtras.ContactCustomFieldExtras) customFieldExtras;
                    boolean isAdmin = SessionPreferences.isCurrentUserAdmin();
                    // A missing value in a field the user cannot edit gets a message saying only
                    // an admin can fill it.
                    i2 = contactExtras.customFieldDefinition.isEnabledOr(isAdmin) ? R.string.edit_field_required_error : R.string.edit_field_editable_only_by_admin_missing_error;
                } else {
                    // Status events are never expected here and fail with the field named; any
                    // unknown event type fails as an unmatched branch.
                    if (!(contactEditEvent instanceof ContactEditEvent.SalesAccountCustomFieldEvent)) {
                        if (contactEditEvent instanceof ContactEditEvent.ContactEditStatusEvent) {
                            throw new IllegalStateException("Unexpected field ".concat(contactEditEvent.toString()));
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    // Sales-account fields require common custom field extras, or the cast throws.
                    CustomFieldExtras.CommonCustomFieldExtras commonExtras = (CustomFieldExtras.CommonCustomFieldExtras) customFieldExtras;
                    boolean isAdmin = SessionPreferences.isCurrentUserAdmin();
                    // Admin-only fields can't be filled in by other users
                    i2 = (commonExtras.customFieldDefinition.valueEditableOnlyByAdmin && !isAdmin) ? R.string.edit_field_editable_only_by_admin_missing_error : R.string.edit_field_required_error;
                }
                break;
            case NO_RELATED_FIELD_VALUE:
            case MERGE_TAG_NOT_FILLED:
                // These error kinds are never shown on contact fields, so reaching here fails.
                throw new IllegalStateException("Not supported " + fieldError2 + " for " + contactEditEvent);
            case INVALID_VALUE:
                // Only ContactEditEvent11 can carry an invalid-value error; it always maps to the
                // invalid email message.
                if (!contactEditEvent.equals(ContactEditEvent.ContactEditEvent11.INSTANCE)) {
                    throw new IllegalStateException("Unexpected field ".concat(contactEditEvent.toString()));
                }
                i = R.string.validation_error_invalid_email;
                return new FieldLabel.StringResourceLabel(i);
            default:
                throw new NoWhenBranchMatchedException();
        }
        i = i2;
        return new FieldLabel.StringResourceLabel(i);
    }
}
