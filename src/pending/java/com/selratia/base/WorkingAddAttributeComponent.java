package com.selratia.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.attributes.AttributePickerView;
import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;
import app.layouts.CachingProviders;
import app.layouts.InstanceProvider;
import app.deals.stages.WorkingListSource;
import app.filtering3.FragmentWorkingListProvider;
import provision.ProvisionChecks;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;
import app.listing.AttributeFilterResolver;
import supportedattributes.SupportedAttributesSource;
import workinglist.WorkingListUpdater;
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
import com.selratia.base.util.LoaderObservablesFactory;
import com.selratia.base.util.LoaderObservablesModule;

/**
 * Builds the add-attribute screen graph for one fragment. Seven cached providers are keyed by
 * index, and their field names do not match the types they hold.
 */
public final class WorkingAddAttributeComponent {
    public final InstanceProvider<WorkingListIdentifier> workingListIdentifier;
    public final InstanceProvider<CustomFieldsSource> customFieldsFilterProvider;
    public final InstanceProvider<SearchQueryStore> attributeViewProvider;
    public final InstanceProvider<WorkingListSource> identifierProvider;
    public final InstanceProvider<AttributeFilterResolver> supportedAttributesFetcher;
    public final InstanceProvider<AttributePickerView> attributePresenterProvider;
    public final InstanceProvider<CustomFieldsFetcher> customFieldsProvider;
    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    public final LoaderObservablesModule loaderObservablesModule;
    public final WorkingAddAttributeModule attributeModule;

    public WorkingAddAttributeComponent(ApplicationComponentImpl appComponent,
                                        ActivityComponentImpl activityComponent,
                                        WorkingAddAttributeModule attributeModule) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.attributeModule = attributeModule;
        // A new LoaderObservablesModule is made for each component, and it is used only by
        // provider 5.
        this.loaderObservablesModule = new LoaderObservablesModule();
        // Index to type: 0 AttributePickerView, 1 SearchQueryStore, 2 WorkingListIdentifier, 3
        // WorkingListSource, 4 CustomFieldsSource, 5 CustomFieldsFetcher, 6
        // AttributeFilterResolver. The dependency chain runs 6 to 4 to 5, 2 to 3, and 0 to 1.
        this.attributeViewProvider = CachingProviders.cache(new SwitchingProvider<SearchQueryStore>(this,
                1));
        this.attributePresenterProvider = CachingProviders.cache(new SwitchingProvider<AttributePickerView>(this,
                0));
        this.identifierProvider = CachingProviders.cache(new SwitchingProvider<WorkingListSource>(this,
                3));
        this.workingListIdentifier = CachingProviders.cache(new SwitchingProvider<WorkingListIdentifier>(this,
                2));
        this.customFieldsProvider = CachingProviders.cache(new SwitchingProvider<CustomFieldsFetcher>(this,
                5));
        this.customFieldsFilterProvider = CachingProviders.cache(new SwitchingProvider<CustomFieldsSource>(this,
                4));
        this.supportedAttributesFetcher = CachingProviders.cache(new SwitchingProvider<AttributeFilterResolver>(this,
                6));
    }

    /**
     * A lazy factory keyed by index. Every branch checks module results for null before returning.
     */
    public static final class SwitchingProvider<T extends Object> implements InstanceProvider<T> {
        public final WorkingAddAttributeComponent owner;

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
                    ProvisionChecks.checkProvided(activity);
                    // The view and any other user of provider 1 share the same cached query store.
                    SearchQueryStore queryStore = owner.attributeViewProvider.get();
                    AttributePickerView view = attributeModule.provideView(new WorkingAddAttributeView(activity, queryStore));
                    ProvisionChecks.checkProvided(view);
                    return (T) view;
                }

                case 1:
                    return (T) new SearchQueryStore();

                case 2: {
                    WorkingListIdentifier identifier = owner.attributeModule.provideWorkingListIdentifier(
                            owner.identifierProvider.get());
                    ProvisionChecks.checkProvided(identifier);
                    return (T) identifier;
                }

                case 3: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    // Indexes 3 and 5 each ask the module for the fragment separately and check
                    // each result for null.
                    Fragment fragment = attributeModule.provideFragment();
                    ProvisionChecks.checkProvided(fragment);
                    WorkingListSource listSource = attributeModule.provideWorkingListIdentifierProvider(
                            new FragmentWorkingListProvider(fragment));
                    ProvisionChecks.checkProvided(listSource);
                    return (T) listSource;
                }

                case 4: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    CustomFieldsFetcher fetcher = owner.customFieldsProvider.get();
                    CustomFieldsSource fieldsSource = attributeModule.provideCustomFieldsInFilteringProvider(
                            new CustomFieldsRepository(fetcher));
                    ProvisionChecks.checkProvided(fieldsSource);
                    return (T) fieldsSource;
                }

                case 5: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    Fragment fragment = attributeModule.provideFragment();
                    ProvisionChecks.checkProvided(fragment);
                    FragmentContextHost fragmentHost = new FragmentContextHost(fragment);
                    LoaderObservablesModule loaderModule = owner.loaderObservablesModule;
                    // Loaders are tied to the fragment's host rather than the activity, so their
                    // lifetime follows the fragment.
                    ScreenHost contextHost = ContextHostFactory.create(loaderModule, fragmentHost);
                    LoaderObservablesFactory observablesFactory = loaderModule.provideLoaderObservablesFactory(
                            new FragmentLoaderObservableFactory(contextHost));
                    ProvisionChecks.checkProvided(observablesFactory);
                    CustomFieldsFetcher fetcher = attributeModule.provideCustomFieldsFetcher(
                            new BaseCustomFieldsFetcher(observablesFactory));
                    ProvisionChecks.checkProvided(fetcher);
                    return (T) fetcher;
                }

                case 6: {
                    WorkingAddAttributeModule attributeModule = owner.attributeModule;
                    CustomFieldsSource fieldsSource = owner.customFieldsFilterProvider.get();
                    AttributeFilterResolver resolver = attributeModule.provideSupportedAttributesFetcher(
                            new SupportedAttributesSource(fieldsSource));
                    ProvisionChecks.checkProvided(resolver);
                    return (T) resolver;
                }
            }
            // Any index other than 0 to 6 is a wiring error.
            throw new AssertionError(index);
        }
    }

    /**
     * Not cached, so every call builds a new writer and updater. The stores passed in depend on
     * the module's binding for the selected-lists representation.
     */
    public final WorkingListUpdater workingListUpdater() {
        Context context = this.appComponent.getContext();
        PreferenceRepresentationStore preferenceStore = new PreferenceRepresentationStore(this.appComponent.getContext());
        RepresentationStore representationStore = this.attributeModule.provideSelectedListsIdentifiersRepresentationStore(preferenceStore);
        ProvisionChecks.checkProvided(representationStore);
        WorkingListUpdater updater = this.attributeModule.provideWorkingListUpdater(
                new WorkingListWriter(context, representationStore));
        ProvisionChecks.checkProvided(updater);
        return updater;
    }
}
