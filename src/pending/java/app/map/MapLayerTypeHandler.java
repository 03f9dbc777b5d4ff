package app.map;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;

/**
 * Forwards each emitted map layer type straight to the presenter's view.
 */
public final class MapLayerTypeHandler extends fv.l_2 implements ev.l_2 {
    public final MapPresenter presenter;

    public MapLayerTypeHandler(final MapPresenter mapPresenter) {
        this.presenter = mapPresenter;
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final MapLayerSetting.MapLayerType type = (MapLayerSetting.MapLayerType) p1;
        // Fails fast on a null type before it reaches the view.
        fv.k_2.c(type);
        this.presenter.view.setMapLayerType(type);
        return ru.n_2.a;
    }
}
