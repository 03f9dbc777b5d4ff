/*
 * Builds the map settings screen's view, presenter and model. Each sits behind a cached provider,
 * and all three use MapSettingsProvider, which picks its binding by integer id: 0 for the view, 1
 * for the presenter, 2 for the model. The presenter branch gets the view and model through their
 * cached providers, so it shares those instances with any other caller. Helper objects are built
 * again in each branch, including readers, key mappers, shared-preferences lookups and settings
 * streams. Inputs come from the application component (context, schedulers, solleVioProvider), the
 * MapSettingsModule and the FilteringManagerModule.
 */
package com.selratia.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.injection.SingletonProviders;
import app.locationpicker2.MapSettingsReader;
import app.map.settings.MapSettingsPresenter;
import app.maps.consent2.ConsentLifecycle;
import app.maps.consent2.FiltersCleaner;
import app.maps.consent2.MapsConsentProvider;
import app.maps.consent2.MapsConsentRepository;
import app.maps.consent2.MapsConsentSync;
import app.maps.consent2.SettingsStream;
import mapsettings.MapSettingsContract;
import mapsettings.MapSettingsView2;
import app.workinglist.DefaultWorkingListKeyMapper;
import app.workinglist.NoOpWorkingListProcessor;
import app.workinglist.PipelineHolder;
import app.workinglist.WorkingListKeyMapper;
import app.workinglist.WorkingListSaveCallback;
import app.workinglist.WorkingListSaver;

import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.telderen.gson.TeldeRenGson;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.settings.MapSettingsModule;
import com.selratia.base.ui.map.settings.model.MapSettingsDataSource;
import com.selratia.base.ui.map.settings.model.MapSettingsRepository;
import com.selratia.base.ui.map.settings.model.MapVisitModePreferences;
import com.selratia.base.ui.map.settings.model.WorkingListMapSettingsAction;
import com.selratia.base.ui.map.settings.presenter.PresenterState;
import com.selratia.base.ui.map.settings.view.MapSettingsView;
import com.selratia.base.ui.map.settings.view.MapSettingsViewAnimator;
import com.selratia.base.util.ContextHolder;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.StringCallback;

/**
 * Scoped graph for the map settings screen, with three providers each wrapped by dagger.internal.DoubleCheck.b so every
 * binding is built at most once per subcomponent instance.
 */
public final class MapSettingsSubcomponent {
    public final ApplicationComponentImpl appComponent;
    public final FilteringManagerModule filteringModule;
    /**
     * Model binding (id 2), a MapSettingsContract that the module builds over a
     * MapSettingsRepository.
     */
    public final dagger.internal.Provider<MapSettingsContract> modelProvider;
    /**
     * Presenter binding (id 1). The first time it builds, it also makes the view and model
     * providers build if they have not yet.
     */
    public final dagger.internal.Provider<MapSettingsPresenter> presenterProvider;
    public final MapSettingsModule module;
    /**
     * View binding (id 0), a MapSettingsView2 that wraps an animated MapSettingsView.
     */
    public final dagger.internal.Provider<MapSettingsView2> viewProvider;

