/*
 * Kotlin one-argument lambda that writes the given map layer type into the presenter's model and
 * returns Unit.
 */
package app.map.settings;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapLayerTypeSetter extends Lambda implements Function1 {

    /**
     * Kept so each invoke can reach the presenter's current model.
     */
    public final MapSettingsPresenter presenter;

    public MapLayerTypeSetter(MapSettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o) {
        MapLayerSetting.MapLayerType it = (MapLayerSetting.MapLayerType) o;
        // A null layer type throws here, before the model is touched.
        Intrinsics.checkNotNull(it);
        presenter.model.setLayerType(it);
        return Unit.INSTANCE;
    }
}
