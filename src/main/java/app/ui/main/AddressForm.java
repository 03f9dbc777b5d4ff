/*
 * Reads the form's text fields into a PostalAddress. The displayed country text becomes a country
 * value through CountryChoices, with CountryNames as the fallback when the lookup gives nothing.
 */
package app.ui.main;

import android.widget.TextView;

import app.text.CountryNames;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.widget.NullableEditText;

public final class AddressForm {
    public NullableEditText addressLine;
    public NullableEditText cityField;
    public CountryChoices countryLookup;
    public TextView countryView;
    public NullableEditText postcodeField;
    public NullableEditText regionField;

    public final PostalAddress buildAddress() {
        PostalAddress.Builder builder = PostalAddress.builder();
        builder.addressLine = this.addressLine.getString();
        builder.city = this.cityField.getString();
        builder.region = this.regionField.getString();
        builder.postcode = this.postcodeField.getString();
        String countryText = this.countryView.getText().toString();
        CountryChoices countryChoices = this.countryLookup;
        // The displayed text is searched in codes, and the entry at the same index in labels is
        // used, so the two lists must stay index-aligned. A miss, or a null label, falls through
        // to fallbackCountry.
        int indexOf = countryChoices.codes.indexOf(countryText);
        String country = null;
        if (indexOf >= 0) {
            country = countryChoices.labels.get(indexOf);
        }
        if (country == null) {
            country = CountryNames.fallbackCountry(countryText);
        }
        builder.country = country;
        return builder.build();
    }
}
