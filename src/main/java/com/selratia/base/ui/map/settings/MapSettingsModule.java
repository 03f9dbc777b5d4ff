/*
 * Supplies the dependencies of the map settings screen. Most methods take a concrete object and
 * hand it back typed as the interface callers ask for, so the repository, consent classes,
 * working-list source, entity-type provider and view are reached only through those interfaces.
 * The module keeps the fragment and the saved-state bundle it was built with. The fragment is
 * served as is, and the bundle is read once to restore the presenter state. Shared preferences
 * always come from the MAPS preference file for the given context.
 */
package com.selratia.base.ui.map.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider;
import com.selratia.base.ui.map.settings.model.MapSettingsRepository;
import com.selratia.base.ui.map.settings.model.WorkingListMapSettingsAction;
import com.selratia.base.ui.map.settings.presenter.PresenterState;
import com.selratia.base.ui.map.settings.view.MapSettingsView;

import app.maps.consent2.ConsentLifecycle;
import app.maps.consent2.FiltersCleaner;
import app.maps.consent2.MapsConsentProvider;
import app.maps.consent2.MapsConsentRepository;
import app.maps.consent2.MapsConsentSync;

import app.filtering3.FragmentWorkingListProvider;

import mapsettings.MapListFragment;
import mapsettings.MapSettingsContract;
import mapsettings.MapSettingsView2;

import app.working.representation.EntityTypeProvider;

import app.session.PreferenceFile;

import app.deals.stages.WorkingListSource;

public final class MapSettingsModule {

    /**
     * Saved state from an earlier instance of the screen; it may be null, and
     * providesPresenterState handles that case.
     */
    private final Bundle stateBundle;
    private final MapListFragment fragment;

    public MapSettingsModule(Bundle stateBundle, MapListFragment fragment) {
        this.stateBundle = stateBundle;
        this.fragment = fragment;
    }

    public final Bundle getStateBundle() {
        return stateBundle;
    }

    /**
     * Exposes the repository only as MapSettingsContract, so callers of the contract cannot reach
     * the repository's public fields.
     */
    public final MapSettingsContract providesModel(MapSettingsRepository model) {
        return model;
    }

    public final MapsConsentProvider providesAnyVisitsLoggedFetcher(MapsConsentRepository loaderAnyVisitsLoggedFetcher) {
        return loaderAnyVisitsLoggedFetcher;
    }

    public final ConsentLifecycle providesMapVisitModeAutoTrigger(MapsConsentSync mapVisitModeAutoTrigger) {
        return mapVisitModeAutoTrigger;
    }

    public final Fragment providesFragment() {
        return fragment;
    }

    public final FiltersCleaner providesFiltersForCurrentExperienceCleaner(WorkingListMapSettingsAction filteringCleaner) {
        return filteringCleaner;
    }

    public final EntityTypeProvider providesEntityTypeProvider(LazyEntityTypeProvider provider) {
        return provider;
    }

    public final SharedPreferences providesSharedPreferences(Context context) {
        return PreferenceFile.MAPS.getPreferences(context);
    }

    public final WorkingListSource provideWorkingListIdentifierProvider(FragmentWorkingListProvider baseWorkingListIdentifierProvider) {
        return baseWorkingListIdentifierProvider;
    }

    public final MapSettingsView2 provideView(MapSettingsView mapSettingsView) {
        return mapSettingsView;
    }

    /**
     * Restores the presenter state saved under PresenterState.BUNDLE_KEY. A null bundle and a
     * bundle without that entry both fall through to a new PresenterState(false, false), so the
     * result is never null.
     */
    public final PresenterState providesPresenterState() {
        PresenterState presenterState;
        Bundle bundle = getStateBundle();
        if (bundle != null) {
            presenterState = bundle.getParcelable(PresenterState.BUNDLE_KEY);
        } else {
            presenterState = null;
        }
        if (presenterState == null) {
            presenterState = new PresenterState(false, false);
        }
        return presenterState;
    }
}
