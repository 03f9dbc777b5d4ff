/*
 * Turns the contact form's current and original field maps into the inputs for saving a
 * geolocation, then hands them to the injected GeolocationUpdater. Street, city, postal code,
 * region and country become a PostalAddress for each map. The Address field supplies an address
 * that has already been geocoded, and the Owner field supplies the owner id. The request returned
 * is whatever saveGeolocation builds, and this class keeps no state beyond the updater.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.GeolocationUpdater;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;

import app.contactedit.di.ContactEditEvent;
import contentops.BatchOperations2;
import geolocation.Geolocation;

import java.util.Map;

public final class ContactAddressMapper {
    public final GeolocationUpdater editModel;

    public ContactAddressMapper(GeolocationUpdater geolocationUpdater) {
        this.editModel = geolocationUpdater;
    }

    /**
     * Each part is looked up by its event key and read through asStringOrNull. The five values go
     * to the PostalAddress constructor in the order street, city, postal code, region, country.
     */
    public static PostalAddress toPostalAddress(Map<ContactEditEvent, ? extends FieldValue> map) {
        return new PostalAddress(ValueExtensionsKt.asStringOrNull(map.get(ContactEditEvent.Street.INSTANCE)),
                ValueExtensionsKt.asStringOrNull(map.get(ContactEditEvent.City.INSTANCE)),
                ValueExtensionsKt.asStringOrNull(map.get(ContactEditEvent.PostalCode.INSTANCE)),
                ValueExtensionsKt.asStringOrNull(map.get(ContactEditEvent.Region.INSTANCE)),
                ValueExtensionsKt.asStringOrNull(map.get(ContactEditEvent.Country.INSTANCE)));
    }

    public final GeolocationUpdater.GeolocationRequest buildSaveRequest(BatchOperations2 batchOperations2, Uri uri, Map<ContactEditEvent, ? extends FieldValue> currentValues, Map<ContactEditEvent, ? extends FieldValue> originalValues) {
        Intrinsics.checkNotNullParameter(currentValues, "data");
        Intrinsics.checkNotNullParameter(originalValues, "originalData");
        Uri contentUri = ProviderContract.GeolocationUris.CONTENT_URI;
        // The geolocations URI is derived from the given uri for the Geolocation class. That
        // derived URI, not the passed one, goes into the request.
        Uri geolocationsUri = ProviderContract.buildUri(uri, Geolocation.class);
        Intrinsics.checkNotNullExpressionValue(geolocationsUri, "buildGeolocationsUri(...)");
        PostalAddress address = toPostalAddress(currentValues);
        PostalAddress originalAddress = toPostalAddress(originalValues);
        ContactEditEvent.Address geocodedLocation = ContactEditEvent.Address.INSTANCE;
        // When the Address entry is present it must be a ParcelableValue holding a
        // GeocodedAddress, or the casts throw. An absent entry gives a null geocoded address, and
        // this applies to the current and the original data alike.
        FieldValue.ParcelableValue geocodedValue = (FieldValue.ParcelableValue) currentValues.get(geocodedLocation);
        GeocodedAddress geocodedAddress = (GeocodedAddress) (geocodedValue != null ? geocodedValue.value : null);
        FieldValue.ParcelableValue originalGeocodedValue = (FieldValue.ParcelableValue) originalValues.get(geocodedLocation);
        GeocodedAddress originalGeocodedAddress = (GeocodedAddress) (originalGeocodedValue != null ? originalGeocodedValue.value : null);
        // The owner id is read from the current values only; the original map's Owner entry is not
        // consulted.
        long ownerId = ValueExtensionsKt.asLong(currentValues.get(ContactEditEvent.Owner.INSTANCE));
        return this.editModel.saveGeolocation(batchOperations2, geolocationsUri, address, originalAddress, geocodedAddress, originalGeocodedAddress, ownerId);
    }
}
