/*
 * Wires the agenda map fragment by hand: inject builds each dependency from the module, the
 * loader-observables module and the two parent components, then assigns them to the fragment's
 * fields. Each call makes new helper objects, while the location provider, reporter, Gson and
 * schedulers come from the parent components. Preferences and the key mapper are built once per
 * call and shared by the layer setting and the camera persister.
 */
package com.selratia.base;

import android.content.Context;
import android.content.SharedPreferences;

import agenda.map.GeoAppointmentLoader;
import agenda.map.GeoAppointmentSource;
import agenda.map.GeoPinRenderer;
import agenda.map.RuntimePermissions;
import app.injection.SingletonProviders;
import app.location.LocationProvider;
import app.locationpicker2.MapSettingsReader;
import app.permissions2.RuntimePermissionsSnackbarPresenter;
import app.sync4.CrossProcessSyncStorage;
import app.workinglist.DefaultWorkingListKeyMapper;
import app.workinglist.WorkingListKeyMapper;
import com.selratia.base.ui.appointments.map.AgendaMapDependencies;
import com.selratia.base.ui.appointments.map.AgendaMapFragment;
import com.selratia.base.ui.appointments.map.AgendaMapModule;
import com.selratia.base.ui.map.representation.model.MapCameraPersister;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;
import com.selratia.base.ui.map.settings.model.MapSettingsDataSource;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.LoaderObservablesModule;
import com.selratia.base.util.ScreenSizeHelper;

/**
 * The agenda map screen's bindings, built on the activity component from AgendaMapModule and
 * LoaderObservablesModule; inject sets the fragment's injected fields.
 */
public final class AgendaMapProviders {
    public final ApplicationComponentImpl appComponent;

    public final ActivityComponentImpl activityComponent;

    public final AgendaMapModule module;

    public final LoaderObservablesModule loaderObservablesModule;

    public AgendaMapProviders(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent,
            AgendaMapModule module, LoaderObservablesModule loaderObservablesModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
        this.loaderObservablesModule = loaderObservablesModule;
    }

    public final void inject(AgendaMapFragment fragment) {
        Context context = appComponent.getContext();
        // checkNotNullFromProvides throws if the module method returns null, so missing
        // preferences fail here instead of inside the layer setting or the camera persister.
        SharedPreferences preferences = dagger.internal.Preconditions.checkNotNullFromProvides(module.providesSharedPreferences(context));
        // One mapper per call goes to both the map settings source and the camera persister, so
        // both key their stored values by the same working-list mapping.
        WorkingListKeyMapper keyMapper = dagger.internal.Preconditions.checkNotNullFromProvides(module.provideKeyProvider(new DefaultWorkingListKeyMapper()));
        // The activity keeps one location provider; the camera store and the state processor share it.
        LocationProvider locationProvider = activityComponent.locationProvider.get();
        // The loaders are hosted on the module's fragment through a context host wrapped by the
        // factory.
        LoaderObservableFactory loaderObservables = loaderObservablesModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(
                loaderObservablesModule.providesContextHost(new FragmentContextHost(module.providesFragment()))));
        // Geo appointments are read through those loaders and turned into models by the singleton
        // ORM.
        GeoAppointmentSource appointments = module.provideGeoAppointmentsFetcher(
                new GeoAppointmentLoader(loaderObservables, SingletonProviders.provideMicroOrm(appComponent.singletonModule)));
        MapLayerSetting mapLayerSetting = new MapLayerSetting(preferences,
                new MapSettingsDataSource(new MapSettingsReader(module.providesFragment()), keyMapper));
        RuntimePermissions locationPermissions = module.provideLocationPermissions(activityComponent.fragmentActivityHelper());
        fragment.deviceInfo = new ScreenSizeHelper(context);
        fragment.interactions = appComponent.gatheringReporter();
        fragment.markerOptionsFactory = new GeoPinRenderer();
        // The map settings field gets the same location provider instance as the camera persister
        // and the state processor.
        fragment.mapSettingsStore = locationProvider;
        fragment.cameraPositionProvider = new MapCameraPersister(preferences, appComponent.singletonModule.provideGson(), keyMapper, locationProvider);
        // The state processor combines the appointment source, location, layer setting,
        // permissions and the app's Rx schedulers.
        fragment.agendaMapFragmentStateProcessor = new AgendaMapDependencies(appointments, locationProvider, mapLayerSetting, locationPermissions,
                appComponent.singletonModule.provideRxSchedulers());
        // The snackbar gets storage built on the activity and the component's network stats.
        fragment.systemSettingsSnackbar = new RuntimePermissionsSnackbarPresenter(new CrossProcessSyncStorage(
                activityComponent.activityModule.provideFragmentActivity(), ApplicationComponentImpl.createNetworkStats(appComponent)));
    }
}
