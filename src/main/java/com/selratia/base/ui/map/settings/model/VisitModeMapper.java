/*
 * Turns a VisitSetting into the visit-mode state shown on the map. The state is GONE unless
 * visitsOnAccount is true and the visit-mode identifier matches one of the lead working lists;
 * otherwise the stored flag selects ON or OFF. For example, visitsOnAccount true, a match and a
 * flag of false give OFF.
 */
package com.selratia.base.ui.map.settings.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mapsettings.MapVisitModeState;

public final class VisitModeMapper extends Lambda implements Function1 {
    public final MapSettingsRepository repository;

    public VisitModeMapper(MapSettingsRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object o) {
        MapSettingsRepository.VisitSetting visitSetting = (MapSettingsRepository.VisitSetting)o;
        if(visitSetting.visitsOnAccount) {
            if(!MapSettingsRepository.hasVisitModeWorkingList(repository, visitSetting.leadSolleVio)) return MapVisitModeState.GONE;
            if(visitSetting.mapVisitMode) return MapVisitModeState.ON;
            return MapVisitModeState.OFF;
        }
        return MapVisitModeState.GONE;
    }
}
