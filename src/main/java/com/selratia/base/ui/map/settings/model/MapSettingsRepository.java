/*
 * Backs the map settings screen. It reads and writes the layer type and the visit-mode flag in
 * preferences, reads the initial settings from the fragment arguments, and builds the stream of
 * view states. viewStates joins three sources into a VisitSetting: a flag from SettingsStream, the
 * stored visit-mode flag and the lead working lists. VisitModeMapper turns that into ON, OFF or
 * GONE, and the result is paired with the current layer type. Both viewStates and enabledChanges
 * depend on one check: whether the visit-mode settings identifier points at one of the lead
 * working lists.
 */
package com.selratia.base.ui.map.settings.model;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;


import app.attributes3.CardsSource;

import app.bookings2.FunctionWrapper;

import rx.Observable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.settings.MapSettingsMvp$MapSettings;
import com.selratia.base.ui.working.WorkingListIdentifier;

import app.maps.consent2.SettingsStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.locationpicker2.MapSettingsReader;

import mapsettings.MapSettingsContract;
import mapsettings.MapSettingsViewState;

import app.functions.IndexedFunction;

import rx.internal.operators.OperatorDistinctUntilChanged;

import app.agenda.Builders;

public final class MapSettingsRepository implements MapSettingsContract {

    public final MapLayerSetting layerSetting;
    public final MapVisitModePreferences visitModePreferences;
    /**
     * fragmentProvider supplies the fragment whose arguments hold the initial settings, and
     * settingsStore supplies the identifiers used by the visit-mode check.
     */
    public final MapSettingsReader fragmentProvider;
    public final MapSettingsReader settingsStore;
    public final CardsSource solleVioFetcher;

    public MapSettingsRepository(SettingsStream settingsStream, MapLayerSetting layerSetting, MapVisitModePreferences visitModePreferences, MapSettingsReader fragmentProvider, MapSettingsReader settingsStore, CardsSource solleVioFetcher) {
        super();
        this.layerSetting = layerSetting;
        this.visitModePreferences = visitModePreferences;
        this.fragmentProvider = fragmentProvider;
        this.settingsStore = settingsStore;
        this.solleVioFetcher = solleVioFetcher;
    }

    @Override
    public final void setVisitModeEnabled(boolean enabled) {
        // PROPERTIES[0] is the mapVisitMode property reference. The delegate writes the flag under
        // the same key that observeMapVisitMode reads.
        visitModePreferences.mapVisitModeSetting$delegate.setValue(MapVisitModePreferences.PROPERTIES[0], enabled);
    }

    @Override
    public final Observable<MapSettingsViewState> viewStates() {
        Observable fetcher = SettingsStream.observe();
        Observable observerFactory = visitModePreferences.observeMapVisitMode();
        Observable fetchFactory = solleVioFetcher.getCardsByType(EntityType.LEAD);
        VisitSettingFactory visitSettingRepository = VisitSettingFactory.INSTANCE;
        // combineLatest emits nothing until each of the three sources has emitted at least once.
        // After that it builds a fresh VisitSetting whenever any source changes, and
        // VisitSettingFactory receives the values in this source order.
        Observable visitSettings = Observable.combineLatest(fetcher, observerFactory, fetchFactory, new IndexedFunction(12, visitSettingRepository));
        VisitModeMapper mapper = new VisitModeMapper(this);
        // The inner distinctUntilChanged relies on VisitSetting.equals to drop repeats before
        // mapping. The outer one drops repeated view states, for example when a new lead list
        // still maps to ON and the layer type has not changed.
        return Observable.combineLatest(visitSettings
                                        .lift(OperatorDistinctUntilChanged.instance())
                                        .map(new FunctionWrapper(24, mapper)), layerSetting.observeLayerType(), new FunctionWrapper(22, VisitSettingCombiner.INSTANCE)
                ).lift(OperatorDistinctUntilChanged.instance());
    }

