/*
 * Pairs the visit-mode state with the current layer type into one MapSettingsViewState. viewStates
 * passes the shared INSTANCE to combineLatest, so the first argument is the state and the second
 * is the layer type.
 */
package com.selratia.base.ui.map.settings.model;

import com.selratia.base.ui.map.representation.model.MapLayerSetting;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import mapsettings.MapSettingsViewState;
import mapsettings.MapVisitModeState;

public final class VisitSettingCombiner extends Lambda implements Function2 {

    public static final VisitSettingCombiner INSTANCE = new VisitSettingCombiner(2);

    @Override
    public final Object invoke(Object varOne, Object varTwo) {
        return new MapSettingsViewState((MapVisitModeState)varOne, (MapLayerSetting.MapLayerType)varTwo);
    }

    public VisitSettingCombiner(int arity) {
        super(arity);
    }
}
