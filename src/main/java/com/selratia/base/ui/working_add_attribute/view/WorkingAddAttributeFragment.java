/*
 * Builds an attribute picker screen by hand when the fragment is created, then passes fragment
 * lifecycle callbacks on to the picker view and the presenter. onCreate takes objects from the
 * application and activity components and assembles attribute sources, filters, a list editor, a
 * repository, a navigator, and label, sort and scheduler helpers. All of these go into a single
 * AddAttributePresenter. The view and presenter fields are set only in onCreate, so every later
 * callback depends on it having run first. View creation, binding and saved state go to the picker
 * view, while onStart and onStop start and stop the presenter.
 */
package com.selratia.base.ui.working_add_attribute.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.WorkingAddAttributeComponent;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working_add_attribute.WorkingAddAttributeModule;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.LoaderObservable;

import app.shared.AccountEnabledSource;
import app.shared.AccountEnabledSourceImpl;
import app.shared.BookingsAccountPreferencesLoaderIdProvider;
import app.shared.DataHolder2;
import app.onboarding.MultiCallback;
import app.attributes.AttributePickerView;
import app.attributes.AttributeRepository;
import app.attributes.AttributeSyncListener;
import app.attributes.Startable;
import app.filters4.AttributeFilter;
import app.filters4.AttributeSelectionSource;
import app.filters4.AttributeSelectionSourceImpl;
import app.filters4.DefaultAttributeFilter;
import app.filters4.FilterableAttributesProvider;
import app.filters4.FilterableAttributesSource;
import app.filters4.SmartFilterRepository;
import app.filters4.WorkingListAttributesProvider;
import app.filters4.WorkingListAttributesSource;
import app.filters4.WorkingListEditor;
import app.filters4.WorkingListEditorImpl;
import app.ui.attributes.AddAttributePresenter;
import app.ui.attributes.CollatorComparator;
import analytics.Analytics;
import app.attributes2.AttributeLabelProvider;
import app.attributes2.ContextAttributeLabelProvider;
import dagger.internal.Preconditions;
import filters2.SmartFilterCodec;
import app.reactive.RxSchedulers;
import app.reactive.FeatureObserver;
import customfields.CustomFieldsSource;
import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;
import injection.ActivityComponent;
import app.injection.SingletonProviders;
import kotlin.jvm.internal.Intrinsics;
import app.features.BooleanMetadataStorer;
import app.analytics.GatheringReporter;
import app.filtering3.SingleFilterUiLauncher;
import app.attributes3.CardsSource;
import app.attributes3.WorkingListActions;

public final class WorkingAddAttributeFragment extends IntentFragment {
    /**
     * Assigned at the end of onCreate. Read through getAttributeView, which fails if onCreate has
     * not run.
     */
    public AttributePickerView view;
    /**
     * Started in every onStart and stopped in every onStop, so the two calls always come in pairs.
     */
    public Startable presenter;

