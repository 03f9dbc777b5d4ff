/*
 * Pairs every map change it is given with the map wrapper passed at construction, for use as a
 * one-argument mapping function.
 */
package com.selratia.base.ui.appointments.map;

import kotlin.jvm.internal.Lambda;

import app.map2.GoogleMapWrapper;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

public final class AgendaMapChangeMerger extends Lambda implements Function1 {
    public final GoogleMapWrapper changeSource;

    public AgendaMapChangeMerger(GoogleMapWrapper googleMap) {
        super(1);
        this.changeSource = googleMap;
    }

    @Override
    public final Object invoke(Object p) {
        // An argument that is not an AgendaMapChange fails here with a ClassCastException.
        AgendaMapDependencies.AgendaMapChange change = (AgendaMapDependencies.AgendaMapChange)p;

        return new Pair<>(changeSource, change);
    }
}
