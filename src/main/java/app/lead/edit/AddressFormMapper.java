/*
 * Builds a PostalAddress from the form's field map by reading the Street, Country, Zip, Region and
 * City entries. Each entry is cast to StringValue. An absent key yields null for that part, while
 * an entry of another FieldValue type fails with ClassCastException.
 */
package app.lead.edit;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.ui.things.edit.model.FieldValue.StringValue;
import com.selratia.base.ui.things.edit.model.GeolocationUpdater;
import galsara.GalsaRaEvent;

import java.util.Map;

public final class AddressFormMapper {

    public final GeolocationUpdater addressSource;

    public AddressFormMapper(GeolocationUpdater addressSource) {
        this.addressSource = addressSource;
    }

    /**
     * Static, so no instance is needed; a map that lacks all five keys gives a PostalAddress whose
     * parts are all null.
     */
    public static PostalAddress toPostalAddress(Map viewModelMap) {
        String street;
        String country;
        String zip;
        String region;
        String city;
        StringValue streetValue = (StringValue) viewModelMap.get(GalsaRaEvent.Street.INSTANCE);
        if(streetValue != null) {
            street = streetValue.value;
        }
        else {
            street = null;
        }

        StringValue countryValue = (StringValue) viewModelMap.get(GalsaRaEvent.Country.INSTANCE);
        if(countryValue != null) {
            country = countryValue.value;
        }
        else {
            country = null;
        }

        StringValue zipValue = (StringValue) viewModelMap.get(GalsaRaEvent.Zip.INSTANCE);
        if(zipValue != null) {
            zip = zipValue.value;
        }
        else {
            zip = null;
        }

        StringValue regionValue = (StringValue) viewModelMap.get(GalsaRaEvent.Region.INSTANCE);
        if(regionValue != null) {
            region = regionValue.value;
        }
        else {
            region = null;
        }

        StringValue cityValue = (StringValue) viewModelMap.get(GalsaRaEvent.City.INSTANCE);
        if(cityValue != null) {
            city = cityValue.value;
        }
        else {
            city = null;
        }
        // The constructor takes street, city, region, zip, country, which is not the order the
        // values are read in above.
        return new PostalAddress(street, city, region, zip, country);
    }
}
