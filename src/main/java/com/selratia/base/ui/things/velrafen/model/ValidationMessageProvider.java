/*
 * Picks the string resource shown for a field's validation error. Only the missing-required-value
 * error produces a message, and the other known errors throw IllegalStateException. For that error
 * the field is matched against fixed groups: two fields get their own messages, a long list of
 * standard fields gets the generic required message, custom fields get either an admin-only
 * message or the generic one, and contact and pipeline fields throw.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.util.SessionPreferences;

import velrafen.VelraFenField;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ValidationMessageProvider {

    /**
     * The preferences argument is not stored; the admin check later reads SessionPreferences
     * through a static call.
     */
    public ValidationMessageProvider(SessionPreferences sessionPreferences) {
    }

    /**
     * extras is read only for custom fields, where it must be DealCustomFieldExtras; error must be
     * non-null, since switching on a null enum throws.
     */
    public final FieldLabel.StringResourceLabel messageFor(VelraFenField field, CustomFieldExtras extras, FieldValidationError error) {
        Intrinsics.checkNotNullParameter(field, "field");
        // Starts true and is cleared only when a field matches none of the contact or pipeline
        // checks.
        boolean unexpectedField = true;
        int messageRes;
        switch (error) {
            case INVALID_VALUE:
                throw new IllegalStateException();
            case NO_REQUIRED_VALUE:
                // Amount and Tags each have a dedicated message and are tested before any group.
                if (field.equals(VelraFenField.Amount.INSTANCE)) {
                    messageRes = R.string.validation_error_empty_name;
                } else if (field.equals(VelraFenField.Tags.INSTANCE)) {
                    messageRes = R.string.validation_error_no_contact;
                } else {
                    // Chained or-tests: once matches is true it stays true, so the field is in the
                    // generic group if it equals any of Source, Owner, Attachments, Product2,
                    // Reason, Notes, Currency2, Date2, Address, Probability, Company, Stage, Name
                    // or Value2.
                    boolean matches;
                    if (field.equals(VelraFenField.Source.INSTANCE)) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Owner.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Attachments.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Product2.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Reason.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Notes.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Currency2.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Date2.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Address.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Probability.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Company.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Stage.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Name.INSTANCE);
                    }

                    if (matches) {
                        matches = true;
                    } else {
                        matches = field.equals(VelraFenField.Value2.INSTANCE);
                    }

                    if (matches) {
                        messageRes = R.string.edit_field_required_error;
                    } else if (field instanceof VelraFenField.CustomField) {
                        // Custom fields cast extras to the deal variant, so any other extras type
                        // throws ClassCastException, and null fails when the definition is read.
                        CustomFieldExtras.DealCustomFieldExtras customExtras = (CustomFieldExtras.DealCustomFieldExtras) extras;
                        boolean isAdmin = SessionPreferences.isCurrentUserAdmin();
                        // When isEnabledOr(isAdmin) is false the admin-only message is chosen;
                        // when it is true the generic required message is used.
                        if (!customExtras.customFieldDefinition.isEnabledOr(isAdmin)) {
                            messageRes = R.string.edit_field_editable_only_by_admin_missing_error;
                        } else {
                            messageRes = R.string.edit_field_required_error;
                        }
                    } else {
                        // Fax, Email, Website, Phone and Pipeline are chained the same way, and a
                        // match keeps unexpectedField true.
                        if (field.equals(VelraFenField.ContactField.Fax.INSTANCE)) {
                            matches = true;
                        } else {
                            matches = field.equals(VelraFenField.ContactField.Email.INSTANCE);
                        }

                        if (matches) {
                            matches = true;
                        } else {
                            matches = field.equals(VelraFenField.ContactField.Website.INSTANCE);
                        }

                        if (matches) {
                            matches = true;
                        } else {
                            matches = field.equals(VelraFenField.ContactField.Phone.INSTANCE);
                        }

                        if (matches) {
                            matches = true;
                        } else {
                            matches = field.equals(VelraFenField.Pipeline.INSTANCE);
                        }

                        if (!matches) {
                            unexpectedField = false;
                        }

                        // Contact and pipeline fields are never validated here.
                        if (unexpectedField) {
                            throw new IllegalStateException("Unexpected field " + field);
                        }

                        // A field outside every listed group reaches here and throws
                        // NoWhenBranchMatchedException instead of the unexpected-field message.
                        throw new NoWhenBranchMatchedException();
                    }
                }

                // Reached only by the Amount, Tags, generic-group and custom-field paths, each of
                // which has assigned messageRes.
                return new FieldLabel.StringResourceLabel(messageRes);
            // These two errors, like INVALID_VALUE, have no message here and throw.
            case MERGE_TAG_NOT_FILLED:
            case NO_RELATED_FIELD_VALUE:
                throw new IllegalStateException();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
