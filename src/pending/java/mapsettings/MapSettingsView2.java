package mapsettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bx.m_2;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;

import ru.n_2;

/**
 * Passive map settings view: emits user changes and renders whatever state it is given.
 */
public interface MapSettingsView2 {
    m_2<n_2> dismissRequests();
    m_2<MapLayerSetting.MapLayerType> layerTypeChanges();
    m_2<Boolean>visitModeChanges();

    void bindView(View view);

    View createView(LayoutInflater inflater, ViewGroup container);

    void render(MapSettingsViewState viewState);

    void setVisitModeChecked(boolean b);
    void setVisitModeVisible(boolean b);
    void unbind();
    px.b_2 layerSubject();
}
