package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;

/**
 * Forwards each emitted map layer type straight to the presenter's view.
 */
public final class MapLayerTypeHandler extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public MapLayerTypeHandler(final MapPresenter mapPresenter) {
        super(1);
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke(final Object p1) {
        final MapLayerSetting.MapLayerType type = (MapLayerSetting.MapLayerType) p1;
        // Fails fast on a null type before it reaches the view.
        Intrinsics.checkNotNull(type);
        this.presenter.view.setMapLayerType(type);
        return Unit.INSTANCE;
    }
}
