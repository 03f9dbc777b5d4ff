/*
 * A property reference that reads the entityType field of a MiniMapData; the signature string
 * describes the getter it stands for.
 */
package app.map.minimap;

import app.minimap.MiniMapData;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class EntityTypeAccessor extends PropertyReference1Impl {
    public static final EntityTypeAccessor INSTANCE = new EntityTypeAccessor(0, MiniMapData.class, "entityType", "getEntityType()Lcom/selratia/base/ui/map/mini_map/MiniMapMvp$MiniMapEntityType;");

    @Override
    public final Object get(Object param) {
        // The argument must be a MiniMapData, or the cast throws ClassCastException.
        return ((MiniMapData)param).entityType;
    }

    public EntityTypeAccessor(int arity, Class type, String name, String signature) {
        super(type, name, signature, arity);
    }
}
