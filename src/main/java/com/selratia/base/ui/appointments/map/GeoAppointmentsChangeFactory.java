/*
 * Kotlin-style constructor reference that turns a list of geo appointments into a
 * GeoAppointmentsChange, so it can serve as a one-argument function.
 */
package com.selratia.base.ui.appointments.map;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class GeoAppointmentsChangeFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance; the name and descriptor strings identify the
     * GeoAppointmentsChange(List) constructor it invokes.
     */
    public final static GeoAppointmentsChangeFactory geoAppointmentsChangeConstructor = new GeoAppointmentsChangeFactory(1, AgendaMapDependencies.AgendaMapChange.GeoAppointmentsChange.class, "<init>", "<init>(Ljava/util/List;)V", 0);

    public GeoAppointmentsChangeFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p) {
        List list = (List) p;
        // A null list is rejected here, before the constructor runs its own check.
        Intrinsics.checkNotNullParameter(list, "p0");
        return new AgendaMapDependencies.AgendaMapChange.GeoAppointmentsChange(list);
    }
}
