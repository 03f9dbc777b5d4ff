package com.selratia.base.ui.details;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.map.bounds.GeoMath;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import com.google.android.gms.maps.model.LatLng;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import geolocation.Geolocation;

import io.reactivex.Flowable;

import kotlin.Unit;

import org.chalup.microorm.MicroOrm;

/**
 * Observes the map position of a lead or contact: its geolocation row, read again whenever that
 * row changes.
 */
public final class ContactDetailsProvider {

    public final ContentChangeSource contentChangeSource;

    public final MicroOrm microOrm;

    public final ContentResolver contentResolver;

    public final DataSourceProvider dataSourceProvider;

    public ContactDetailsProvider(ContentChangeSource contentChangeSource, MicroOrm microOrm, ContentResolver contentResolver, DataSourceProvider dataSourceProvider) {
        this.contentChangeSource = contentChangeSource;
        this.microOrm = microOrm;
        this.contentResolver = contentResolver;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Emits at once and on every change of the entity's geolocation; absent while the entity has
     * no geolocation row.
     */
    public Flowable<Optional<LatLng>> observe(Uri entityUri) {
        Uri geolocationUri = ProviderContract.forEntity(entityUri, Geolocation.class);
        Flowable<Object> changes = this.contentChangeSource.observeUris(new Uri[]{geolocationUri}, false).startWith(Unit.INSTANCE).observeOn(this.dataSourceProvider.getSecondary(), false, Flowable.bufferSize());
        return changes.map(change -> queryCoordinates(geolocationUri));
    }

    /**
     * Coordinates are stored as integers and converted to degrees here.
     */
    public Optional<LatLng> queryCoordinates(Uri geolocationUri) {
        Cursor cursor = this.contentResolver.query(geolocationUri, new String[]{"latitude", "longitude"}, null, null, null);
        try {
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(0) || cursor.isNull(1)) {
                return (Optional<LatLng>) (Optional) Optional.Absent.INSTANCE;
            }
            return OptionalKt.fromNullable(new LatLng(GeoMath.toDegrees(cursor.getInt(0)), GeoMath.toDegrees(cursor.getInt(1))));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