    @Override
    public final Observable<Boolean> enabledChanges() {
        final class VisitModeAvailability extends Lambda implements Function1 {
            VisitModeAvailability() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                return hasVisitModeWorkingList(MapSettingsRepository.this, (List) o);
            }
        }
        // Emits, for each lead list, whether the visit-mode identifier matches one of its working
        // lists; the stored flag plays no part here.
        return solleVioFetcher
                .getCardsByType(EntityType.LEAD)
                .map((rx.functions.Func1) new FunctionWrapper(23, new VisitModeAvailability()));
    }

    @Override
    public final MapSettingsMvp$MapSettings getSettings() {
        MapSettingsMvp$MapSettings mapSettings;
        // Returns null when the fragment has no arguments or when the arguments hold no settings
        // under the key below.
        Bundle arguments = fragmentProvider.fragment.getArguments();
        if(arguments != null) {
            mapSettings = (MapSettingsMvp$MapSettings)arguments.getParcelable("com.selratia.base.ui.map.settings.model.InitialMapSettingsProvider.arg_initial_map_settings");
        } else {
            mapSettings = null;
        }
        return mapSettings;
    }

    @Override
    public final void setLayerType(MapLayerSetting.MapLayerType mapLayerType) {
        MapLayerSetting setting = layerSetting;
        // The key is a fixed prefix followed by the data source's key for LAYER_TYPE, and the
        // value stored is the layer type's name(). apply() updates the in-memory preferences at
        // once and writes to disk in the background.
        setting.preferences.edit()
                .putString("com.selratia.base.maps.configutarion.settings.MAP_LAYER_SETTING"
                        + setting.settings.keyFor(MapSettingsDataSource.Key.LAYER_TYPE), mapLayerType.name()).apply();
    }

    /**
     * Snapshot of the three inputs to the visit-mode state. equals and hashCode cover all three
     * fields, so distinctUntilChanged in viewStates can skip snapshots that have not changed.
     */
    public static final class VisitSetting {
        public final List<WorkingList> leadSolleVio;
        public final boolean mapVisitMode;
        public final boolean visitsOnAccount;

        /**
         * The list comes first here, while combineLatest supplies it last; VisitSettingFactory
         * reorders the values.
         */
        public VisitSetting(List<WorkingList> leadSolleVio, boolean visitsOnAccount, boolean mapVisitMode) {
            super();
            this.visitsOnAccount = visitsOnAccount;
            this.mapVisitMode = mapVisitMode;
            this.leadSolleVio = leadSolleVio;
        }

        @Override
        public final int hashCode() {
            return leadSolleVio.hashCode() + Builders.hashBoolean(Boolean.hashCode(visitsOnAccount)*31, 31, mapVisitMode);
        }

        @Override
        public final boolean equals(Object obj) {
            if(this == obj) return true;
            if(!(obj instanceof VisitSetting)) return false;
            VisitSetting visitSetting = (VisitSetting)obj;
            if(visitsOnAccount!=visitSetting.visitsOnAccount) return false;
            if(mapVisitMode!=visitSetting.mapVisitMode) return false;
            if(!Intrinsics.areEqual(leadSolleVio, visitSetting.leadSolleVio)) return false;
            return true;
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("VisitSetting(visitsOnAccount=");
            stringBuilder.append(this.visitsOnAccount);
            stringBuilder.append(", mapVisitMode=");
            stringBuilder.append(this.mapVisitMode);
            stringBuilder.append(", leadSolleVio=");
            return Builders.appendClosing(stringBuilder, this.leadSolleVio, ')');
        }
    }

    // True when the visit mode settings point at one of the given lead working lists.
    public static final boolean hasVisitModeWorkingList(MapSettingsRepository repository, List<WorkingList> list) {
        MapSettingsIdentifier.WorkingListMapSettings found;
        MapSettingsIdentifier visitModeSettingsIdentifier = repository.settingsStore.getMapSettingsIdentifiers().getVisitModeSettingsIdentifier();
        boolean equals = false;

        // Only a working-list identifier can match, so appointments and location-picker
        // identifiers give false.
        if(visitModeSettingsIdentifier instanceof MapSettingsIdentifier.WorkingListMapSettings) {
            found = (MapSettingsIdentifier.WorkingListMapSettings)visitModeSettingsIdentifier;
        } else {
            found = null;
        }
        if(found != null) {
            WorkingListIdentifier workingListIdentifier = found.getWorkingListIdentifier();
            // Working-list identifiers that are not ProperWorkingListIdentifier also give false,
            // without looking at the list.
            if(workingListIdentifier instanceof WorkingListIdentifier.ProperWorkingListIdentifier) {
                Iterable iterable = list;
                // An empty collection skips the loop, and the result stays false.
                if(!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator iterator = iterable.iterator();
                    while(iterator.hasNext()) {
                        WorkingList workingList = (WorkingList) iterator.next();
                        // Each working list is wrapped in a ProperWorkingListIdentifier so it can
                        // be compared with the stored identifier through equals; the loop stops at
                        // the first match.
                        workingListIdentifier = new WorkingListIdentifier.ProperWorkingListIdentifier(workingList);
                        if(workingListIdentifier.equals(found.getWorkingListIdentifier())) {
                            equals = true;
                            break;
                        }
                    }
                }
            }
        }
        return equals;
    }
}
