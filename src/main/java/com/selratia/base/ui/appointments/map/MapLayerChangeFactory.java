/*
 * Constructor reference that wraps a map layer type in a MapLayerChange event, so layer types can
 * be mapped into map changes with one function.
 */
package com.selratia.base.ui.appointments.map;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;

import kotlin.jvm.functions.Function1;

public final class MapLayerChangeFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance; arity 1 and the descriptor match the single-argument MapLayerChange
     * constructor.
     */
    public final static MapLayerChangeFactory mapLayerChangeConstructor = new MapLayerChangeFactory(1, AgendaMapDependencies.AgendaMapChange.MapLayerChange.class, "<init>", "<init>(Lcom/selratia/base/ui/map/representation/model/MapLayerSetting$MapLayerType;)V", 0);

    public MapLayerChangeFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p) {
        MapLayerSetting.MapLayerType mapLayerType = (MapLayerSetting.MapLayerType) p;
        // The cast comes first, so an argument of the wrong type fails with a ClassCastException,
        // and a null fails this check.
        Intrinsics.checkNotNullParameter(mapLayerType, "p0");
        return new AgendaMapDependencies.AgendaMapChange.MapLayerChange(mapLayerType);
    }
}
