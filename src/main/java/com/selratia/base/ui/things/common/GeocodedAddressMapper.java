/*
 * Turns a Geolocation2 row into a GeocodedAddress. The five text fields become a PostalAddress,
 * and the integer latitude and longitude go through GeoMath.toDegrees to build a LatLng.
 * GeolocationMapper applies it to the value inside an Optional.
 */
package com.selratia.base.ui.things.common;

import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

import app.map.bounds.GeoMath;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeocodedAddressMapper extends Lambda implements Function1
{
    public final GeolocationLoader $loader;

    public GeocodedAddressMapper(final GeolocationLoader $loader) {
        super(1);
        this.$loader = $loader;
    }

    @Override
    public final Object invoke(final Object o) {
        final GeolocationLoader.Geolocation2 geolocation2 = (GeolocationLoader.Geolocation2)o;
        Intrinsics.checkNotNullParameter(geolocation2, "geolocation");
        this.$loader.getClass();
        // PostalAddress takes address, city, region, zip and country in that order, which differs
        // from the field order of Geolocation2. Latitude comes first in the LatLng.
        return new GeocodedAddress(new PostalAddress(geolocation2.getAddress(), geolocation2.getCity(), geolocation2.getRegion(), geolocation2.getZip(), geolocation2.getCountry()), new LatLng(GeoMath.toDegrees(geolocation2.getLatitude()), GeoMath.toDegrees(geolocation2.getLongitude())));
    }
}
