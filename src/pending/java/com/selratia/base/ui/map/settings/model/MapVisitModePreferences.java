package com.selratia.base.ui.map.settings.model;

import android.content.SharedPreferences;

import com.selratia.base.util.BooleanPreference;

import app.collectionutil.m_2;

import mapsettings.PreferenceProperty;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.database2.DispatchAdapter;

/**
 * Visit mode flags in SharedPreferences, with each key suffixed by keyBuilder's VISIT_MODE part.
 */
public final class MapVisitModePreferences {

    /**
     * Order matters: index 0 is mapVisitMode and index 1 is mapVisitModeAutoTriggered.
     * setVisitModeEnabled writes through index 0.
     */
    public static final lv.e_2<Object>[] PROPERTIES;
    public final MapSettingsDataSource keyBuilder;
    public final PreferenceProperty mapVisitModeSetting$delegate;
    public final PreferenceProperty autoTriggeredSetting$delegate;
    public final SharedPreferences preferences;

    static {
        m_2 propertyReference = new m_2(MapVisitModePreferences.class, "mapVisitMode", "getMapVisitMode()Z");
        m_2 propertyReference2 = new m_2(MapVisitModePreferences.class, "mapVisitModeAutoTriggered", "getMapVisitModeAutoTriggered()Z");
        PROPERTIES = new lv.e_2[] {
                propertyReference,
                propertyReference2
        };
    }

    public MapVisitModePreferences(SharedPreferences preferences, MapSettingsDataSource keyBuilder) {
        this.preferences = preferences;
        this.keyBuilder = keyBuilder;
        String keyFor = buildKey("com.selratia.base.maps.configutarion.settings.MAP_VISIT_MODE_SETTING_KEY");
        this.mapVisitModeSetting$delegate = new PreferenceProperty(preferences, keyFor);
        this.autoTriggeredSetting$delegate = new PreferenceProperty(preferences, buildKey("com.selratia.base.maps.configutarion.settings.AUTOTRIGGERED_SETTING_KEY"));
    }

    /**
     * Returns the prefix followed by the VISIT_MODE suffix from keyBuilder.
     */
    public final String buildKey(String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        return builder.append(keyBuilder.keyFor(MapSettingsDataSource.Key.VISIT_MODE)).toString();
    }

    public final rx.Observable<Boolean> observeMapVisitMode() {
        // Must build the same key as mapVisitModeSetting$delegate, so observers see values written
        // by setVisitModeEnabled.
        String key = buildKey("com.selratia.base.maps.configutarion.settings.MAP_VISIT_MODE_SETTING_KEY");
        BooleanPreference preference = new BooleanPreference(preferences, key);
        return preference.observeValue()
                .lift(OperatorDistinctUntilChanged.instance());
    }
}
