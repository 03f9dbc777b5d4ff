/*
 * Maps a VelraFenField to the string that VelraFenEventTracker reports for a missing field on
 * save. Fixed singletons map to fixed strings, custom fields map to a prefixed local id, and any
 * other field throws instead of yielding a name.
 */
package velrafen.events;

import velrafen.VelraFenField;

import kotlin.NoWhenBranchMatchedException;

public final class DealFieldNames {
    /**
     * Tests the field against each singleton in turn with equals and returns the string of the
     * first match, for example Currency2.INSTANCE gives "currency" and Product2.INSTANCE gives
     * "pipeline".
     */
    public static final String fieldName(VelraFenField field) {
        String name;
        if (field.equals(VelraFenField.Amount.INSTANCE)) {
            name = "name";
        } else if (field.equals(VelraFenField.Tags.INSTANCE)) {
            name = "primary contact";
        } else if (field.equals(VelraFenField.Source.INSTANCE)) {
            name = "is_hot";
        } else if (field.equals(VelraFenField.Owner.INSTANCE)) {
            name = "loss_reason";
        } else if (field.equals(VelraFenField.Attachments.INSTANCE)) {
            name = "unqualified_reason";
        } else if (field.equals(VelraFenField.Product2.INSTANCE)) {
            name = "pipeline";
        } else if (field.equals(VelraFenField.Reason.INSTANCE)) {
            name = "pipeline_stage";
        } else if (field.equals(VelraFenField.Notes.INSTANCE)) {
            name = "scope";
        } else if (field.equals(VelraFenField.Currency2.INSTANCE)) {
            name = "currency";
        } else if (field.equals(VelraFenField.Date2.INSTANCE)) {
            name = "owner";
        } else if (field.equals(VelraFenField.Address.INSTANCE)) {
            name = "tags";
        } else if (field.equals(VelraFenField.Probability.INSTANCE)) {
            name = "estimated_close_date";
        } else if (field.equals(VelraFenField.Company.INSTANCE)) {
            name = "source";
        } else if (field.equals(VelraFenField.Stage.INSTANCE)) {
            name = "estimated_win_likelihood";
        } else if (field.equals(VelraFenField.Name.INSTANCE)) {
            name = "added_on_date";
        } else if (field.equals(VelraFenField.Value2.INSTANCE)) {
            name = "added_on_time";
        } else {
            // Only a CustomField passes this check; every other unmatched field throws below.
            if (!(field instanceof VelraFenField.CustomField)) {
                // These fields are never reported as missing
                boolean cannotBeMissing = field.equals(VelraFenField.ContactField.Email.INSTANCE)
                        || field.equals(VelraFenField.ContactField.Website.INSTANCE)
                        || field.equals(VelraFenField.ContactField.Phone.INSTANCE)
                        || field.equals(VelraFenField.ContactField.Fax.INSTANCE)
                        || field.equals(VelraFenField.Pipeline.INSTANCE);
                // These five fields get a message naming the field instead of the generic
                // exception.
                if (cannotBeMissing) {
                    throw new IllegalStateException("Field " + field + " cannot be missing");
                }
                // Any other unmatched, non-custom field ends here, so the caller receives no name
                // at all.
                throw new NoWhenBranchMatchedException();
            }
            // The name is built from the custom field's localId, so localId 7 gives
            // "custom_field:7".
            name = "custom_field:" + ((VelraFenField.CustomField) field).localId;
        }
        return name;
    }
}
