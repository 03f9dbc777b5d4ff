/*
 * Builds the event that opens the location picker in create mode. It combines the map settings and
 * entity type from the pair with the current viewport.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import app.geo.map.ViewPortInfo;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;
import com.google.android.gms.maps.model.CameraPosition;

public final class PickerStateCombiner extends Lambda implements Function2 {
    public static final PickerStateCombiner INSTANCE = new PickerStateCombiner(2);

    public PickerStateCombiner(int arity) {
        super(arity);
    }

    /**
     * p1 must be a Pair of map settings and entity type; p2 is the current viewport.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Pair pair = (Pair) p1;
        ViewPortInfo viewPort = (ViewPortInfo) p2;

        MapSettingsMvp$MapSettings mapSettings = (MapSettingsMvp$MapSettings) pair.getFirst();
        LocationPickerTarget.Entity entityType = (LocationPickerTarget.Entity) pair.getSecond();

        // Null viewport, settings or entity fail fast before the event is built.
        Intrinsics.checkNotNull(viewPort);
        Intrinsics.checkNotNull(mapSettings);
        // The camera position without offset becomes the picker's initial camera.
        CameraPosition cameraPosition = viewPort.cameraPositionWithoutOffset;
        MapActionsBundle.AddFromMapInitialData initialData = new MapActionsBundle.AddFromMapInitialData(mapSettings, cameraPosition);
        Intrinsics.checkNotNull(entityType);
        return new MapPresenter.GoToAddFromMapEvent(
                viewPort,
                initialData,
                new LocationPickerTarget(entityType, LocationPickerTarget.Mode.CREATE)
        );
    }
}
