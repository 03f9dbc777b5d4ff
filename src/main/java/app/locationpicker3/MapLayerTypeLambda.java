/*
 * Sets the map layer type on the presenter's view and returns Unit. The argument is cast to
 * MapLayerSetting.MapLayerType and checked non-null, so a null throws before setLayerType runs.
 * MapFunctionAdapter.callAction variant 0 invokes it.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MapLayerTypeLambda extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public MapLayerTypeLambda(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        MapLayerSetting.MapLayerType mapLayerType = (MapLayerSetting.MapLayerType) o;
        Intrinsics.checkNotNull(mapLayerType);
        this.presenter.view.setLayerType(mapLayerType);
        return Unit.INSTANCE;
    }
}
