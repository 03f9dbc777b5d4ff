/*
 * Builds the string under which one map setting is stored. keyFor asks the settings reader for the
 * current identifiers on every call, so the result follows whatever the host gives at that moment.
 * It then turns the chosen identifier into a key: a working-list identifier goes through the key
 * mapper, and the two other known kinds give fixed strings.
 */
package com.selratia.base.ui.map.settings.model;

import app.locationpicker2.MapSettingsReader;
import app.workinglist.WorkingListKeyMapper;

import kotlin.NoWhenBranchMatchedException;

/**
 * Key suffix under which one map setting is stored for the settings identifiers of the host fragment.
 */
public final class MapSettingsDataSource {
    public final MapSettingsReader settingsReader;
    public final WorkingListKeyMapper keyMapper;

    public MapSettingsDataSource(MapSettingsReader settingsReader, WorkingListKeyMapper keyMapper) {
        this.settingsReader = settingsReader;
        this.keyMapper = keyMapper;
    }

    /**
     * Example: LAYER_TYPE with an appointments layer identifier gives "appointments". An
     * identifier of any other kind, or null, matches no branch and throws
     * NoWhenBranchMatchedException.
     */
    public final String keyFor(Key key) {
        MapSettingsIdentifiers identifiers = this.settingsReader.getMapSettingsIdentifiers();
        // Only VISIT_MODE reads the visit-mode identifier; LAYER_TYPE reads the layer one.
        MapSettingsIdentifier identifier = key == Key.VISIT_MODE ? identifiers.getVisitModeSettingsIdentifier() : identifiers.getLayerSettingsIdentifier();
        if (identifier instanceof MapSettingsIdentifier.WorkingListMapSettings) {
            return this.keyMapper.toKey(((MapSettingsIdentifier.WorkingListMapSettings) identifier).getWorkingListIdentifier());
        }
        if (identifier instanceof MapSettingsIdentifier.AppointmentsMapSettings) {
            return "appointments";
        }
        if (identifier instanceof MapSettingsIdentifier.LocationPickerMapSettings) {
            return "location_picker";
        }
        throw new NoWhenBranchMatchedException();
    }

    public enum Key {
        VISIT_MODE,
        LAYER_TYPE
    }
}
