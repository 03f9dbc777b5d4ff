package app.map.settings;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

/**
 * One-argument function that writes the received layer type into the presenter's model.
 */
public final class MapLayerTypeSetter extends l_2 implements ev.l_2 {

    public final MapSettingsPresenter presenter;

    public MapLayerTypeSetter(MapSettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o) {
        MapLayerSetting.MapLayerType it = (MapLayerSetting.MapLayerType) o;
        k_2.c(it);
        presenter.model.setLayerType(it);
        // Returns the unit value because the caller expects a result even though nothing is
        // produced.
        return ru.n_2.a;
    }
}
