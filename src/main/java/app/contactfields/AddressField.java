/*
 * Edits one custom field either as a structured postal address or as a single text box, choosing
 * between them from the field's type each time a method runs. In address mode, content holds the
 * street, postcode, city, region and country views, and every read builds an address from them for
 * display, storage or a map query. In other modes, content is one EditText, and display text and
 * link intents come from FieldEditor. The base constructor calls createView before setValue, so
 * content is set before any method casts it.
 */
package app.contactfields;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.Country;
import com.selratia.base.widget.NullableEditText;
import com.google.common.collect.Lists;

import app.customfields.AddressFormatter;
import app.customfields.CustomFieldType;
import app.ui.main.AddressForm;
import app.ui.main.CountryChoices;

public final class AddressField extends FieldEditor {
    /**
     * Holds AddressForm in mode 0 and an EditText otherwise; every method casts it according to
     * mode.
     */
    public Object content;

    /**
     * Returns 0 for the ADDRESS type and 1 for every other type. It is re-read from field.type on
     * each call, so the shape of content and this result must agree.
     */
    private int mode() {
        return CustomFieldType.Companion.fromTypeName(field.type) == CustomFieldType.ADDRESS ? 0 : 1;
    }

    @Override
    public String getDisplayText() {
        switch (mode()) {
            case 0:
                // For display the address parts are joined with newlines, while the map query
                // below joins them with spaces.
                return AddressFormatter.formatAddress(((AddressForm) content).buildAddress(), "\n");
            default:
                return super.getDisplayText();
        }
    }

    @Override
    public Intent createViewIntent() {
        switch (mode()) {
            case 0:
                String mapQuery = AddressFormatter.formatAddress(((AddressForm) content).buildAddress(), " ");
                // A blank formatted address gives null, so no map intent is offered. Otherwise the
                // text is URI-encoded into a geo query at 0,0, e.g. a query of 1 Main St becomes
                // geo:0,0?q=1%20Main%20St.
                return !TextUtils.isEmpty(mapQuery) ? new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("geo:0,0?q=").append(Uri.encode(mapQuery)).toString())) : null;
            default:
                return super.createViewIntent();
        }
    }

    @Override
    public final String getValue() {
        switch (mode()) {
            case 0:
                return AddressFormatter.serializeAddress(((AddressForm) content).buildAddress());
            default:
                // Empty text is stored as null rather than as an empty string.
                return TextUtils.isEmpty(((EditText) content).getText()) ? null : ((EditText) content).getText().toString();
        }
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        switch (mode()) {
            case 0: {
                View view = inflater.inflate(R.layout.edit_address_fields, null, false);
                AddressForm views = new AddressForm();
                views.addressLine = (NullableEditText) view.findViewById(R.id.et_street);
                views.postcodeField = (NullableEditText) view.findViewById(R.id.et_postal_code);
                views.cityField = (NullableEditText) view.findViewById(R.id.et_city);
                views.regionField = (NullableEditText) view.findViewById(R.id.et_region);
                views.countryView = (TextView) view.findViewById(R.id.et_country);
                views.countryLookup = new CountryChoices(view.getContext());
                // Saved-state restore is turned off for every address view. After recreation, the
                // shown values then come only from setValue and not from the framework, which
                // matches views by id.
                for (View fEditText : Lists.newArrayList(new NullableEditText[]{views.addressLine, views.postcodeField, views.cityField, views.regionField})) {
                    fEditText.setSaveEnabled(false);
                }
                views.countryView.setSaveEnabled(false);
                content = views;
                return view;
            }
            default: {
                View view = inflater.inflate(R.layout.custom_text_field, null, false);
                // The text layout's EditText is stored directly as content, which the mode 1
                // branches cast back.
                content = (EditText) view.findViewById(R.id.content);
                return view;
            }
        }
    }

    @Override
    public final void setValue(String value) {
        switch (mode()) {
            case 0:
                PostalAddress postalAddress = AddressFormatter.parseAddress(value);
                AddressForm views = (AddressForm) content;
                views.addressLine.setText(postalAddress.getStreet());
                views.postcodeField.setText(postalAddress.getPostcode());
                views.cityField.setText(postalAddress.getCity());
                views.regionField.setText(postalAddress.getRegion());
                TextView textView = views.countryView;
                String country = postalAddress.getCountry();
                // A country name found in Country.countriesByName is shown by its display name; an
                // unknown name is shown as stored.
                textView.setText(Country.countriesByName.containsKey(country) ? Country.ofName(postalAddress.getCountry()).displayName : postalAddress.getCountry());
                return;
            default:
                ((EditText) content).setText(value);
                return;
        }
    }

    public AddressField(final FragmentActivity activity, final CustomField customField) {
        super(activity, customField);
    }

    public AddressField(final FragmentActivity activity, final CustomField customField, final int type) {
        super(activity, customField);
        ((EditText) content).setInputType(type);
    }
}
