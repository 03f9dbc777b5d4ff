/*
 * Takes a place id and an appointment location string, looks the place up with the Places SDK, and
 * stores the returned address and coordinates as a geolocation row tied to an appointment.
 * onHandleIntent pulls the content uri and the two extras from the intent and hands the work to
 * backgroundTaskManager; insertGeolocation then fetches the place, finds the appointment row whose
 * location column matches, and inserts a GeolocationInsert into the geolocations provider. Both
 * injected fields must be set before an intent arrives, which the Hilt base class does in
 * onCreate. Failures inside the task are reported through silentExceptionLogger instead of being
 * thrown.
 */
package com.selratia.base.maps.services;

import kotlin.collections.CollectionsKt;
import query.QueryExecutor;
import contentops.ContentInsertBuilder;
import query.ProjectionBuilder;
import contentops.ContentBuilderFactory;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.TaskUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Supplier;

import cursors.SafeCursor;
import cursors.SortOrder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import app.crashreport.SettingsStore;
import app.session.TaskTracker;
import concurrent.Tasks;

import org.chalup.microorm.annotations.Column;



import app.agenda.Builders;

import kotlin.jvm.functions.Function0;

import java.math.BigDecimal;
import java.util.Collections;

import kotlin.Unit;

public final class AppointmentGeolocationFromPlaceService extends Hilt_AppointmentGeolocationFromPlaceService {
    public static final int NO_FLAGS = 0;
    public TaskTracker backgroundTaskManager;
    public SettingsStore silentExceptionLogger;

