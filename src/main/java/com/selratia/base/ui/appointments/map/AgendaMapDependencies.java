/*
 * Holds the collaborators of the appointments map screen and turns permission results,
 * location-button presses and day selections into Observable streams. The nested AgendaMapChange
 * types are the events those streams carry: value types that compare by their one field, and
 * field-less events shared as single INSTANCE objects. handlePermissionResult hands the result to
 * AgendaMapStartupMapper, locateMe reads the location settings and then at most one location, and
 * loadAppointments forwards to the appointment source.
 */
package com.selratia.base.ui.appointments.map;

import agenda.map.GeoAppointmentSource;
import agenda.map.RuntimePermissions;

import kotlin.jvm.internal.Intrinsics;
import app.location.LocationProvider;
import locationfab.LocationFabAction;
import app.reactive.RxSchedulers;

import com.selratia.base.maps.models.GeoAppointment;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.location.LocationPriority;
import app.location.LocationSettingsState;
import app.location.LocationState;
import app.permission.MapEvent;
import org.joda.time.DateTime;
import rx.Observable;
import rx.internal.operators.EmptyObservableHolder;
import rx.internal.util.ScalarSynchronousObservable;

public final class AgendaMapDependencies {
    public final GeoAppointmentSource geoAppointmentsFetcher;
    public final LocationProvider locationProvider;
    public final MapLayerSetting mapLayerSetting;
    public final RuntimePermissions locationPermissions;
    public final RxSchedulers scheduler;

    public AgendaMapDependencies(GeoAppointmentSource geoAppointmentsFetcher, LocationProvider locationProvider, MapLayerSetting mapLayerSetting, RuntimePermissions locationPermissions, RxSchedulers scheduler) {
        // Only locationProvider is checked for null; the other four are stored as passed.
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        this.geoAppointmentsFetcher = geoAppointmentsFetcher;
        this.locationProvider = locationProvider;
        this.mapLayerSetting = mapLayerSetting;
        this.locationPermissions = locationPermissions;
        this.scheduler = scheduler;
    }

    /**
     * The changes a permission result brings: those of the startup mapper, and for a refusal that
     * is not to be asked again, the permanent denial that leads to the settings snackbar.
     */
    public final Observable<AgendaMapChange> handlePermissionResult(MapEvent result) {
        // For DENIED_DO_NOT_ASK the startup mapper emits LocationPermissionDenied and then the
        // last known location if there is one, and both parts complete, so concat can go on to the
        // permanent-denial event.
        Observable<AgendaMapChange> changes = (Observable<AgendaMapChange>) new AgendaMapStartupMapper(this).invoke(result);
        Observable<AgendaMapChange> permanent = result == MapEvent.DENIED_DO_NOT_ASK
                ? ScalarSynchronousObservable.create(AgendaMapChange.LocationPermissionDeniedPermanently.INSTANCE)
                : EmptyObservableHolder.instance();
        // Concat subscribes to permanent only after changes completes, so the permanent denial
        // always comes last. For GRANTED, permanent is empty and the result ends only when the
        // startup mapper's live location stream ends.
        return Observable.concat(changes, permanent);
    }

    /**
     * The location button's action: the current location when the settings allow reading it, the
     * settings resolution when they can be changed, else no location.
     */
    public final Observable<LocationFabAction> locateMe() {
        // first() takes only the current settings state, and in RxJava 1 it signals an error if
        // the settings stream completes without one. switchMap then turns that single state into
        // the action stream.
        return locationProvider.checkLocationSettings2().first().switchMap(state -> {
            // A settings problem that can be resolved is passed on inside ResolutionRequired, and
            // no location is read.
            if (state instanceof LocationSettingsState.SettingsChangeRequired) {
                return ScalarSynchronousObservable.create(new LocationFabAction.ResolutionRequired(((LocationSettingsState.SettingsChangeRequired) state).resolvable));
            }
            if (state instanceof LocationSettingsState.SettingsSatisfied) {
                // With settings satisfied, a single high-priority reading is taken on the UI
                // executor; a reading that is not a KnownLocation becomes Unavailable.
                return locationProvider.observeLocation(scheduler.getUiExecutor(), LocationPriority.HIGH).first()
                        .map(location -> location instanceof LocationState.KnownLocation
                                ? new LocationFabAction.Located(((LocationState.KnownLocation) location).location)
                                : LocationFabAction.Unavailable.INSTANCE);
            }
            // Any settings state other than the two handled above yields Unavailable at once.
            return ScalarSynchronousObservable.create(LocationFabAction.Unavailable.INSTANCE);
        });
    }

    /**
     * Emits exactly one LocationFabClick that wraps the given result, then completes.
     */
    public final Observable<AgendaMapChange> onLocateMeResult(LocationFabAction result, Observable<?> locationFabClicks) {
        return ScalarSynchronousObservable.create(new AgendaMapChange.LocationFabClick(result));
    }

    /**
     * Returns the source's stream of geo appointments for the given day, unchanged.
     */
    public final Observable<List<GeoAppointment>> loadAppointments(DateTime day) {
        return geoAppointmentsFetcher.loadDay(day);
    }