    public MapSettingsSubcomponent(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponent, MapSettingsModule mapSettingsModule, FilteringManagerModule filteringManagerModule) {
        this.appComponent = applicationComponentImpl;
        this.module = mapSettingsModule;
        this.filteringModule = filteringManagerModule;
        // The ids are not in field order: the model uses 2 and the presenter uses 1. No get runs
        // here, so the order of the three assignments does not matter.
        this.viewProvider = dagger.internal.DoubleCheck.provider(new MapSettingsProvider<>(applicationComponentImpl, this, 0));
        this.modelProvider = dagger.internal.DoubleCheck.provider(new MapSettingsProvider<>(applicationComponentImpl, this, 2));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new MapSettingsProvider<>(applicationComponentImpl, this, 1));
    }

    /**
     * One Provider class serves all three bindings and branches on the id set at construction. It
     * holds the application component so the presenter branch can reach the singleton module's
     * schedulers.
     */
    public static final class MapSettingsProvider<T> implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl appComponent;
        public final int id;
        public final MapSettingsSubcomponent subcomponent;

        public MapSettingsProvider(ApplicationComponentImpl applicationComponentImpl, MapSettingsSubcomponent mapSettingsSubcomponent, int id) {
            this.appComponent = applicationComponentImpl;
            this.subcomponent = mapSettingsSubcomponent;
            this.id = id;
        }

        /**
         * Ids 0, 1 and 2 build the view, presenter and model, and any other id throws
         * AssertionError with that id. Branches 0 and 2 set result and reach the final return,
         * while branch 1 returns at once.
         */
        @Override
        public final T get() {
            T result;
            int id = this.id;
            MapSettingsSubcomponent mapSettingsSubcomponent = this.subcomponent;
            if (id == 0) {
                MapSettingsModule mapSettingsModule = mapSettingsSubcomponent.module;
                MapSettingsViewAnimator mapSettingsViewAnimator = new MapSettingsViewAnimator();
                // The view gets a new MapSettingsViewAnimator, and then the module's provideView
                // wraps it.
                MapSettingsView mapSettingsView = new MapSettingsView(mapSettingsViewAnimator);
                MapSettingsView2 provideView = mapSettingsModule.provideView(mapSettingsView);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideView);
                result = (T) provideView;
            } else if (id == 1) {
                // The presenter branch first builds the consent lifecycle chain from filtering and
                // settings parts. Only after that does it add the cached view and model.
                PresenterState providesPresenterState = mapSettingsSubcomponent.module.providesPresenterState();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesPresenterState);
                FilteringManagerModule filteringManagerModule = mapSettingsSubcomponent.filteringModule;
                ApplicationComponentImpl applicationComponentImpl = mapSettingsSubcomponent.appComponent;
                Context provideContext = applicationComponentImpl.getContext();
                ContextHolder contextHolder = new ContextHolder(provideContext);
                // The filtering key-value store is built from the application context wrapped in a
                // new ContextHolder.
                StringCallback provideFilteringKeyValueStore = filteringManagerModule.provideFilteringKeyValueStore(contextHolder);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideFilteringKeyValueStore);
                DefaultWorkingListKeyMapper defaultWorkingListKeyMapper = new DefaultWorkingListKeyMapper();
                WorkingListKeyMapper provideKeyProvider = filteringManagerModule.provideKeyProvider(defaultWorkingListKeyMapper);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideKeyProvider);
                NoOpWorkingListProcessor noOpWorkingListProcessor = new NoOpWorkingListProcessor();
                com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                TeldeRenGson.registerTypeAdapters(gsonBuilder);
                // The built result is not used.
                gsonBuilder.create();
                PipelineHolder provideOperationsSerializer = filteringManagerModule.provideOperationsSerializer(noOpWorkingListProcessor);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideOperationsSerializer);
                // The saver combines three parts: the filtering key-value store, a key mapper and
                // a serializer built over a no-op processor. The module turns it into the
                // persister that the map settings action writes through.
                WorkingListSaver workingListSaver = new WorkingListSaver(provideFilteringKeyValueStore, provideKeyProvider, provideOperationsSerializer);
                WorkingListSaveCallback provideOperationsPersister = filteringManagerModule.provideOperationsPersister(workingListSaver);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideOperationsPersister);
                MapSettingsModule mapSettingsModule = mapSettingsSubcomponent.module;
                Fragment providesFragment = mapSettingsModule.providesFragment();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesFragment);
                MapSettingsReader mapSettingsReader = new MapSettingsReader(providesFragment);
                // The action pairs the persister with a reader over the module's fragment. The
                // module exposes it as the FiltersCleaner that MapsConsentSync receives.
                WorkingListMapSettingsAction workingListMapSettingsAction = new WorkingListMapSettingsAction(provideOperationsPersister, mapSettingsReader);
                FiltersCleaner providesFiltersForCurrentExperienceCleaner = mapSettingsModule.providesFiltersForCurrentExperienceCleaner(workingListMapSettingsAction);
                dagger.internal.Preconditions.checkNotNullFromProvides(providesFiltersForCurrentExperienceCleaner);
                // This is a new SettingsStream, separate from the one branch 2 passes to the
                // repository, so the consent sync and the model do not share a stream.
                SettingsStream settingsStream = new SettingsStream();
                // Reads the static field; the value is not used.
                Object mapVisitModePreferences = MapVisitModePreferences.PROPERTIES;
                // The visit-mode preferences use the module's shared preferences and their own
                // data source. That data source is built on a new reader and a new key mapper,
                // apart from the ones used for the saver above.
                SharedPreferences providesSharedPreferences = mapSettingsModule.providesSharedPreferences(applicationComponentImpl.getContext());
                dagger.internal.Preconditions.checkNotNullFromProvides(providesSharedPreferences);
                Fragment providesFragment2 = mapSettingsModule.providesFragment();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesFragment2);
                MapSettingsReader mapSettingsReader2 = new MapSettingsReader(providesFragment2);
                DefaultWorkingListKeyMapper defaultWorkingListKeyMapper2 = new DefaultWorkingListKeyMapper();
                WorkingListKeyMapper provideKeyProvider2 = filteringManagerModule.provideKeyProvider(defaultWorkingListKeyMapper2);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideKeyProvider2);
                MapSettingsDataSource mapSettingsDataSource = new MapSettingsDataSource(mapSettingsReader2, provideKeyProvider2);
                MapVisitModePreferences mapVisitModePreferences2 = new MapVisitModePreferences(providesSharedPreferences, mapSettingsDataSource);
                ScreenHost provideContextHost = filteringManagerModule.provideContextHost();
                dagger.internal.Preconditions.checkNotNullFromProvides(provideContextHost);
                // The consent repository loads through a LoaderObservableFactory built on the
                // filtering module's screen host. The module then exposes the repository as the
                // visits-logged fetcher.
                FragmentLoaderObservableFactory fragmentLoaderObservableFactory = new FragmentLoaderObservableFactory(provideContextHost);
                LoaderObservableFactory provideLoaderObservablesFactory = filteringManagerModule.provideLoaderObservablesFactory(fragmentLoaderObservableFactory);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideLoaderObservablesFactory);
                MapsConsentRepository mapsConsentRepository = new MapsConsentRepository(provideLoaderObservablesFactory);
                MapsConsentProvider providesAnyVisitsLoggedFetcher = mapSettingsModule.providesAnyVisitsLoggedFetcher(mapsConsentRepository);
                dagger.internal.Preconditions.checkNotNullFromProvides(providesAnyVisitsLoggedFetcher);
                // The sync combines four inputs: the filters cleaner, the settings stream, the
                // visit-mode preferences and the visits-logged fetcher. The module wraps it as the
                // ConsentLifecycle that the presenter receives.
                MapsConsentSync mapsConsentSync = new MapsConsentSync(providesFiltersForCurrentExperienceCleaner, settingsStream, mapVisitModePreferences2, providesAnyVisitsLoggedFetcher);
                ConsentLifecycle providesMapVisitModeAutoTrigger = mapSettingsModule.providesMapVisitModeAutoTrigger(mapsConsentSync);
                dagger.internal.Preconditions.checkNotNullFromProvides(providesMapVisitModeAutoTrigger);
                // Calling viewProvider.get and modelProvider.get here means the first presenter
                // build also builds the view and model if needed, and gets the cached instances
                // otherwise. The schedulers come from the application's singleton module.
                MapSettingsPresenter mapSettingsPresenter = new MapSettingsPresenter(providesPresenterState, providesMapVisitModeAutoTrigger, mapSettingsSubcomponent.viewProvider.get(), mapSettingsSubcomponent.modelProvider.get(), SingletonProviders.provideRxSchedulers(this.appComponent.singletonModule));
                return (T) mapSettingsPresenter;
            } else if (id != 2) {
                throw new AssertionError(id);
            } else {
                // The model branch builds a MapSettingsRepository from several inputs: a new
                // settings stream, a map layer setting, visit-mode preferences, two more fragment
                // readers and the value from the application component's solleVioProvider.
                MapSettingsModule mapSettingsModule2 = mapSettingsSubcomponent.module;
                SettingsStream settingsStream2 = new SettingsStream();
                ApplicationComponentImpl applicationComponentImpl2 = mapSettingsSubcomponent.appComponent;
                Context provideContext2 = applicationComponentImpl2.getContext();
                SharedPreferences providesSharedPreferences2 = mapSettingsSubcomponent.module.providesSharedPreferences(provideContext2);
                dagger.internal.Preconditions.checkNotNullFromProvides(providesSharedPreferences2);
                Fragment providesFragment3 = mapSettingsSubcomponent.module.providesFragment();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesFragment3);
                MapSettingsReader mapSettingsReader3 = new MapSettingsReader(providesFragment3);
                DefaultWorkingListKeyMapper defaultWorkingListKeyMapper3 = new DefaultWorkingListKeyMapper();
                FilteringManagerModule filteringManagerModule2 = mapSettingsSubcomponent.filteringModule;
                WorkingListKeyMapper provideKeyProvider3 = filteringManagerModule2.provideKeyProvider(defaultWorkingListKeyMapper3);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideKeyProvider3);
                MapSettingsDataSource mapSettingsDataSource2 = new MapSettingsDataSource(mapSettingsReader3, provideKeyProvider3);
                // The map layer setting and the visit-mode preferences each get their own
                // shared-preferences lookup, reader and key mapper. None of these objects is
                // shared between the two.
                MapLayerSetting mapLayerSetting = new MapLayerSetting(providesSharedPreferences2, mapSettingsDataSource2);
                // Reads the static field; the value is not used.
                Object mapVisitModePreferences3 = MapVisitModePreferences.PROPERTIES;
                SharedPreferences providesSharedPreferences3 = mapSettingsSubcomponent.module.providesSharedPreferences(applicationComponentImpl2.getContext());
                dagger.internal.Preconditions.checkNotNullFromProvides(providesSharedPreferences3);
                Fragment providesFragment4 = mapSettingsSubcomponent.module.providesFragment();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesFragment4);
                MapSettingsReader mapSettingsReader4 = new MapSettingsReader(providesFragment4);
                DefaultWorkingListKeyMapper defaultWorkingListKeyMapper4 = new DefaultWorkingListKeyMapper();
                WorkingListKeyMapper provideKeyProvider4 = filteringManagerModule2.provideKeyProvider(defaultWorkingListKeyMapper4);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideKeyProvider4);
                MapSettingsDataSource mapSettingsDataSource3 = new MapSettingsDataSource(mapSettingsReader4, provideKeyProvider4);
                MapVisitModePreferences mapVisitModePreferences4 = new MapVisitModePreferences(providesSharedPreferences3, mapSettingsDataSource3);
                Fragment providesFragment5 = mapSettingsSubcomponent.module.providesFragment();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesFragment5);
                // Two more readers come from separate providesFragment calls and are passed to the
                // repository as two distinct arguments.
                MapSettingsReader mapSettingsReader5 = new MapSettingsReader(providesFragment5);
                Fragment providesFragment6 = mapSettingsSubcomponent.module.providesFragment();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesFragment6);
                MapSettingsReader mapSettingsReader6 = new MapSettingsReader(providesFragment6);
                // Because the model is cached, solleVioProvider.get is read only on the model's
                // first build, and that value stays with the repository afterwards.
                MapSettingsRepository mapSettingsRepository = new MapSettingsRepository(settingsStream2, mapLayerSetting, mapVisitModePreferences4, mapSettingsReader5, mapSettingsReader6, applicationComponentImpl2.solleVioProvider.get());
                MapSettingsContract providesModel = mapSettingsModule2.providesModel(mapSettingsRepository);
                dagger.internal.Preconditions.checkNotNullFromProvides(providesModel);
                result = (T) providesModel;
            }
            return result;
        }
    }
}
