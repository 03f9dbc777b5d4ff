/*
 * Builds the mini-map screen's objects: a view, a selection relay, a data source and a presenter.
 * Each sits behind a DoubleCheck-wrapped provider, so it is created at most once per component and
 * then shared. One nested SwitchingProvider class chooses what to build by an integer index and
 * reaches modules and sibling providers through its owner. The presenter pulls the view and the
 * data source, and the data source pulls the relay, so the first presenter get() resolves that
 * whole chain lazily. The activity, context and schedulers come from the two components given to
 * the constructor.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.map.LocationCallbacks;
import app.map.MapNavigator;
import app.analytics.GatheringReporter;
import notification.CompanyRelations;
import app.maps.consent2.SettingsStream;
import app.minimap.MiniMapDataSource;
import app.minimap.MiniMapView;
import app.map.minimap.IntentUpdateWatcher;
import app.map.minimap.MapSelectionRelay;
import app.map.minimap.SelectionSource;
import app.map.minimap.MiniMapViewModel;
import app.visits.minimap.MinimapActivityHolder;
import app.visits.minimap.MinimapDependencies;
import app.visits.minimap.MinimapPresenter;
import app.injection.SingletonProviders;
import checks.Preconditions;
import app.reactive.RxSchedulers;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.ui.map.mini_map.MiniMapModule;
import com.selratia.base.ui.map.mini_map.view.AndroidMiniMapView;

public final class MiniMapComponent {
    /**
     * These are memoised providers. The presenter reads the view and model from these same
     * providers, so it shares one view and one data source with any other consumer.
     */
    public final Provider<MiniMapDataSource> modelProvider;
    public final Provider<MiniMapView> viewProvider;
    public final Provider<MapSelectionRelay> dataProviderProvider;
    public final Provider<MinimapPresenter> presenterProvider;
    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    public final MiniMapModule miniMapModule;

    public MiniMapComponent(ApplicationComponentImpl appComponent,
                            ActivityComponentImpl activityComponent,
                            MiniMapModule miniMapModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.miniMapModule = miniMapModule;

        // No get() runs inside the constructor, so all four fields are set before any provider
        // resolves its siblings, and the assignment order does not matter.
        this.viewProvider = DoubleCheck.provider(new SwitchingProvider<MiniMapView>(appComponent,
                this, 0));
        this.dataProviderProvider = DoubleCheck.provider(new SwitchingProvider<MapSelectionRelay>(appComponent,
                this, 3));
        this.modelProvider = DoubleCheck.provider(new SwitchingProvider<MiniMapDataSource>(appComponent,
                this, 2));
        this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<MinimapPresenter>(appComponent,
                this, 1));
    }

    /**
     * This lazy factory is keyed by index. A single class serves all four bindings so that each
     * can refer back to owner for modules and sibling providers.
     */
    public static final class SwitchingProvider<T extends Object> implements Provider<T> {
        public final ApplicationComponentImpl appComponent;
        public final MiniMapComponent owner;
        /**
         * Selects the case in get(): 0 view, 1 presenter, 2 data source, 3 selection relay; any
         * other value ends in an AssertionError.
         */
        public final int index;

        public SwitchingProvider(ApplicationComponentImpl appComponent,
                                 MiniMapComponent owner, int index) {
            this.appComponent = appComponent;
            this.owner = owner;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (index) {
                case 0: {
                    MiniMapModule miniMapModule = owner.miniMapModule;
                    Activity activity = owner.activityComponent.activityModule.provideActivity();
                    Preconditions.checkProvided(activity);
                    // The concrete Android view is handed to the module's provideView, and the
                    // module's return value is what callers receive and what viewProvider caches.
                    MiniMapView view = miniMapModule.provideView(new AndroidMiniMapView(activity));
                    Preconditions.checkProvided(view);
                    return (T) view;
                }

                case 1: {
                    // On first use these calls run case 0 and case 2, and case 2 in turn resolves
                    // the relay from case 3.
                    MiniMapView view = owner.viewProvider.get();
                    MiniMapDataSource model = owner.modelProvider.get();
                    ActivityComponentImpl activityComponent = owner.activityComponent;
                    Context context = activityComponent.activityModule.provideContext();
                    Preconditions.checkProvided(context);
                    // A fresh MapNavigator is created here, apart from the one case 2 creates for
                    // the data source.
                    MapNavigator mapNavigator = new MapNavigator(context);
                    LocationCallbacks directionsProvider = owner.miniMapModule.providesDirectionsProvider(mapNavigator);
                    Preconditions.checkProvided(directionsProvider);
                    // The schedulers come from the application component's singleton module, not
                    // from this component.
                    RxSchedulers schedulers = SingletonProviders.provideRxSchedulers(appComponent.singletonModule);
                    Activity activity = activityComponent.activityModule.provideActivity();
                    Preconditions.checkProvided(activity);
                    MinimapActivityHolder activityHolder = new MinimapActivityHolder(activity);
                    Activity dependenciesActivity = activityComponent.activityModule.provideActivity();
                    Preconditions.checkProvided(dependenciesActivity);
                    // Reads interactions through owner.appComponent, which the constructor sets to
                    // the same component held in this provider's appComponent field.
                    GatheringReporter interactions = owner.appComponent.interactionsProvider.get();
                    MinimapDependencies dependencies = new MinimapDependencies(dependenciesActivity, interactions);
                    return (T) new MinimapPresenter(view, model, directionsProvider, schedulers, activityHolder, dependencies);
                }

                case 2: {
                    MiniMapModule miniMapModule = owner.miniMapModule;
                    ActivityComponentImpl activityComponent = owner.activityComponent;
                    Context context = activityComponent.activityModule.provideContext();
                    Preconditions.checkProvided(context);
                    MapNavigator mapNavigator = new MapNavigator(context);
                    LocationCallbacks directionsProvider = miniMapModule.providesDirectionsProvider(mapNavigator);
                    Preconditions.checkProvided(directionsProvider);
                    // The relay comes from the memoised provider, so the data source holds the
                    // same MapSelectionRelay instance that dataProviderProvider hands to anyone
                    // else.
                    SelectionSource dataProvider = miniMapModule.providesMiniMapDataProvider(owner.dataProviderProvider.get());
                    Preconditions.checkProvided(dataProvider);
                    // Reads the static field so the class is initialised before use.
                    Object companion = CompanyRelations.instance;
                    Activity activity = activityComponent.activityModule.provideActivity();
                    Preconditions.checkProvided(activity);
                    // IntentUpdateWatcher takes the activity and the application's permissions
                    // cache. Together with a new SettingsStream it forms the CompanyRelations
                    // passed into the view model.
                    PermissionsCache permissionsCache = SingletonProviders.providePermissionsCache(owner.appComponent.singletonModule);
                    IntentUpdateWatcher updateWatcher = new IntentUpdateWatcher(activity, permissionsCache);
                    SettingsStream settingsStream = new SettingsStream();
                    CompanyRelations companyRelations = new CompanyRelations(updateWatcher, settingsStream);
                    // The module receives the MiniMapViewModel, and its return value, not the raw
                    // view model, is what modelProvider caches.
                    MiniMapDataSource model = miniMapModule.providesModel(new MiniMapViewModel(directionsProvider, dataProvider, companyRelations));
                    Preconditions.checkProvided(model);
                    return (T) model;
                }

                case 3:
                    // The relay has no dependencies. DoubleCheck makes this one instance the one
                    // that case 2 shares.
                    return (T) new MapSelectionRelay();
            }
            // This is reached only for an index outside 0 to 3, and the constructor passes exactly
            // 0, 1, 2 and 3.
            throw new AssertionError(index);
        }
    }
}
