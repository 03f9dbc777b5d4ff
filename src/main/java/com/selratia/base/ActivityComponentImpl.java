/*
 * Builds the objects that belong to one activity: it keeps the application component and the
 * activity module, and hands out bindings either through two switch-based providers or through
 * direct factory methods. Each provider's `get` picks its binding by the integer id given at
 * construction. The `plus` methods start child provider sets that share this component and its
 * application component. Module results pass through Dagger's `checkNotNullFromProvides`, which
 * throws if a module returns null.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import fab.ActionsPresenter;
import agenda.map.RuntimePermissionsProvider;
import api.ApiClient;
import com.selratia.base.dagger.ActivityModule;
import app.http.NoOpRequestDecorator;
import injection.ActivityComponent;
import linkedin.ApiClientHolder;
import linkedin.LinkedInUrlLoader;
import linkedin.PrefsHolder;
import app.location.LocationProvider;
import app.location.LocationProviderImpl;
import app.permission.RuntimePermissionsProcessor;

public final class ActivityComponentImpl implements ActivityComponent {
    public final ApplicationComponentImpl appComponent;

    public final ActivityComponentImpl self = this;

    public final ActivityModule activityModule;

    /**
     * Not wrapped in a caching provider, so every `get` builds a new `LinkedInUrlLoader` with its
     * own prefs holder and API client holder.
     */
    public final SwitchingProvider contextProvider;

    /**
     * Wrapped by `DoubleCheck.provider`, so the location provider is built on the first `get` and
     * the same instance is returned for the life of this component.
     */
    public final dagger.internal.Provider<LocationProvider> locationProvider;

    public ActivityComponentImpl(ApplicationComponentImpl appComponentImpl, ActivityModule activityModuleParam) {
        this.appComponent = appComponentImpl;
        this.activityModule = activityModuleParam;
        // Id 0 picks the URL loader branch and id 1 picks the location branch in
        // `SwitchingProvider.get`.
        this.contextProvider = new SwitchingProvider<>(appComponentImpl, this, 0);
        this.locationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, this, 1));
    }

    /**
     * The visit outcome picker's scoped providers, built on this activity component.
     */
    public final TalvaVioPickerProviders plus(com.selratia.base.ui.visits.outcomePicker.TalvaVioPickerModule module) {
        // The child gets both this component and its application component, so its bindings can
        // reach activity-level and app-level objects.
        return new TalvaVioPickerProviders(appComponent, this, module);
    }

    /**
     * The agenda map screen's bindings, built on this activity component.
     */
    public final AgendaMapProviders plus(com.selratia.base.ui.appointments.map.AgendaMapModule module,
            com.selratia.base.util.LoaderObservablesModule loaderObservablesModule) {
        // Same pattern as the picker overload, with an extra loader-observables module passed
        // through to the child.
        return new AgendaMapProviders(appComponent, this, module, loaderObservablesModule);
    }

    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl appComponent;

        public final ActivityComponentImpl activityComponent;

        public final int switchId;

        public SwitchingProvider(ApplicationComponentImpl appComponentParam, ActivityComponentImpl activityComponentParam, int i) {
            this.appComponent = appComponentParam;
            this.activityComponent = activityComponentParam;
            this.switchId = i;
        }

        @Override
        public final T get() {
            ActivityComponentImpl activityComponent = this.activityComponent;
            int switchId = this.switchId;
            // Any id other than 0 or 1 falls to the default branch; only those two ids are created
            // in the constructor.
            switch (switchId) {
                case 0:
                    Context context = this.appComponent.getContext();
                    ApplicationComponentImpl applicationComponentImpl = activityComponent.appComponent;
                    Context appContext = applicationComponentImpl.getContext();
                    // The named shared preferences are built from the application context, not the
                    // activity, and are null-checked before the holder wraps them.
                    SharedPreferences sharedPreferencesProvideNamedSharedPreferences = applicationComponentImpl.singletonModule.provideNamedSharedPreferences(appContext);
                    dagger.internal.Preconditions.checkNotNullFromProvides(sharedPreferencesProvideNamedSharedPreferences);
                    PrefsHolder prefsHolder = new PrefsHolder(sharedPreferencesProvideNamedSharedPreferences);
                    ApplicationComponentImpl clientComponent = activityComponent.appComponent;
                    // dagger.internal.DoubleCheck.a wraps the OkHttp provider so the client can take it lazily instead
                    // of resolving it now.
                    dagger.Lazy providerWrap = dagger.internal.DoubleCheck.lazy(clientComponent.okHttpProvider);
                    NoOpRequestDecorator requestDecorator = new NoOpRequestDecorator();
                    // The request decorator passed here is a new no-op instance on every call, so
                    // the external client gets no extra request changes from this path.
                    ApiClient externalApiClient = clientComponent.singletonModule.provideExternalApiClient(providerWrap, requestDecorator);
                    // Each Preconditions.checkNotNullFromProvides call checks a module's return value before it is used.
                    dagger.internal.Preconditions.checkNotNullFromProvides(externalApiClient);
                    ApiClientHolder apiClientHolder = new ApiClientHolder(externalApiClient);
                    return (T) new LinkedInUrlLoader(context, prefsHolder, apiClientHolder);
                case 1:
                    ActivityModule activityModule = activityComponent.activityModule;
                    Activity activityProvideActivity = activityComponent.activityModule.provideActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(activityProvideActivity);
                    SharedPreferences sharedPreferences = activityComponent.appComponent.getPreferences();
                    // The concrete `LocationProviderImpl` is built from the activity and the app
                    // preferences and then passed to the module, which returns the
                    // `LocationProvider` that is actually bound.
                    LocationProvider locationProviderProvideLocationProvider = activityModule.provideLocationProvider(new LocationProviderImpl(activityProvideActivity, sharedPreferences));
                    dagger.internal.Preconditions.checkNotNullFromProvides(locationProviderProvideLocationProvider);
                    return (T) locationProviderProvideLocationProvider;
                default:
                    // The unknown id is the error's message, so a bad wiring shows which id was
                    // asked for.
                    throw new AssertionError(switchId);
            }
        }
    }

    /**
     * Builds a new presenter on each call around the module's activity, with no caching.
     */
    public final ActionsPresenter activityHelper() {
        Activity activity = this.activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        return new ActionsPresenter(activity);
    }

    public final RuntimePermissionsProvider fragmentActivityHelper() {
        FragmentActivity activity = this.activityModule.provideFragmentActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        // The permissions processor comes from the application component's provider, while the
        // activity comes from this component's module.
        RuntimePermissionsProcessor permissionsProcessor = this.appComponent.runtimePermissionsProcessorProvider.get();
        return new RuntimePermissionsProvider(activity, permissionsProcessor);
    }
}
