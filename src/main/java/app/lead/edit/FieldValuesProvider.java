/*
 * Supplies the initial field values for a lead form, based on the action in the shared params.
 * Edit and reassign actions start with no prefilled values. A create action builds an ordered map
 * from its optional initial location and its optional initial lead data. Location data fills the
 * Location field, whichever address parts the geocoded address has, and LastName from the short
 * address. Initial lead data then fills the name and contact fields.
 */
package app.lead.edit;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.ui.things.edit.model.FieldDataSource;
import com.selratia.base.ui.things.edit.model.FieldValue;
import kotlin.collections.MapsKt;
import galsara.InitialLeadData;
import galsara.GalsaRaAction;
import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;
import maps.address.LocationData;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class FieldValuesProvider implements FieldDataSource<GalsaRaEvent> {

    /**
     * Its action decides which branch getData takes.
     */
    public final GalsaRaParams state;

    public FieldValuesProvider(GalsaRaParams state) {
        this.state = state;
    }

    @Override
    public final Map<GalsaRaEvent, FieldValue> getData() {

        GalsaRaParams state = this.state;

        // An action of any type other than the three handled here throws
        // NoWhenBranchMatchedException.
        if (!(state.action instanceof GalsaRaAction.CreateAction)) {
            if ((state.action instanceof GalsaRaAction.EditAction)
                    || (state.action instanceof GalsaRaAction.ReassignAction)) {
                return MapsKt.emptyMap();
            }

            throw new NoWhenBranchMatchedException();
        }

        // LinkedHashMap keeps insertion order, and a later put on the same key replaces the
        // earlier value.
        LinkedHashMap map = new LinkedHashMap();
        GalsaRaAction.CreateAction action = (GalsaRaAction.CreateAction) this.state.action;
        LocationData location = action.initialLocation;
        InitialLeadData initialData = action.initialData;

        if (location != null) {

            // The whole geocoded address is stored as a parcelable value under Location, even when
            // its postal address turns out to be empty.
            GeocodedAddress geocoded = location.geocodedAddress;
            map.put(GalsaRaEvent.Location.INSTANCE, new FieldValue.ParcelableValue(geocoded));

            PostalAddress payload = geocoded.getAddress();
            // An empty postal address is treated like a missing one, so no address field is set
            // from it.
            if (payload.isEmpty()) {
                payload = null;
            }

            if (payload != null) {
                // Each address part is added only when it is non-null; a null city, for instance,
                // leaves City absent rather than mapped to an empty value.
                String text = payload.getCity();

                if (text != null) {
                    GalsaRaEvent key = GalsaRaEvent.City.INSTANCE;
                    FieldValue value = new FieldValue.StringValue(text);
                    map.put(key, value);
                }

                text = payload.getStreet();
                if (text != null) {
                    GalsaRaEvent key = GalsaRaEvent.Street.INSTANCE;
                    FieldValue value = new FieldValue.StringValue(text);
                    map.put(key, value);
                }

                text = payload.getPostcode();
                if (text != null) {
                    GalsaRaEvent key = GalsaRaEvent.Zip.INSTANCE;
                    FieldValue value = new FieldValue.StringValue(text);
                    map.put(key, value);
                }

                text = payload.getRegion();
                if (text != null) {
                    GalsaRaEvent key = GalsaRaEvent.Region.INSTANCE;
                    FieldValue value = new FieldValue.StringValue(text);
                    map.put(key, value);
                }

                text = payload.getCountry();
                if (text != null) {
                    GalsaRaEvent key = GalsaRaEvent.Country.INSTANCE;
                    FieldValue value = new FieldValue.StringValue(text);
                    map.put(key, value);
                }
            }

            // The short address is used as the lead's last name when the lead is created from a
            // location.
            String text = location.shortAddress;
            if (text != null) {
                GalsaRaEvent key = GalsaRaEvent.LastName.INSTANCE;
                FieldValue value = new FieldValue.StringValue(text);
                map.put(key, value);
            }
        }

        // Example: when the short address and an initial last name are both present, LastName ends
        // up with the initial last name because it is put later. A null initial last name leaves
        // the short address in place.
        if (initialData != null) {
            String nextValue = initialData.firstName;
            if (nextValue != null) {
                map.put(GalsaRaEvent.FirstName.INSTANCE, new FieldValue.StringValue(nextValue));
            }

            nextValue = initialData.lastName;

            if (nextValue != null) {

                map.put(GalsaRaEvent.LastName.INSTANCE, new FieldValue.StringValue(nextValue));
            }

            nextValue = initialData.companyName;

            if (nextValue != null) {

                map.put(GalsaRaEvent.CompanyName.INSTANCE, new FieldValue.StringValue(nextValue));
            }

            nextValue = initialData.fax;

            if (nextValue != null) {

                map.put(GalsaRaEvent.Fax.INSTANCE, new FieldValue.StringValue(nextValue));
            }

            nextValue = initialData.phone;

            if (nextValue != null) {

                map.put(GalsaRaEvent.Phone.INSTANCE, new FieldValue.StringValue(nextValue));
            }

            nextValue = initialData.mobile;

            if (nextValue != null) {

                map.put(GalsaRaEvent.Mobile.INSTANCE, new FieldValue.StringValue(nextValue));
            }

            nextValue = initialData.email;

            if (nextValue != null) {

                map.put(GalsaRaEvent.Email.INSTANCE, new FieldValue.StringValue(nextValue));
            }

        }

        return map;
    }
}
