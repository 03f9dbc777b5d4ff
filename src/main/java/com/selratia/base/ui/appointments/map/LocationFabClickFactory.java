/*
 * Constructor reference that wraps a location-button action in a LocationFabClick, so it can serve
 * as a one-argument function.
 */
package com.selratia.base.ui.appointments.map;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import locationfab.LocationFabAction;

import kotlin.jvm.functions.Function1;

public final class LocationFabClickFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Single shared instance; the descriptor string names the LocationFabClick(LocationFabAction)
     * constructor that invoke calls.
     */
    public final static LocationFabClickFactory locationFabClickConstructor = new LocationFabClickFactory(1, AgendaMapDependencies.AgendaMapChange.LocationFabClick.class, "<init>", "<init>(Llocationfab/LocationFabAction;)V", 0);

    public LocationFabClickFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p) {
        LocationFabAction locationFabAction = (LocationFabAction) p;
        // A null action is rejected here, before the event is built.
        Intrinsics.checkNotNullParameter(locationFabAction, "p0");
        return new AgendaMapDependencies.AgendaMapChange.LocationFabClick(locationFabAction);
    }
}
