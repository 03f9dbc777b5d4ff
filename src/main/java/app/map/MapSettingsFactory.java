/*
 * Kotlin function reference to the MapSettings constructor. The shared MAP_SETTINGS_CONSTRUCTOR
 * instance takes a Boolean and a MapLayerType and returns a new MapSettingsMvp$MapSettings built
 * from them.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;

public final class MapSettingsFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity 2 and the JVM descriptor (boolean, MapLayerType) must match the constructor that
     * invoke calls.
     */
    public static final MapSettingsFactory MAP_SETTINGS_CONSTRUCTOR = new MapSettingsFactory(2, MapSettingsMvp$MapSettings.class, "<init>", "<init>(ZLcom/selratia/base/ui/map/representation/model/MapLayerSetting$MapLayerType;)V", 0);

    public MapSettingsFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing a null first argument throws NullPointerException before the layer type is
        // checked.
        boolean z = (Boolean) obj;
        MapLayerSetting.MapLayerType mapLayerType = (MapLayerSetting.MapLayerType) obj2;
        // A null layer type fails here, before the constructor runs.
        Intrinsics.checkNotNullParameter(mapLayerType, "p1");
        return new MapSettingsMvp$MapSettings(z, mapLayerType);
    }
}
