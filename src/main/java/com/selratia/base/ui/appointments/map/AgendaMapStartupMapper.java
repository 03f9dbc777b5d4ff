/*
 * Turns a permission event into the changes the map needs at start: a permission event first, then
 * location changes. When permission is granted it follows live high-priority locations and keeps
 * only known ones. Otherwise it emits the provider's last known position once, or nothing if there
 * is none. Concat keeps the permission event ahead of any location.
 */
package com.selratia.base.ui.appointments.map;

import kotlin.jvm.internal.Lambda;
import app.dataset.FunctionAdapter;
import app.location.LocationPriority;
import app.location.LocationState;
import app.permission.MapEvent;

import rx.Observable;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

import rx.internal.operators.EmptyObservableHolder;
import rx.internal.util.ScalarSynchronousObservable;

import agenda.map.KnownLocationCaster;

public final class AgendaMapStartupMapper extends Lambda implements Function1 {
    public final AgendaMapDependencies dependencies;

    public AgendaMapStartupMapper(AgendaMapDependencies agendaMapDependencies) {
        super(1);
        this.dependencies = agendaMapDependencies;
    }

    @Override
    public final Object invoke(Object p) {
        MapEvent it = (MapEvent)p;
        Observable permissionChange;

        if (it == MapEvent.GRANTED) {
            AgendaMapDependencies.AgendaMapChange.LocationPermissionGranted granted = AgendaMapDependencies.AgendaMapChange.LocationPermissionGranted.INSTANCE;
            permissionChange = ScalarSynchronousObservable.create(granted);
        } else if (it == MapEvent.DENIED || it == MapEvent.DENIED_DO_NOT_ASK) {
            AgendaMapDependencies.AgendaMapChange.LocationPermissionDenied denied = AgendaMapDependencies.AgendaMapChange.LocationPermissionDenied.INSTANCE;
            permissionChange = ScalarSynchronousObservable.create(denied);
        }
        else {
            // Any other event adds no permission change, yet the last known location below is
            // still emitted if the provider has one.
            permissionChange = EmptyObservableHolder.instance();
        }

        AgendaMapDependencies dependencies = this.dependencies;
        Observable knownLocations;
        if (it == MapEvent.GRANTED) {
            // Items reach the final mapping only after the IS_KNOWN_LOCATION filter, since
            // KnownLocationChangeMapper casts each one to KnownLocation.
            knownLocations = dependencies.locationProvider.observeLocation(dependencies.scheduler.getUiExecutor(), LocationPriority.HIGH).filter((rx.functions.Func1) KnownLocationCaster.IS_KNOWN_LOCATION).map(KnownLocationCaster.AS_KNOWN_LOCATION);
        } else {
            LatLng lastLatLng = dependencies.locationProvider.getLastKnownLatLng();

            if (lastLatLng != null) {
                // The second constructor argument is left null for this position built from the
                // last known LatLng.
                LocationState.KnownLocation knownLocation = new LocationState.KnownLocation(lastLatLng, null);
                knownLocations = ScalarSynchronousObservable.create(knownLocation);
            } else {
                knownLocations = EmptyObservableHolder.instance();
            }
        }

        return Observable.concat(permissionChange, knownLocations.map(new FunctionAdapter(19, KnownLocationChangeMapper.instance)::call_2));
    }
}