    /**
     * Base of every event the map screen's streams carry; each nested subclass is one kind of
     * change.
     */
    public static abstract class AgendaMapChange {
        /**
         * Outcome of a location-button press; two instances are equal when their actions are
         * equal.
         */
        public final static class LocationFabClick extends AgendaMapChange {
            public final LocationFabAction locationFabAction;

            public LocationFabClick(LocationFabAction locationFabAction) {
                super();
                Intrinsics.checkNotNullParameter(locationFabAction, "locationFabAction");
                this.locationFabAction = locationFabAction;
            }

            public String toString() {
                return "LocationFabClick(locationFabAction=" + this.locationFabAction + ')';
            }

            public int hashCode() {
                return this.locationFabAction.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof LocationFabClick)) return false;
                LocationFabClick locationFabClick = (LocationFabClick)obj;

                if (!Intrinsics.areEqual(this.locationFabAction, locationFabClick.locationFabAction))
                    return false;
                return true;
            }
        }
        public final static class LocationPermissionDenied extends AgendaMapChange {
            /**
             * Like the other field-less events, this class does not override equals, so matching
             * is by reference and relies on this shared INSTANCE.
             */
            public final static LocationPermissionDenied INSTANCE;

            static {
                LocationPermissionDenied instance = new LocationPermissionDenied();
                INSTANCE = instance;
            }
        }
        public final static class LocationPermissionGranted extends AgendaMapChange {
            /**
             * Both mappers emit this first when the permission is granted.
             */
            public final static LocationPermissionGranted INSTANCE;

            static {
                LocationPermissionGranted instance = new LocationPermissionGranted();
                INSTANCE = instance;
            }
        }
        public final static class MapLayerChange extends AgendaMapChange {
            /**
             * equals compares this field with !=, so two changes are equal only when they hold the
             * same layer-type object.
             */
            public final MapLayerSetting.MapLayerType mapLayerType;

            public MapLayerChange(MapLayerSetting.MapLayerType mapLayerType) {
                super();
                Intrinsics.checkNotNullParameter(mapLayerType, "mapLayerType");
                this.mapLayerType = mapLayerType;
            }

            public String toString() {
                return "MapLayerChange(mapLayerType=" + this.mapLayerType + ')';
            }

            public int hashCode() {
                return this.mapLayerType.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof MapLayerChange)) return false;
                MapLayerChange mapLayerChange = (MapLayerChange)obj;

                if (this.mapLayerType != mapLayerChange.mapLayerType)
                    return false;
                return true;
            }
        }
        public final static class LocationPermissionDeniedPermanently extends AgendaMapChange {
            /**
             * handlePermissionResult appends this event last, and AgendaMapPermissionMapper emits
             * it alone, for DENIED_DO_NOT_ASK.
             */
            public final static LocationPermissionDeniedPermanently INSTANCE;

            static {
                LocationPermissionDeniedPermanently instance = new LocationPermissionDeniedPermanently();
                INSTANCE = instance;
            }
        }
        public final static class KnownLocationChange extends AgendaMapChange {
            /**
             * Position to show; KnownLocationChangeMapper builds one from each KnownLocation.
             */
            public final LatLng location;

            public KnownLocationChange(LatLng location) {
                super();
                Intrinsics.checkNotNullParameter(location, "location");
                this.location = location;
            }

            public String toString() {
                return "KnownLocationChange(location=" + this.location + ')';
            }

            public int hashCode() {
                return this.location.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof KnownLocationChange)) return false;
                KnownLocationChange knownLocationChange = (KnownLocationChange)obj;

                if (!Intrinsics.areEqual(this.location, knownLocationChange.location))
                    return false;
                return true;
            }
        }
        public final static class LocationPermissionRequested extends AgendaMapChange {
            public final static LocationPermissionRequested INSTANCE;

            static {
                LocationPermissionRequested instance = new LocationPermissionRequested();
                INSTANCE = instance;
            }
        }
        public final static class GeoAppointmentsChange extends AgendaMapChange {
            public final List<GeoAppointment> geoAppointments;

            public GeoAppointmentsChange(List<? extends GeoAppointment> geoAppointments) {
                super();
                Intrinsics.checkNotNullParameter(geoAppointments, "geoAppointments");
                // The list is stored as given, not copied, so later changes to the caller's list
                // show up in equals, hashCode and toString.
                this.geoAppointments = (List<GeoAppointment>)geoAppointments;
            }

            public int hashCode() {
                int result = 0;
                // The hash is the list's own hash; the initial zero is overwritten.
                result = this.geoAppointments.hashCode();
                return result;
            }

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof GeoAppointmentsChange)) return false;
                GeoAppointmentsChange geoAppointmentsChange = (GeoAppointmentsChange)obj;

                // Intrinsics.areEqual delegates to List.equals, so two changes holding the same
                // appointments in the same order are equal.
                if (!Intrinsics.areEqual(this.geoAppointments, geoAppointmentsChange.geoAppointments))
                    return false;

                return true;
            }

            public String toString() {
                String prefix = "GeoAppointmentsChange(geoAppointments=";

                return prefix + this.geoAppointments + ')';
            }
        }
    }
}
