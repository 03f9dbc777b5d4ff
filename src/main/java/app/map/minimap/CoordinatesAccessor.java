/*
 * A property reference that reads the coordinates field of a MiniMapData; the signature string
 * describes the getter it stands for.
 */
package app.map.minimap;

import app.minimap.MiniMapData;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class CoordinatesAccessor extends PropertyReference1Impl {
    public static final CoordinatesAccessor INSTANCE = new CoordinatesAccessor(0, MiniMapData.class, "coordinates", "getCoordinates()Lcom/google/android/gms/maps/model/LatLng;");

    @Override
    public final Object get(Object param) {
        // The argument must be a MiniMapData, or the cast throws ClassCastException.
        return ((MiniMapData)param).coordinates;
    }

    public CoordinatesAccessor(int arity, Class type, String name, String signature) {
        super(type, name, signature, arity);
    }
}
