package mapsettings;

import bx.m_2;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;

/**
 * Presenter side of map settings: accepts layer and visit-mode changes and exposes view states.
 */
public interface MapSettingsContract {
    void setLayerType(MapLayerSetting.MapLayerType layerType);
    void setVisitModeEnabled(boolean enabled);
    m_2<MapSettingsViewState> viewStates();
    m_2<Boolean> enabledChanges();
    MapSettingsMvp$MapSettings getSettings();

}
