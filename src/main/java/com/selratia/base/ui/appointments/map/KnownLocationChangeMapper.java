/*
 * Maps a KnownLocation state to a KnownLocationChange carrying its position;
 * AgendaMapStartupMapper uses the shared instance.
 */
package com.selratia.base.ui.appointments.map;

import kotlin.jvm.internal.Lambda;
import app.location.LocationState;

import kotlin.jvm.functions.Function1;

public final class KnownLocationChangeMapper extends Lambda implements Function1 {
    public final static KnownLocationChangeMapper instance = new KnownLocationChangeMapper(1);

    public KnownLocationChangeMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p) {
        // Any other input fails with a ClassCastException, so callers filter to known locations
        // first.
        LocationState.KnownLocation knownLocation = (LocationState.KnownLocation)p;
        return new AgendaMapDependencies.AgendaMapChange.KnownLocationChange(knownLocation.location);
    }
}