    /**
     * Runs the lookup and insert on the calling thread; it returns without writing anything when
     * the place has no address or location, or when no row matches location.
     */
    public static final void insertGeolocation(AppointmentGeolocationFromPlaceService appointmentGeolocationFromPlaceService, Uri uri, String placeId, String location) throws RemoteException {
        // Dereferences the service so a null argument fails here, before any network request is
        // made.
        appointmentGeolocationFromPlaceService.getClass();
        Place place = null;
        // Requests only the formatted address and location fields, the two values written later.
        Task<FetchPlaceResponse> fetchPlace = Places.createClient(appointmentGeolocationFromPlaceService).fetchPlace(FetchPlaceRequest.newInstance(placeId, CollectionsKt.listOf(new Place.Field[]{Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION})));
        Intrinsics.checkNotNullExpressionValue(fetchPlace, "fetchPlace(...)");
        // TaskUtils.await turns the Places task into its result here; a null response is handled
        // below the same way as a place with no data.
        FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse) TaskUtils.await(fetchPlace);
        // place is assigned inside the condition, so it stays null whenever the response is null,
        // and the next line relies on that.
        String address = (fetchPlaceResponse == null || (place = fetchPlaceResponse.getPlace()) == null) ? null : place.getFormattedAddress();
        LatLng latLng = place != null ? place.getLocation() : null;
        if (address == null || latLng == null) {
            return;
        }
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] projection = {"id"};
        Collections.addAll(projectionBuilder.columns, projection);
        // Rows are matched by the exact location text from the intent, not by place id, so a row
        // whose location differs in any character is not found.
        selectionBuilder.where("location=?", new String[]{location});
        ContentResolver contentResolver = appointmentGeolocationFromPlaceService.getContentResolver();
        SafeCursor safeCursor;
        try {
            Cursor cursorAsResponse = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursorAsResponse);
        } catch (Exception e) {
            // a RemoteException can surface here without being declared
            if (e instanceof RemoteException) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            throw e;
        }
        // Orders by id and takes the first row's value; with no matching row it is null and
        // nothing is inserted.
        Long l = (Long) safeCursor.orderBy(new SortOrder("id", 2)).first().get();
        if (l != null) {
            // Converting through String.valueOf keeps the short decimal form of the double, so 0.1
            // becomes exactly 0.1 rather than the long binary expansion new BigDecimal(double)
            // would give.
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(latLng.latitude));
            BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(latLng.longitude));
            long id = l.longValue();
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            long permissionsHolderId = SessionPreferences.getPermissionsHolderId();
            SessionPreferences.Provider.get();
            long accountId = SessionPreferences.getCurrentAccountId();
            // Longitude is passed before latitude because that is the constructor's parameter
            // order; "Appointment" marks the resource type of the matched row.
            GeolocationInsert geolocationInsert = new GeolocationInsert("Appointment", id, bigDecimal2, bigDecimal, address, permissionsHolderId, accountId);
            // The insert targets the geolocations uri, not the uri that was queried; the record's
            // Column names become the ContentValues keys through the registry adapter.
            ContentInsertBuilder insertInto = ContentBuilderFactory.insertInto(ProviderContract.Geolocations.CONTENT_URI);
            ContentValues contentValues = ModelRegistry.adapters.toContentValues(geolocationInsert);
            insertInto.contentValues.putAll(contentValues);
            insertInto.execute(appointmentGeolocationFromPlaceService.getContentResolver());
        }
    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        // A null intent is ignored; otherwise the work is handed to Tasks.runOn with
        // backgroundTaskManager instead of running inline.
        if (intent == null) {
            return;
        }
        TaskTracker taskTracker = this.backgroundTaskManager;
        if (taskTracker == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached; this fires only if injection has not run.
            Intrinsics.throwUninitializedPropertyAccessException("backgroundTaskManager");
            throw null;
        }
        // Wraps the work as a no-argument Kotlin function so Tasks.runOn can run it; it captures
        // the intent and the enclosing service.
        final class GeolocationTask extends Lambda implements Function0 {
            public GeolocationTask() {
                super(0);
            }

            @Override
            public final Object invoke() {
                AppointmentGeolocationFromPlaceService service = AppointmentGeolocationFromPlaceService.this;
                try {
                    // The data uri and both extras are required; a missing one throws from
                    // checkNotNull and lands in the catch below like any other failure.
                    Uri uri = intent.getData();
                    Intrinsics.checkNotNull(uri);
                    String stringExtra = intent.getStringExtra("extra_place_id");
                    Intrinsics.checkNotNull(stringExtra);
                    String stringExtra2 = intent.getStringExtra("extra_location");
                    Intrinsics.checkNotNull(stringExtra2);
                    AppointmentGeolocationFromPlaceService.insertGeolocation(service, uri, stringExtra, stringExtra2);
                } catch (Exception e) {
                    // Every exception, including the RuntimeException that insertGeolocation wraps
                    // around a RemoteException, is reported and swallowed, so the task always
                    // returns Unit.
                    SettingsStore settingsStore = service.silentExceptionLogger;
                    if (settingsStore != null) {
                        settingsStore.reportError(e);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("silentExceptionLogger");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
        }
        Tasks.runOn(taskTracker, new GeolocationTask());
    }

    /**
     * Row written to the geolocations table. The Column names become the content value keys.
     */
    public static final class GeolocationInsert {
        @Column("formatted_address")
        private final String formattedAddress;
        @Column("latitude")
        private final BigDecimal latitude;
        @Column("longitude")
        private final BigDecimal longitude;
        @Column("resource_id")
        private final long resourceId;
        @Column("resource_type")
        private final String resourceType;
        @Column("account_id")
        private final long accountId;
        @Column("permissions_holder_id")
        private final long permissionHolderId;

        /**
         * Longitude comes before latitude in this parameter list; the type, both coordinates and
         * the address must be non-null, while the three long ids are unchecked.
         */
        public GeolocationInsert(String resourceType, long resourceId, BigDecimal longitude, BigDecimal latitude, String formattedAddress, long permissionHolderId, long accountId) {
            Intrinsics.checkNotNullParameter(resourceType, "resourceType");
            Intrinsics.checkNotNullParameter(longitude, "longitude");
            Intrinsics.checkNotNullParameter(latitude, "latitude");
            Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
            this.resourceType = resourceType;
            this.resourceId = resourceId;
            this.longitude = longitude;
            this.latitude = latitude;
            this.formattedAddress = formattedAddress;
            this.permissionHolderId = permissionHolderId;
            this.accountId = accountId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GeolocationInsert)) {
                return false;
            }
            GeolocationInsert geolocationInsert = (GeolocationInsert) obj;
            if (!Intrinsics.areEqual(this.resourceType, geolocationInsert.resourceType) || this.resourceId != geolocationInsert.resourceId || !Intrinsics.areEqual(this.longitude, geolocationInsert.longitude) || !Intrinsics.areEqual(this.latitude, geolocationInsert.latitude) || !Intrinsics.areEqual(this.formattedAddress, geolocationInsert.formattedAddress) || this.permissionHolderId != geolocationInsert.permissionHolderId || this.accountId != geolocationInsert.accountId) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in the same order equals compares them, starting from
            // resourceType's hash times 31 and adding accountId's hash last.
            return Long.hashCode(this.accountId) + Builders.hashObject(this.permissionHolderId, Builders.hashObject(this.formattedAddress, Builders.hashObject(this.latitude, Builders.hashObject(this.longitude, Builders.hashObject(this.resourceId, this.resourceType.hashCode() * 31, 31), 31), 31), 31), 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("GeolocationInsert(resourceType=");
            sb.append(this.resourceType);
            sb.append(", resourceId=");
            sb.append(this.resourceId);
            sb.append(", longitude=");
            sb.append(this.longitude);
            sb.append(", latitude=");
            sb.append(this.latitude);
            sb.append(", formattedAddress=");
            sb.append(this.formattedAddress);
            sb.append(", permissionHolderId=");
            sb.append(this.permissionHolderId);
            sb.append(", accountId=");
            return Builders.appendClosing(sb, this.accountId, ')');
        }
    }
}
