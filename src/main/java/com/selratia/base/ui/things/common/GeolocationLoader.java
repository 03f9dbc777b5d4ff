/*
 * Builds a stream carrying the geocoded address of one entity, refreshed whenever geolocation data
 * changes. geolocate watches the geolocation content URI and also emits once at subscription. On
 * each signal, ResourceLinksQuery runs on the secondary scheduler and reads the first matching row
 * as an Optional, and GeolocationMapper converts its content to a GeocodedAddress. Those lambdas
 * reach the resolver and MicroOrm through this loader. Geolocation2 is the row model that MicroOrm
 * fills from the cursor.
 */
package com.selratia.base.ui.things.common;

import android.content.ContentResolver;
import android.net.Uri;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.products.model.LambdaAdapter;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

import org.chalup.microorm.MicroOrm;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import io.reactivex.Flowable;

import hashing.HashCodes;
import app.agenda.Builders;

public final class GeolocationLoader {
    /**
     * Supplies the change notifications for the observed URIs.
     */
    public final ContentChangeSource dataSource;
    public final ContentResolver resolver;
    /**
     * Gives the Geolocation2 projection and is passed to ModelBinding to bind the first row.
     */
    public final MicroOrm columnProvider;
    /**
     * Its secondary scheduler is where the queries and mapping run.
     */
    public final DataSourceProvider scheduler;

    public GeolocationLoader(final ContentChangeSource dataSource, final ContentResolver resolver, final MicroOrm columnProvider, final DataSourceProvider scheduler) {
        this.dataSource = dataSource;
        this.resolver = resolver;
        this.columnProvider = columnProvider;
        this.scheduler = scheduler;
    }

    public final Flowable geolocate(final long resourceId, final EntityType entityType) {
        Intrinsics.checkNotNullParameter((Object)entityType, "entityType");
        final Uri[] uris = new Uri[1];
        // Only this one URI is watched, so filtering by resource happens later, in the query.
        Intrinsics.checkNotNullExpressionValue(uris[0] = ProviderContract.GeolocationUris.CONTENT_URI, "CONTENT_URI");
        // startWith(Unit) triggers a first query at once, before any change arrives. observeOn
        // moves the mapping below onto the secondary scheduler with the default buffer size.
        final Flowable stream = this.dataSource.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(this.scheduler.getSecondary(), false, Flowable.bufferSize());
        final ResourceLinksQuery resourceLinksQuery = new ResourceLinksQuery(this, resourceId, entityType);
        // Each signal becomes an Optional holding this resource's first geolocation row that is
        // not deleted.
        final Flowable linkStream = stream.map(new LambdaAdapter(resourceLinksQuery, 19));
        final GeolocationMapper geolocationMapper = new GeolocationMapper(this);
        // Maps the value held in the Optional to a GeocodedAddress.
        final Flowable mapOperator = linkStream.map(new LambdaAdapter(geolocationMapper, 20));
        // With the identity key, the distinct check compares the mapped Optionals themselves
        // through equals.
        final io.reactivex.functions.Function consumer = Functions.identity();
        // An address equal to the last one emitted is dropped, so subscribers see only changes.
        return new FlowableDistinctUntilChanged<>(mapOperator, consumer, ObjectHelper.equalsPredicate());
    }

    /**
     * Row shape read from resource links; column names come from the Column annotations, which
     * the mapper uses for projection.
     */
    public static final class Geolocation2
    {
        /**
         * Latitude and longitude are stored as ints and become degrees only through
         * GeoMath.toDegrees in GeocodedAddressMapper.
         */
        @Column("longitude")
        private final int longitude;
        @Column("latitude")
        private final int latitude;
        @Column("address")
        private final String address;
        @Column("zip")
        private final String zip;
        @Column("city")
        private final String city;
        @Column("region")
        private final String region;
        @Column("country")
        private final String country;

        /**
         * Parameters run longitude, latitude, address, zip, city, region, country. The text fields
         * may be null, which equals and hashCode tolerate.
         */
        public Geolocation2(final int longitude, final int latitude, final String address, final String zip, final String city, final String region, final String country) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.address = address;
            this.zip = zip;
            this.city = city;
            this.region = region;
            this.country = country;
        }

        public final String getAddress() {
            return this.address;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getCountry() {
            return this.country;
        }

        public final int getLatitude() {
            return this.latitude;
        }

        public final int getLongitude() {
            return this.longitude;
        }

        public final String getRegion() {
            return this.region;
        }

        public final String getZip() {
            return this.zip;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Geolocation2)) {
                return false;
            }
            final Geolocation2 geolocation2 = (Geolocation2)o;
            // Compares all seven fields. The strings go through Intrinsics.areEqual, which counts
            // two nulls as equal.
            return this.longitude == geolocation2.longitude && this.latitude == geolocation2.latitude && Intrinsics.areEqual((Object)this.address, (Object)geolocation2.address) && Intrinsics.areEqual((Object)this.zip, (Object)geolocation2.zip) && Intrinsics.areEqual((Object)this.city, (Object)geolocation2.city) && Intrinsics.areEqual((Object)this.region, (Object)geolocation2.region) && Intrinsics.areEqual((Object)this.country, (Object)geolocation2.country);
        }

        @Override
        public final int hashCode() {
            // Folds the fields in declaration order with multiplier 31, counting null strings as
            // 0. For example, longitude 2 gives 62 before HashCodes.combine folds in latitude.
            final int hashInt = Integer.hashCode(this.longitude) * 31;
            final int hashInt2 = HashCodes.combine(this.latitude, hashInt, 31);
            final String address = this.address;
            int hashCode;
            if (address == null) {
                hashCode = 0;
            }
            else {
                hashCode = address.hashCode();
            }
            final String zip = this.zip;
            int hashCode2;
            if (zip == null) {
                hashCode2 = 0;
            }
            else {
                hashCode2 = zip.hashCode();
            }
            final String city = this.city;
            int hashCode3;
            if (city == null) {
                hashCode3 = 0;
            }
            else {
                hashCode3 = city.hashCode();
            }
            final String region = this.region;
            int hashCode4;
            if (region == null) {
                hashCode4 = 0;
            }
            else {
                hashCode4 = region.hashCode();
            }
            final String country = this.country;
            return (((((hashInt2 + hashCode) * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31) + ((country != null) ? country.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Prints as Geolocation(...). Builders.appendAndClose appends the country and the
            // closing parenthesis.
            return Builders.appendAndClose(new StringBuilder("Geolocation(longitude=").append(this.longitude).append(", latitude=").append(this.latitude).append(", address=").append(this.address).append(", zip=").append(this.zip).append(", city=").append(this.city).append(", region=").append(this.region).append(", country="), this.country, ')');
        }
    }
}
