/*
 * Stores the map visit-mode flag and its auto-triggered flag in shared preferences, and exposes
 * the visit-mode flag as a stream. Both keys are built from a fixed prefix plus the data source's
 * key for VISIT_MODE, so each scope the data source stands for gets its own pair of entries.
 */
package com.selratia.base.ui.map.settings.model;

import android.content.SharedPreferences;

import com.selratia.base.util.BooleanPreference;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import mapsettings.PreferenceProperty;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.database2.DispatchAdapter;

public final class MapVisitModePreferences {

    /**
     * Property references passed to the delegates. Index 0 is mapVisitMode and index 1 is
     * mapVisitModeAutoTriggered, so callers must use the index that matches the delegate they
     * access.
     */
    public static final kotlin.reflect.KProperty<Object>[] PROPERTIES;
    public final MapSettingsDataSource keyBuilder;
    public final PreferenceProperty mapVisitModeSetting$delegate;
    public final PreferenceProperty autoTriggeredSetting$delegate;
    public final SharedPreferences preferences;

    static {
        MutablePropertyReference1Impl propertyReference = new MutablePropertyReference1Impl(MapVisitModePreferences.class, "mapVisitMode", "getMapVisitMode()Z", 0);
        MutablePropertyReference1Impl propertyReference2 = new MutablePropertyReference1Impl(MapVisitModePreferences.class, "mapVisitModeAutoTriggered", "getMapVisitModeAutoTriggered()Z", 0);
        PROPERTIES = new kotlin.reflect.KProperty[] {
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

    public final String buildKey(String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        return builder.append(keyBuilder.keyFor(MapSettingsDataSource.Key.VISIT_MODE)).toString();
    }

    /**
     * Builds its key the same way the mapVisitMode delegate does, so it reads the entry that
     * delegate writes; repeated equal values are dropped.
     */
    public final rx.Observable<Boolean> observeMapVisitMode() {
        String key = buildKey("com.selratia.base.maps.configutarion.settings.MAP_VISIT_MODE_SETTING_KEY");
        BooleanPreference preference = new BooleanPreference(preferences, key);
        return preference.observeValue()
                .lift(OperatorDistinctUntilChanged.instance());
    }
}
