/*
 * Declares map settings operations: setting the layer type and the visit mode, exposing view-state
 * and enabled streams as RxJava 1 observables, and returning the current settings.
 */
package mapsettings;

import rx.Observable;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;

public interface MapSettingsContract {
    void setLayerType(MapLayerSetting.MapLayerType layerType);
    void setVisitModeEnabled(boolean enabled);
    Observable<MapSettingsViewState> viewStates();
    Observable<Boolean> enabledChanges();
    MapSettingsMvp$MapSettings getSettings();

}
