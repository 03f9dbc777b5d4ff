/*
 * Phone dialog variant that writes the number straight onto the returnUri row. It marks the row
 * with modified_flag and uses the same MAIN-to-phone and MOBILE-to-mobile column mapping as the
 * header variant. Unlike that variant, it never inserts.
 */
package app.contacts.dialog;

import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.CustomFieldValue;
import com.selratia.base.provider.ProviderContract;

import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

public class PhoneNumberFragment extends AddPhoneNumberDialogFragment {
    public static PhoneNumberFragment newInstance(Uri contactUri, String initialNumber) {
        PhoneNumberFragment dialog = new PhoneNumberFragment();
        Bundle args = new Bundle();
        args.putParcelable("return_uri", contactUri);
        args.putString("phone_number", initialNumber);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Uri getCustomFieldUri(long id) {
        // The field's values under the field under the returned entity, e.g. contacts/5/custom_fields/7/custom_field_values.
        return new provider.ModelRegistry.EntityUriBuilder(this.returnUri, null).toChild(ContactCustomField.class).withId(id).toChild(CustomFieldValue.class).build();
    }

    @Override
    public final String getContactName() {
        // The fixed value that sets this variant apart from PhoneHeaderFragment, which returns
        // "header".
        return "name";
    }

    @Override
    public final boolean savePhoneNumberField(ProviderContract.PhoneNumberFieldType field, String phoneNumber) {
        // Updates returnUri itself, not a child ContactData row.
        ContentUpdate update = new ContentUpdate(this.returnUri);
        ContentValuesHelper.put(update.values, Boolean.TRUE, "modified_flag");
        String dbField;
        switch (field) {
            case MAIN:
                dbField = "phone";
                break;
            case MOBILE:
                dbField = "mobile";
                break;
            default:
                // Any constant other than MAIN or MOBILE throws before anything is written.
                throw new IllegalArgumentException("unknown phone field type: " + field.name());
        }

        ContentValuesHelper.put(update.values, phoneNumber, dbField);

        int updatedRows = update.execute(getActivity());
        // There is no insert fallback, so when no row matches, the update changes 0 rows and the
        // method returns false.
        return updatedRows > 0;
    }
}
