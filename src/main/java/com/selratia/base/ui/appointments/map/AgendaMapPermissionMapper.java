/*
 * Maps one permission event to the stream of map changes that follows it. A grant yields the
 * granted event merged with a combined stream built from live location states, the given
 * permission states and the location settings states. A refusal that is not to be asked again
 * yields only the permanent-denial event, and every other event, plain DENIED included, yields an
 * empty stream.
 */
package com.selratia.base.ui.appointments.map;

import kotlin.jvm.internal.Lambda;
import app.permission.MapEvent;

import rx.Emitter;
import rx.Observable;

import com.selratia.base.files.downloader.RemovalRequest;

import kotlin.jvm.functions.Function1;

import rx.internal.util.ScalarSynchronousObservable;

import rx.internal.operators.EmptyObservableHolder;

import mapping.MappingFunction;

import app.location.LocationPriority;
import app.location.LocationState;
import app.location.LocationSettingsState;

import rx.Scheduler;

import fab.AddAction;

public final class AgendaMapPermissionMapper extends Lambda implements Function1 {
    /**
     * Passed unchanged into the combined stream that is built when permission is granted.
     */
    public final Observable<AddAction> permissionStates;
    public final AgendaMapDependencies dependencies;

    public AgendaMapPermissionMapper(Observable<AddAction> permissionStates, AgendaMapDependencies agendaMapDependencies) {
        super(1);
        this.permissionStates = permissionStates;
        this.dependencies = agendaMapDependencies;
    }

    @Override
    public final Object invoke(Object p) {
        MapEvent it = (MapEvent)p;
        Observable result;

        if (it == MapEvent.GRANTED) {
            AgendaMapDependencies.AgendaMapChange.LocationPermissionGranted granted = AgendaMapDependencies.AgendaMapChange.LocationPermissionGranted.INSTANCE;
            // Merge subscribes to this scalar first and it emits at once, so
            // LocationPermissionGranted comes before any combined action.
            ScalarSynchronousObservable grantedChange = ScalarSynchronousObservable.create(granted);
            AgendaMapDependencies dependencies = this.dependencies;
            Observable<LocationSettingsState> settingsStates = dependencies.locationProvider.checkLocationSettings2();
            Scheduler uiScheduler = dependencies.scheduler.getUiExecutor();
            LocationPriority locationPriority = LocationPriority.HIGH;
            Observable<LocationState> locationStates = dependencies.locationProvider.observeLocation(uiScheduler, locationPriority);
            Observable<AddAction> permissionStates = this.permissionStates;
            // BackpressureMode.LATEST keeps only the newest pending item when downstream is
            // slower, so intermediate items are dropped instead of buffered.
            Observable mergedClickActions = Observable.create(new RemovalRequest(locationStates, permissionStates, settingsStates, 10), Emitter.BackpressureMode.LATEST);
            result = Observable.merge(grantedChange, mergedClickActions.map(new MappingFunction(9)));
        } else if (it == MapEvent.DENIED_DO_NOT_ASK) {
            AgendaMapDependencies.AgendaMapChange.LocationPermissionDeniedPermanently deniedPermanently = AgendaMapDependencies.AgendaMapChange.LocationPermissionDeniedPermanently.INSTANCE;
            result = ScalarSynchronousObservable.create(deniedPermanently);
        } else {
            result = EmptyObservableHolder.instance();
        }
        return result;
    }
}
