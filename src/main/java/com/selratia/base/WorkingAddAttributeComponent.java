/*
 * Builds the add-attribute screen's dependencies. These are a picker view with its search query
 * store, a working list identifier derived from the hosting fragment, and a chain that loads
 * custom fields and maps them to supported attribute filters. Seven DoubleCheck-wrapped
 * SwitchingProviders build these lazily by index and reach one another through the owner
 * component, so each object is made once per component and then shared. workingListUpdater() sits
 * outside that cache and builds a new writer on every call.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.attributes.AttributePickerView;
import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.deals.stages.WorkingListSource;
import app.filtering3.FragmentWorkingListProvider;
import checks.Preconditions;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;
import app.listing.AttributeFilterResolver;
import app.listing.AttributeFilterMapper;
import app.attributes3.WorkingListActions;
import app.attributes3.WorkingListWriter;
import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working_add_attribute.WorkingAddAttributeModule;
import com.selratia.base.ui.working_add_attribute.view.SearchQueryStore;
import com.selratia.base.ui.working_add_attribute.view.WorkingAddAttributeView;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.ContextHostFactory;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.LoaderObservablesModule;

public final class WorkingAddAttributeComponent {
    public final Provider<WorkingListIdentifier> workingListIdentifier;
    public final Provider<CustomFieldsSource> customFieldsFilterProvider;
    public final Provider<SearchQueryStore> attributeViewProvider;
    public final Provider<WorkingListSource> identifierProvider;
    public final Provider<AttributeFilterResolver> supportedAttributesFetcher;
    public final Provider<AttributePickerView> attributePresenterProvider;
    public final Provider<CustomFieldsFetcher> customFieldsProvider;
    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    /**
     * This module is created by the constructor, not passed in, and case 5 uses it to turn the
     * fragment host into a loader factory.
     */
    public final LoaderObservablesModule loaderObservablesModule;
    public final WorkingAddAttributeModule attributeModule;

    public WorkingAddAttributeComponent(ApplicationComponentImpl appComponent,
                                        ActivityComponentImpl activityComponent,
                                        WorkingAddAttributeModule attributeModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.attributeModule = attributeModule;
        this.loaderObservablesModule = new LoaderObservablesModule();
        // Construction only wraps providers. Dependency chains such as 6 to 4 to 5 resolve on
        // demand inside get(), so the assignment order here does not matter.
        this.attributeViewProvider = DoubleCheck.provider(new SwitchingProvider<SearchQueryStore>(this,
                1));
        this.attributePresenterProvider = DoubleCheck.provider(new SwitchingProvider<AttributePickerView>(this,
                0));
        this.identifierProvider = DoubleCheck.provider(new SwitchingProvider<WorkingListSource>(this,
                3));
        this.workingListIdentifier = DoubleCheck.provider(new SwitchingProvider<WorkingListIdentifier>(this,
                2));
        this.customFieldsProvider = DoubleCheck.provider(new SwitchingProvider<CustomFieldsFetcher>(this,
                5));
        this.customFieldsFilterProvider = DoubleCheck.provider(new SwitchingProvider<CustomFieldsSource>(this,
                4));
        this.supportedAttributesFetcher = DoubleCheck.provider(new SwitchingProvider<AttributeFilterResolver>(this,
                6));
    }

    public static final class SwitchingProvider<T extends Object> implements Provider<T> {
        public final WorkingAddAttributeComponent owner;

        /**
         * Selects the binding in get(): 0 picker view, 1 search query store, 2 working list
         * identifier, 3 list source, 4 custom fields source, 5 custom fields fetcher, 6 attribute
         * filter resolver.
         */
        public final int index;

        public SwitchingProvider(WorkingAddAttributeComponent owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (index) {
                case 0: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    Activity activity = owner.activityComponent.activityModule.provideActivity();
                    Preconditions.checkProvided(activity);
                    // The query store comes from its memoised provider, so the view shares it with
                    // anything else that asks attributeViewProvider.
                    SearchQueryStore queryStore = owner.attributeViewProvider.get();
                    AttributePickerView view = attributeModule.provideView(new WorkingAddAttributeView(activity, queryStore));
                    Preconditions.checkProvided(view);
                    return (T) view;
                }

                case 1:
                    // The store has no dependencies, and DoubleCheck keeps this instance as the
                    // single one per component.
                    return (T) new SearchQueryStore();

                case 2: {
                    // This first resolves case 3, and the identifier is whatever the module
                    // derives from that fragment-backed list source.
                    WorkingListIdentifier identifier = owner.attributeModule.provideWorkingListIdentifier(
                            owner.identifierProvider.get());
                    Preconditions.checkProvided(identifier);
                    return (T) identifier;
                }

                case 3: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    // Cases 3 and 5 each ask the module for the fragment separately, and both pass
                    // the result through checkProvided before wrapping it.
                    Fragment fragment = attributeModule.provideFragment();
                    Preconditions.checkProvided(fragment);
                    WorkingListSource listSource = attributeModule.provideWorkingListIdentifierProvider(
                            new FragmentWorkingListProvider(fragment));
                    Preconditions.checkProvided(listSource);
                    return (T) listSource;
                }

                case 4: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    // Pulls the fetcher from case 5, building it on first use, and wraps it in a
                    // CustomFieldsRepository before the module adapts it.
                    CustomFieldsFetcher fetcher = owner.customFieldsProvider.get();
                    CustomFieldsSource fieldsSource = attributeModule.provideCustomFieldsInFilteringProvider(
                            new CustomFieldsRepository(fetcher));
                    Preconditions.checkProvided(fieldsSource);
                    return (T) fieldsSource;
                }

                case 5: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    Fragment fragment = attributeModule.provideFragment();
                    Preconditions.checkProvided(fragment);
                    FragmentContextHost fragmentHost = new FragmentContextHost(fragment);
                    LoaderObservablesModule loaderModule = owner.loaderObservablesModule;
                    // The fragment is wrapped as a FragmentContextHost, then turned into a
                    // ScreenHost by ContextHostFactory using this component's own
                    // LoaderObservablesModule. That host feeds a FragmentLoaderObservableFactory,
                    // which the module adapts before BaseCustomFieldsFetcher uses it.
                    ScreenHost contextHost = ContextHostFactory.create(loaderModule, fragmentHost);
                    LoaderObservableFactory observablesFactory = loaderModule.provideLoaderObservablesFactory(
                            new FragmentLoaderObservableFactory(contextHost));
                    Preconditions.checkProvided(observablesFactory);
                    CustomFieldsFetcher fetcher = attributeModule.provideCustomFieldsFetcher(
                            new BaseCustomFieldsFetcher(observablesFactory));
                    Preconditions.checkProvided(fetcher);
                    return (T) fetcher;
                }

                case 6: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    // On first call this triggers case 4, which triggers case 5. Later calls reuse
                    // the cached objects.
                    CustomFieldsSource fieldsSource = owner.customFieldsFilterProvider.get();
                    AttributeFilterResolver resolver = attributeModule.provideSupportedAttributesFetcher(
                            new AttributeFilterMapper(fieldsSource));
                    Preconditions.checkProvided(resolver);
                    return (T) resolver;
                }
            }
            // This is reached only for an index outside 0 to 6, and the constructor uses exactly 0
            // through 6.
            throw new AssertionError(index);
        }
    }

    /**
     * The result is not memoised: each call builds a new PreferenceRepresentationStore and
     * WorkingListWriter, reading the application context twice.
     */
    public final WorkingListActions workingListUpdater() {
        Context context = this.appComponent.getContext();
        PreferenceRepresentationStore preferenceStore = new PreferenceRepresentationStore(this.appComponent.getContext());
        // The writer receives the store returned by the module after checkProvided, not the raw
        // preference store.
        RepresentationStore representationStore = this.attributeModule.provideSelectedListsIdentifiersRepresentationStore(preferenceStore);
        Preconditions.checkProvided(representationStore);
        WorkingListActions updater = this.attributeModule.provideWorkingListUpdater(
                new WorkingListWriter(context, representationStore));
        Preconditions.checkProvided(updater);
        return updater;
    }
}
