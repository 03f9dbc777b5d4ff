/*
 * Works out what to save when an edited record's address or map pick changes. saveGeolocation
 * compares the entered address, the address-and-coordinates result of a search, and the currently
 * stored values. It queues onto the caller's batch a soft delete of the existing geolocation and
 * an insert of new coordinates. When a typed address must be geocoded instead, it returns a
 * GeolocationRequest; the caller then applies the batch and calls startService to hand that
 * address to GeolocationService.
 */
package com.selratia.base.ui.things.edit.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.map.bounds.GeoMath;
import mapbounds.MapBoundsProvider;
import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.services.GeolocationService;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.util.SessionPreferences;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class GeolocationUpdater {

    public static final class GeolocationRequest {

        public final Uri geolocationUri;
        public final PostalAddress postalAddress;
        public final GeolocationService.ContextHolder serviceContext;

        public GeolocationRequest(GeolocationService.ContextHolder serviceContext, Uri geolocationUri, PostalAddress postalAddress) {
            this.serviceContext = serviceContext;
            this.geolocationUri = geolocationUri;
            this.postalAddress = postalAddress;
        }

        /**
         * Sends the record's geolocation Uri and the address to GeolocationService as the "_uri"
         * and "extra_postal_address" extras.
         */
        public void startService() {
            Context context = serviceContext.context;
            Intent intent = new Intent(context, GeolocationService.class);
            intent.putExtra("_uri", geolocationUri);
            intent.putExtra("extra_postal_address", postalAddress);
            context.startService(intent);
        }
    }

    public final GeolocationService.ContextHolder serviceContext;

    public GeolocationUpdater(GeolocationService.ContextHolder serviceContext,
                              MapBoundsProvider boundsProvider) {
        this.serviceContext = serviceContext;
    }

    // Queues the geolocation changes into the batch; returns a request for geocoding the entered address, if one is needed.
    public final GeolocationRequest saveGeolocation(BatchOperations batch,
                                                    Uri geolocationUri,
                                                    PostalAddress newPostalAddress,
                                                    PostalAddress currentPostalAddress,
                                                    GeocodedAddress addressSearchedUsingGeolocation,
                                                    GeocodedAddress currentGeolocation,
                                                    long permissionsHolderId) {
        LatLng geolocation = null;
        if (addressSearchedUsingGeolocation != null) {
            geolocation = addressSearchedUsingGeolocation.getCoordinates();
            if (geolocation != null) {
                PostalAddress searchedAddress = addressSearchedUsingGeolocation.getAddress();
                // Coordinates are kept only when the entered address equals the searched one, or
                // the search returned an empty address. Otherwise the address was changed after
                // the search, so the coordinates no longer belong to it.
                if (!Intrinsics.areEqual(newPostalAddress, searchedAddress == null ? PostalAddress.EMPTY : searchedAddress) && !addressSearchedUsingGeolocation.getAddress().isEmpty()) {
                    geolocation = null;
                }
            }

            // Coordinates equal to the stored ones are dropped, so an unchanged pick writes no new
            // row.
            if (geolocation != null && geolocation.equals(currentGeolocation != null ? currentGeolocation.getCoordinates() : null)) {
                geolocation = null;
            }
        }

        // Kept coordinates take priority over the typed address, and an empty or unchanged address
        // needs no geocoding.
        PostalAddress postalAddressToSave = newPostalAddress.isEmpty() ? null : newPostalAddress;
        if (postalAddressToSave != null) {
            if (geolocation != null) postalAddressToSave = null;
            if (postalAddressToSave != null && postalAddressToSave.equals(currentPostalAddress)) postalAddressToSave = null;
        }

        // The existing geolocation row is flagged deleted only when something new will replace it.
        // This update is queued ahead of the insert.
        if (currentGeolocation != null && (geolocation != null || postalAddressToSave != null)) {
            ContentUpdate deletion = new ContentUpdate(geolocationUri);
            ContentValuesHelper.putValue(deletion.values, 1, "deleted_flag");
            batch.add(deletion);
        }

        if (geolocation != null) {
            ContentValues locationValues = new ContentValues();
            locationValues.put("permissions_holder_id", Long.valueOf(permissionsHolderId));
            SessionPreferences.Provider.get();
            locationValues.put("account_id", Long.valueOf(SessionPreferences.getCurrentAccountId()));

            // Degrees are stored as integers produced by GeoMath.toMicroDegrees.
            locationValues.put("latitude", Integer.valueOf(GeoMath.toMicroDegrees(geolocation.latitude)));
            locationValues.put("longitude", Integer.valueOf(GeoMath.toMicroDegrees(geolocation.longitude)));

            // Reached only with a non-null search result, since geolocation stays null otherwise.
            PostalAddress postalAddress = addressSearchedUsingGeolocation.getAddress();
            if (!postalAddress.isEmpty()) {
                locationValues.put("address", postalAddress.getStreet());
                locationValues.put("zip", postalAddress.getPostcode());
                locationValues.put("city", postalAddress.getCity());
                locationValues.put("region", postalAddress.getRegion());
                locationValues.put("country", postalAddress.getCountry());
            }

            // Set true exactly when the search gave coordinates without an address, in which case
            // the row carries no address fields.
            locationValues.put("request_reverse_geocoding", Boolean.valueOf(postalAddress.isEmpty()));

            ContentInsertBuilder initializer = ContentBuilderFactory.forUri(geolocationUri);
            initializer.values.putAll(locationValues);
            batch.add(initializer);
        }

        // Example: a new typed address with no usable search result and an existing geolocation
        // queues the delete and returns a request for that address.
        return postalAddressToSave != null ? new GeolocationRequest(serviceContext, geolocationUri, postalAddressToSave) : null;
    }
}
