/*
 * Supplies the map screen's fragment-bound objects, built around the MapFragment and the optional
 * saved-state Bundle given to the constructor. Most methods pass a concrete implementation
 * straight back as the interface that callers need. The rest derive objects from the fragment (its
 * child FragmentManager and LoaderManager), from the bundle (the restored PresenterState), from a
 * preference file, or from shared static instances. Two methods return MarkerOptionsFactory and
 * differ only in which icon provider they wrap.
 */
package com.selratia.base.ui.map.representation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import agenda.map.RuntimePermissionsProvider;
import agenda.map.RuntimePermissions;

import app.session.PreferenceFile;

import app.geo.map.MapFragment;

import app.map.DetailStateFactory;
import app.map.DetailStateFactoryImpl;
import app.map.DetailCardRowsFactory;
import app.map.SimpleMapItemAdapter;
import app.map.MarkerFlowFactory;
import app.map.DetailCardFactory;
import app.map.LocationCallbacks;
import app.map.MapNavigator;
import app.map.Identifiable;

import app.map2.SelectedMarkerIconProvider;
import app.map2.MarkerIconProvider;
import app.map2.MarkerOptionsFactory;

import app.list.filters.ListEventListener;
import app.list.filters.ContactIntentParser;
import app.list.filters.SharedInstance;
import app.list.filters.ActivityResultParser;

import com.selratia.base.ui.list.ListActivityLauncher;
import com.selratia.base.ui.map.representation.model.MapRepresentationModel;
import com.selratia.base.ui.map.representation.model.WorkingListIdentifierProvider;
import com.selratia.base.ui.map.representation.model.MarkerRepository;
import com.selratia.base.ui.map.representation.model.LazyGeoEntityRepository;
import com.selratia.base.ui.map.representation.presenter.PresenterState;
import com.selratia.base.ui.map.representation.view.MapRepresentationView;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.internal.Intrinsics;

import androidx.loader.app.LoaderManager;

public final class MapRepresentationModule {
    /**
     * May be null because the constructor checks only the fragment; providesPresenterState handles
     * that case.
     */
    private final Bundle stateBundle;
    private final MapFragment fragment;

    public MapRepresentationModule(Bundle stateBundle, MapFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.stateBundle = stateBundle;
        this.fragment = fragment;
    }

    /**
     * Exposes the MapFragment as a plain Fragment for callers that need only the base type.
     */
    public final Fragment provideFragment() {
        return this.fragment;
    }

    public final RuntimePermissions provideLocationPermissions(RuntimePermissionsProvider permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        return permissions;
    }

    public final MapView2 provideView(MapRepresentationView mapRepresentationView) {
        Intrinsics.checkNotNullParameter(mapRepresentationView, "mapRepresentationView");
        return mapRepresentationView;
    }

    public final ActivityResultParser providesActivityResultParser(ListActivityLauncher navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        return navigator;
    }

    /**
     * Returns the shared static parser instead of creating a new one;
     * providesHybridUriItemIntentParser does the same for its type.
     */
    public final ContactIntentParser providesContactItemIntentParser() {
        return ContactIntentParser.instance;
    }

    public final DetailCardFactory providesDetailCardRowsAdapter(DetailCardRowsFactory cardRowsAdapter) {
        Intrinsics.checkNotNullParameter(cardRowsAdapter, "cardRowsAdapter");
        return cardRowsAdapter;
    }

    public final LocationCallbacks providesDirectionsProvider(MapNavigator googleDirectionsProvider) {
        Intrinsics.checkNotNullParameter(googleDirectionsProvider, "googleDirectionsProvider");
        return googleDirectionsProvider;
    }

    public final FragmentManager providesFragmentManager() {
        // Uses the fragment's child manager, so fragments added through it live inside the map
        // fragment rather than directly in the activity.
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        return childFragmentManager;
    }

    public final DetailStateFactory providesGeoEntityDetailAdapter(DetailStateFactoryImpl adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return adapter;
    }

    public final SharedInstance providesHybridUriItemIntentParser() {
        return SharedInstance.instance;
    }

    /**
     * Each call creates a new LoaderObservable over the map fragment's LoaderManager, so its
     * loaders are scoped to that fragment.
     */
    public final LoaderObservable providesLoaderObservables(Context context, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        LoaderManager loaderManager = this.fragment.getLoaderManager();
        Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
        return new LoaderObservable(context, loaderManager);
    }

    /**
     * Wraps the standard icon provider. providesSelectedMapDataAdapter builds the same factory
     * type around the selected-marker icons, so the two must be told apart by something other than
     * their type.
     */
    public final MarkerOptionsFactory providesMapDataAdapter(MarkerIconProvider standardMapIconProvider) {
        Intrinsics.checkNotNullParameter(standardMapIconProvider, "standardMapIconProvider");
        return new MarkerOptionsFactory(standardMapIconProvider);
    }

    public final MarkerFlowFactory providesMapItemAdapter(SimpleMapItemAdapter simpleSimpleMapItemAdapter) {
        Intrinsics.checkNotNullParameter(simpleSimpleMapItemAdapter, "simpleSimpleMapItemAdapter");
        return simpleSimpleMapItemAdapter;
    }

    public final MapViewModel providesModel(MapRepresentationModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    /**
     * ListActivityLauncher is also returned as the ActivityResultParser, so one launcher both
     * starts list screens and parses their results.
     */
    public final ListEventListener providesNavigator(ListActivityLauncher navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        return navigator;
    }

    /**
     * Returns the saved state only when the bundle exists and holds a PresenterState under
     * BUNDLE_KEY. For example, a first launch with a null bundle, or a bundle that lacks that key,
     * yields a new state built from false, null and StatisticsVisibility.GONE.
     */
    public final PresenterState providesPresenterState() {
        PresenterState parcelable;
        Bundle bundle = this.stateBundle;
        // Falls back to a default state when nothing was saved
        return (bundle == null || (parcelable = bundle.getParcelable(PresenterState.BUNDLE_KEY)) == null) ? new PresenterState(false, null, StatisticsVisibility.GONE) : parcelable;
    }

    public final MarkerOptionsFactory providesSelectedMapDataAdapter(SelectedMarkerIconProvider selectedMapIconProvider) {
        Intrinsics.checkNotNullParameter(selectedMapIconProvider, "selectedMapIconProvider");
        return new MarkerOptionsFactory(selectedMapIconProvider);
    }

    public final SharedPreferences providesSharedPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Preferences come from the MAPS entry of PreferenceFile, kept apart from the other
        // preference files.
        return PreferenceFile.MAPS.getPreferences(context);
    }

    public final Identifiable providesStringIdentifierProvider(WorkingListIdentifierProvider mapStringIdentifierProvider) {
        Intrinsics.checkNotNullParameter(mapStringIdentifierProvider, "mapStringIdentifierProvider");
        return mapStringIdentifierProvider;
    }

    public final MarkerRepository providesVisitOutcomesFetcher(LazyGeoEntityRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }
}
