/*
 * For a given entity type, combines the latest showMarkers and layerType values using a
 * StringBuilderHelper as the combiner, drops consecutive duplicates, and maps each result through
 * SettingsToStateMapper for that entity.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import jq.StringBuilderHelper;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import com.selratia.base.ui.LocationPickerTarget;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;

public final class PickerLaunchFunction extends Lambda implements Function1 {
    public final Observable<Boolean> showMarkers;
    public final Observable<MapLayerSetting.MapLayerType> layerType;

    public PickerLaunchFunction(Observable<Boolean> showMarkers, Observable<MapLayerSetting.MapLayerType> layerType) {
        super(1);
        this.showMarkers = showMarkers;
        this.layerType = layerType;
    }

    @Override
    public final Object invoke(Object p1) {
        LocationPickerTarget.Entity entityType = (LocationPickerTarget.Entity) p1;
        MapSettingsFactory settingsFactory = MapSettingsFactory.MAP_SETTINGS_CONSTRUCTOR;
        StringBuilderHelper combiner = new StringBuilderHelper(10);

        // Emits nothing until both showMarkers and layerType have emitted at least once.
        return Observable.combineLatest(showMarkers, layerType, combiner)
                .distinctUntilChanged()
                .map(new RxFunctionWrapper(new SettingsToStateMapper(entityType), 5));
    }
}
