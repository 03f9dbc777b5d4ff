/*
 * Declares a map settings view. It emits dismiss, layer-type and visit-mode change events as
 * RxJava 1 observables, is created or bound to an Android view and then unbound, renders a
 * MapSettingsViewState, controls the visit-mode switch's checked and visible states, and exposes a
 * BehaviorSubject through layerSubject.
 */
package mapsettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;

import kotlin.Unit;

public interface MapSettingsView2 {
    Observable<Unit> dismissRequests();
    Observable<MapLayerSetting.MapLayerType> layerTypeChanges();
    Observable<Boolean>visitModeChanges();

    void bindView(View view);

    View createView(LayoutInflater inflater, ViewGroup container);

    void render(MapSettingsViewState viewState);

    void setVisitModeChecked(boolean b);
    void setVisitModeVisible(boolean b);
    void unbind();
    rx.subjects.BehaviorSubject layerSubject();
}
