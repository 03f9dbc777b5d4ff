/*
 * One stage of the geolocate stream. It takes the Optional from ResourceLinksQuery and maps its
 * content through a GeocodedAddressMapper.
 */
package com.selratia.base.ui.things.common;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeolocationMapper extends Lambda implements Function1
{
    public final GeolocationLoader $loader;

    public GeolocationMapper(final GeolocationLoader $loader) {
        super(1);
        this.$loader = $loader;
    }

    @Override
    public final Object invoke(final Object o) {
        final Optional optional = (Optional)o;
        Intrinsics.checkNotNullParameter(optional, "it");
        // A new mapper is built for each emission, and it holds only the loader.
        return OptionalKt.map(optional, new GeocodedAddressMapper(this.$loader));
    }
}
