package app.map;

import kotlin.jvm.internal.Lambda;
import app.combiners.KindedCombiner;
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
        LayerSettingsFactory settingsFactory = LayerSettingsFactory.INSTANCE;
        KindedCombiner combiner = new KindedCombiner(10);

        return Observable.combineLatest(showMarkers, layerType, combiner)
                .distinctUntilChanged()
                .map(new RxFunctionWrapper(new SettingsToStateMapper(entityType), 5));
    }
}
