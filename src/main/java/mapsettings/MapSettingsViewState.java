/*
 * Immutable pair of visit-mode state and map layer type describing what the map settings view
 * renders. Equality, hashing and toString cover both fields.
 */
package mapsettings;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;

public final class MapSettingsViewState {
    public final MapVisitModeState visitModeState;
    public final MapLayerSetting.MapLayerType layerType;
    public MapSettingsViewState(MapVisitModeState visitModeState, MapLayerSetting.MapLayerType layerType) {
        this.visitModeState = visitModeState;
        this.layerType = layerType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapSettingsViewState)) {
            return false;
        }
        MapSettingsViewState other = (MapSettingsViewState) o;
        MapVisitModeState otherVisitModeState = other.visitModeState;
        // Compared by identity, so MapVisitModeState values must be singletons or enum constants for
        // equality to hold.
        if (visitModeState != otherVisitModeState) {
            return false;
        }
        // A layer type counts as equal only when it is the very same instance.
        return layerType == other.layerType;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so a null field throws here. The hash is
        // hash(visitModeState) * 31 + hash(layerType).
        int result = visitModeState.hashCode() * 31;
        return result + layerType.hashCode();
    }

    @Override
    public final String toString() {
        return "MapSettingsViewState(visitModeState=" + visitModeState + ", layerType=" + layerType + ")";
    }
}
