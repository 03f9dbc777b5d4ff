/*
 * Builds a geocoding request URL from a postal address and sends it with the shared ApiClient.
 * Each address part becomes a query parameter only when it is non-null and emptyToNull does not
 * return null for it, added in street, postcode, city, region, country order under the keys
 * address, zip, city, region and country. The response is returned unread; callers parse it, for
 * example with the gson field.
 */
package com.selratia.base.maps.services;

import android.net.Uri;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.util.CursorHelpers;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import app.api.ApiEndpoints;
import api.ApiClient;

public final class GeolocationApiClient implements GeolocationMarker {
    public final ApiEndpoints apiEndpoints;
    public final ApiClient apiClient;
    public final Gson gson;

    public GeolocationApiClient(Gson gson, ApiEndpoints apiEndpoints, ApiClient apiClient) {
        this.apiEndpoints = apiEndpoints;
        this.apiClient = apiClient;
        this.gson = gson;
    }

    public final ApiClient.ApiResponse geocode(PostalAddress postalAddress) {
        try {
            // Starts from the geocode endpoint for the configured domain; the parameters are
            // appended to this builder.
            Uri.Builder builder = ApiEndpoints.geocode.buildUri(this.apiEndpoints.getDomain()).buildUpon();
            Intrinsics.checkNotNull(builder);
            String street = postalAddress.getStreet();
            // A part is skipped when it is null or when emptyToNull returns null for it, so a
            // parameter is sent only for a part that survives both checks.
            if (street != null) {
                street = CursorHelpers.emptyToNull(street);
            }
            if (street != null) {
                builder.appendQueryParameter("address", street);
            }
            String postcode = postalAddress.getPostcode();
            if (postcode != null) {
                postcode = CursorHelpers.emptyToNull(postcode);
            }
            if (postcode != null) {
                builder.appendQueryParameter("zip", postcode);
            }
            String city = postalAddress.getCity();
            if (city != null) {
                city = CursorHelpers.emptyToNull(city);
            }
            if (city != null) {
                builder.appendQueryParameter("city", city);
            }
            String region = postalAddress.getRegion();
            if (region != null) {
                region = CursorHelpers.emptyToNull(region);
            }
            if (region != null) {
                builder.appendQueryParameter("region", region);
            }
            String country = postalAddress.getCountry();
            if (country != null) {
                country = CursorHelpers.emptyToNull(country);
            }
            if (country != null) {
                builder.appendQueryParameter("country", country);
            }
            return this.apiClient.get(builder.build().toString());
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged, so callers can still catch the
            // original IOException type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns.
        throw (T) thrown;
    }
}