    /**
     * Returns the view field, or throws Kotlin's UninitializedPropertyAccessException when
     * onCreate has not yet assigned it (for example, a view callback arriving first).
     */
    public final AttributePickerView getAttributeView() {
        AttributePickerView attributePickerView = this.view;
        if (attributePickerView != null) {
            return attributePickerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's dependency graph is wired by hand from the activity component.
        ActivityComponent appComponentProvider = BaseApplication.activityComponent(getActivity());
        WorkingAddAttributeModule module = new WorkingAddAttributeModule(this);
        // The cast gives access to the appComponent and self fields. Any other ActivityComponent
        // implementation would fail here with ClassCastException.
        ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) appComponentProvider;
        ApplicationComponentImpl applicationComponent = activityComponentImpl.appComponent;
        ActivityComponentImpl activityComponent = activityComponentImpl.self;
        // A component for this screen that combines the application component, the activity
        // component and a module bound to this fragment. Most providers below are read from it or
        // from the application component.
        WorkingAddAttributeComponent workingAddAttributeComponent = new WorkingAddAttributeComponent(applicationComponent, activityComponent, module);
        // This picker view is passed to the presenter as its view when the presenter is
        // constructed further down.
        AttributePickerView attributePresenter = workingAddAttributeComponent.attributePresenterProvider.get();
        WorkingListIdentifier workingListIdentifier = workingAddAttributeComponent.workingListIdentifier.get();
        CardsSource solleVioProvider = applicationComponent.solleVioProvider.get();
        CustomFieldsSource customFieldsFilter = workingAddAttributeComponent.customFieldsFilterProvider.get();
        // Each Preconditions.checkNotNull after a module call throws NullPointerException if the
        // module returned null. A null object therefore never reaches the next constructor.
        FilterableAttributesSource provideFilterableModelAvailableAttributesFetcher = module.provideFilterableModelAvailableAttributesFetcher(new FilterableAttributesProvider(customFieldsFilter));
        Preconditions.checkNotNull(provideFilterableModelAvailableAttributesFetcher);
        // This codec feeds only the working-list attributes provider. The editor and DataHolder2
        // below each receive their own new SmartFilterCodec.
        SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
        app.listing.AttributeFilterResolver baseSupportedAttributesFetcher = workingAddAttributeComponent.supportedAttributesFetcher.get();
        WorkingListAttributesSource provideWorkingListAttributesFetcher = module.provideWorkingListAttributesFetcher(new WorkingListAttributesProvider(smartFilterCodec, baseSupportedAttributesFetcher));
        Preconditions.checkNotNull(provideWorkingListAttributesFetcher);
        Context context = applicationComponent.getContext();
        BooleanMetadataStorer booleanMetadataStorer = applicationComponent.betaFlagsProvider.get();
        Context loaderContext = applicationComponent.getContext();
        LoaderManager loaderManager = module.provideLoaderManager();
        Preconditions.checkNotNull(loaderManager);
        // The loader observable runs on the fragment-scoped LoaderManager supplied by the module,
        // together with the application context fetched just above.
        LoaderObservable loaderObservable = new LoaderObservable(loaderContext, loaderManager);
        BookingsAccountPreferencesLoaderIdProvider provideBookingsAccountPreferencesLoaderIdProvider = module.provideBookingsAccountPreferencesLoaderIdProvider();
        Preconditions.checkNotNull(provideBookingsAccountPreferencesLoaderIdProvider);
        // The account-enabled source combines the application context, the beta flag storer, the
        // loader observable and the loader id provider. The attribute filter below then reads from
        // it.
        AccountEnabledSource provideBookingsAccountPreferencesFetcher = module.provideBookingsAccountPreferencesFetcher(new AccountEnabledSourceImpl(context, booleanMetadataStorer, loaderObservable, provideBookingsAccountPreferencesLoaderIdProvider));
        Preconditions.checkNotNull(provideBookingsAccountPreferencesFetcher);
        FeatureObserver customizableModel = new FeatureObserver();
        AttributeFilter attributeFilter = module.provideAttributesFilter(new DefaultAttributeFilter(provideBookingsAccountPreferencesFetcher, customizableModel));
        Preconditions.checkNotNull(attributeFilter);
        // Available attributes are built from three inputs: filterable attributes (from custom
        // fields), attributes on the working list (decoded with the codec), and the account-aware
        // attribute filter.
        AttributeSelectionSource provideAvailableAttributesFetcher = module.provideAvailableAttributesFetcher(new AttributeSelectionSourceImpl(provideFilterableModelAvailableAttributesFetcher, provideWorkingListAttributesFetcher, attributeFilter));
        Preconditions.checkNotNull(provideAvailableAttributesFetcher);
        SmartFilterCodec smartFilterCodec2 = new SmartFilterCodec();
        fn.Preconditions provisionChecks = new fn.Preconditions();
        // workingListUpdater is called once for the editor itself and called again for the
        // DataHolder2 that the editor also receives.
        WorkingListActions workingListUpdater = workingAddAttributeComponent.workingListUpdater();
        WorkingListEditorImpl workingListEditorImpl = new WorkingListEditorImpl(smartFilterCodec2, provisionChecks, workingListUpdater, new DataHolder2(new SmartFilterCodec(), workingAddAttributeComponent.workingListUpdater()));
        WorkingListEditor provideAttributesUpdater = module.provideAttributesUpdater(workingListEditorImpl);
        Preconditions.checkNotNull(provideAttributesUpdater);
        FilterResolver provideFilterDefinitionStateProvider = module.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
        Preconditions.checkNotNull(provideFilterDefinitionStateProvider);
        // The repository is the presenter's model. It holds the working-list identifier, the cards
        // source, the available-attribute source, the list editor and the filter resolver.
        AttributeRepository provideModel = module.provideModel(new SmartFilterRepository(workingListIdentifier, solleVioProvider, provideAvailableAttributesFetcher, provideAttributesUpdater, provideFilterDefinitionStateProvider));
        Preconditions.checkNotNull(provideModel);
        Activity provideActivity = activityComponent.activityModule.provideActivity();
        Preconditions.checkNotNull(provideActivity);
        // The navigator launches single-filter UI from the activity, which is obtained here and
        // then again for AttributeViewDependencies.
        AttributeSyncListener provideWorkingAddAttributeNavigator = module.provideWorkingAddAttributeNavigator(new SingleFilterUiLauncher(provideActivity));
        Preconditions.checkNotNull(provideWorkingAddAttributeNavigator);
        AttributeLabelProvider provideAttributeDisplayNameResolver = module.provideAttributeDisplayNameResolver(new ContextAttributeLabelProvider(applicationComponent.getContext()));
        Preconditions.checkNotNull(provideAttributeDisplayNameResolver);
        // Attribute labels come from a provider backed by the application context. That provider
        // goes into MultiCallback along with the constant 21, as the code passes it.
        MultiCallback multiCallback = new MultiCallback(21, provideAttributeDisplayNameResolver);
        SingletonModule singletonModule = applicationComponent.singletonModule;
        // The comparator wraps the collator from the singleton module. The presenter uses it
        // together with the RxSchedulers fetched next.
        CollatorComparator collatorComparator = new CollatorComparator(SingletonProviders.provideCollator(singletonModule));
        RxSchedulers schedulers = singletonModule.provideRxSchedulers();
        Preconditions.checkNotNull(schedulers);
        // The search query store comes from attributeViewProvider, and this same store is passed
        // to the presenter.
        SearchQueryStore filterSearchQueryStore = workingAddAttributeComponent.attributeViewProvider.get();
        Activity activity = activityComponent.activityModule.provideActivity();
        Preconditions.checkNotNull(activity);
        GatheringReporter interactions = applicationComponent.interactionsProvider.get();
        Analytics analytics = applicationComponent.analyticsProvider.get();
        // Constructor order matters: view, model, navigator, label callback, comparator,
        // schedulers, search store, and then the bundle of activity, analytics and interaction
        // reporter.
        Startable providePresenter = module.providePresenter(new AddAttributePresenter(attributePresenter, provideModel, provideWorkingAddAttributeNavigator, multiCallback, collatorComparator, schedulers, filterSearchQueryStore, new AttributeViewDependencies(activity, analytics, interactions)));
        Preconditions.checkNotNull(providePresenter);
        this.presenter = providePresenter;
        // The lifecycle callbacks below act on this instance, which comes from a second get() on
        // the same provider that supplied the presenter's view.
        this.view = workingAddAttributeComponent.attributePresenterProvider.get();
        // Makes the host deliver options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The picker view inflates its own layout, and the result becomes this fragment's root
        // view.
        return getAttributeView().createView(inflater, container);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view's onPause runs after the base class has torn down the fragment's view.
        getAttributeView().onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // The same bundle goes to the view's onCreate after the base class has saved the
        // fragment's own state into it.
        getAttributeView().onCreate(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Startable startable = this.presenter;
        if (startable != null) {
            startable.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Startable startable = this.presenter;
        if (startable != null) {
            startable.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View createdView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(createdView, "createdView");
        // Binds the picker view to the root it returned from onCreateView.
        getAttributeView().bindView(createdView);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // savedInstanceState is null when there is no prior state, as on first creation, and it is
        // passed on unchanged.
        getAttributeView().onSaveInstanceState2(savedInstanceState);
    }
}
