/*
 * Header variant of AddPhoneNumberDialogFragment. newInstance packs the contact Uri and the
 * starting number into the arguments. getCustomFieldUri builds custom-field value Uris under
 * returnUri. savePhoneNumberField tries an update first and an insert second. getPhoneFieldName
 * maps the field type to its column name for both steps.
 */
package app.contacts.dialog;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.api.model.ContactData;
import com.selratia.base.api.model.LeadCustomFieldValue;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.provider.ProviderContract;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

/**
 * Phone dialog for the contact's header. It writes to the contact's ContactData row, and inserts
 * that row if it is missing.
 */
public class PhoneHeaderFragment extends AddPhoneNumberDialogFragment {
    public static PhoneHeaderFragment newInstance(Uri contactUri, String initialNumber) {
        PhoneHeaderFragment dialog = new PhoneHeaderFragment();
        Bundle args = new Bundle();
        // Uses the same argument keys as PhoneNumberFragment, so both variants are created the
        // same way.
        args.putParcelable("return_uri", contactUri);
        args.putString("phone_number", initialNumber);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Uri getCustomFieldUri(long id) {
        // The field's values under the field under the returned entity, e.g. contacts/5/custom_fields/7/custom_field_values.
        return new provider.ModelRegistry.EntityUriBuilder(this.returnUri, null).toChild(TransferPermissions.class).withId(id).toChild(LeadCustomFieldValue.class).build();
    }

    @Override
    public final String getContactName() {
        // The fixed value that sets this variant apart from PhoneNumberFragment, which returns
        // "name".
        return "header";
    }

    /**
     * Maps MAIN to the phone column and MOBILE to the mobile column.
     */
    public static String getPhoneFieldName(ProviderContract.PhoneNumberFieldType phoneField) {
        String dbField;
        switch (phoneField) {
            case MAIN:
                dbField = "phone";
                break;
            case MOBILE:
                dbField = "mobile";
                break;
            default:
                // Any constant other than MAIN or MOBILE throws, both here and in the save path.
                throw new IllegalArgumentException("unknown phone field type: " + phoneField.name());
        }
        return dbField;
    }
    @Override
    public final boolean savePhoneNumberField(ProviderContract.PhoneNumberFieldType field, String phoneNumber) {
        Uri uri = this.returnUri;
        Uri contentUri = ProviderContract.ContactData.CONTENT_URI;
        // Targets the ContactData model under returnUri, not the contact row itself.
        ContentUpdate update = new ContentUpdate(ProviderContract.forModel(uri, ContactData.class));
        ContentValues values = update.values;
        // The update sets modified_flag along with the number; the insert below carries only the
        // phone column.
        ContentValuesHelper.put(values, Boolean.TRUE, "modified_flag");
        String dbField = getPhoneFieldName(field);

        ContentValuesHelper.put(values, phoneNumber, dbField);

        // A count of 0 means the contact has no ContactData row yet.
        int updatedRows = update.execute(getActivity());
        if (updatedRows > 0) {
            return true;
        } else {
            // no existing row was updated, so insert one
            ContentInsertBuilder builder = ContentBuilderFactory.insert(ProviderContract.forModel(this.returnUri, ContactData.class));

            ContentValuesHelper.put(builder.values, phoneNumber, getPhoneFieldName(field));
            // Success means the insert returned a non-null result. For example, an update of 0
            // rows followed by an insert that returns a Uri yields true.
            return builder.execute(getActivity()) != null;
        }
    }
}
