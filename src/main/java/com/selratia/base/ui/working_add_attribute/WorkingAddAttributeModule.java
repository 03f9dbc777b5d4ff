/*
 * Supplies the dependencies of the add-attribute screen: most provider methods take a concrete
 * class and return it typed as the interface that the screen's other classes ask for, so each
 * binding is a one-line choice of implementation. Only three methods build or look up a value
 * themselves. The loader id provider is created around a fixed id, the loader manager comes from
 * the held fragment, and the working list identifier is read from the WorkingListSource that
 * another provider method supplies. That last pair is chained, so swapping the chosen source
 * changes which list the screen edits.
 */
package com.selratia.base.ui.working_add_attribute;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import app.attributes.AttributePickerView;
import app.attributes.AttributeRepository;
import app.attributes.AttributeSyncListener;
import app.attributes.Startable;
import app.filtering3.FragmentWorkingListProvider;
import app.filtering3.SingleFilterUiLauncher;
import app.ui.attributes.AddAttributePresenter;
import app.attributes2.AttributeLabelProvider;
import app.attributes2.ContextAttributeLabelProvider;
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
import app.shared.AccountEnabledSource;
import app.shared.AccountEnabledSourceImpl;
import app.shared.BookingsAccountPreferencesLoaderIdProvider;
import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;
import filtering.FilterableModelsSource;
import filtering.WorkingListFilterableModelsProvider;
import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;
import kotlin.jvm.internal.Intrinsics;
import app.listing.AttributeFilterMapper;
import app.deals.stages.WorkingListSource;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;
import app.attributes3.WorkingListActions;
import app.attributes3.WorkingListWriter;

import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working_add_attribute.view.WorkingAddAttributeFragment;
import com.selratia.base.ui.working_add_attribute.view.WorkingAddAttributeView;

/**
 * Holds the fragment the screen is built around; provideFragment and provideLoaderManager both
 * read from this instance.
 */
public final class WorkingAddAttributeModule {
    private final WorkingAddAttributeFragment fragment;

    /**
     * Rejects a null fragment at construction, so provideFragment and provideLoaderManager never
     * start from null.
     */
    public WorkingAddAttributeModule(WorkingAddAttributeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    /**
     * Each binding method like this one rejects a null argument before returning it unchanged, so
     * a missing implementation fails at the point of injection rather than later when it is first
     * used.
     */
    public final AttributeLabelProvider provideAttributeDisplayNameResolver(ContextAttributeLabelProvider displayNameResolver) {
        Intrinsics.checkNotNullParameter(displayNameResolver, "displayNameResolver");
        return displayNameResolver;
    }

    public final AttributeFilter provideAttributesFilter(DefaultAttributeFilter baseAttributesFilter) {
        Intrinsics.checkNotNullParameter(baseAttributesFilter, "baseAttributesFilter");
        return baseAttributesFilter;
    }

    public final WorkingListEditor provideAttributesUpdater(WorkingListEditorImpl updater) {
        Intrinsics.checkNotNullParameter(updater, "updater");
        return updater;
    }

    public final AttributeSelectionSource provideAvailableAttributesFetcher(AttributeSelectionSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final AccountEnabledSource provideBookingsAccountPreferencesFetcher(AccountEnabledSourceImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Builds a fresh BookingsAccountPreferencesLoaderIdProvider around a fixed id on every call
     * rather than reusing one instance; loaders on the same LoaderManager need distinct ids, so
     * any change here must stay unique on that manager.
     */
    public final BookingsAccountPreferencesLoaderIdProvider provideBookingsAccountPreferencesLoaderIdProvider() {
        return new BookingsAccountPreferencesLoaderIdProvider(2005271354);
    }

    public final CustomFieldsFetcher provideCustomFieldsFetcher(BaseCustomFieldsFetcher fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final CustomFieldsSource provideCustomFieldsInFilteringProvider(CustomFieldsRepository provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final FilterResolver provideFilterDefinitionStateProvider(AttributeFilterResolver filterDefinitionStateProvider) {
        Intrinsics.checkNotNullParameter(filterDefinitionStateProvider, "filterDefinitionStateProvider");
        return filterDefinitionStateProvider;
    }

    public final FilterableAttributesSource provideFilterableModelAvailableAttributesFetcher(FilterableAttributesProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final FilterableModelsSource provideFilterableModelProvider(WorkingListFilterableModelsProvider filterableModelProvider) {
        Intrinsics.checkNotNullParameter(filterableModelProvider, "filterableModelProvider");
        return filterableModelProvider;
    }

    public final Fragment provideFragment() {
        return this.fragment;
    }

    /**
     * Uses the fragment's own LoaderManager, so loaders follow this fragment's lifecycle; the null
     * check turns a missing manager into an immediate failure instead of a later null dereference.
     */
    public final LoaderManager provideLoaderManager() {
        LoaderManager loaderManager = this.fragment.getLoaderManager();
        Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
        return loaderManager;
    }

    public final AttributeRepository provideModel(SmartFilterRepository model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    /**
     * The presenter is exposed only as Startable, so whoever receives it can start it without
     * reaching its other members.
     */
    public final Startable providePresenter(AddAttributePresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    public final RepresentationStore provideSelectedListsIdentifiersRepresentationStore(PreferenceRepresentationStore store) {
        Intrinsics.checkNotNullParameter(store, "store");
        return store;
    }

    /**
     * The return type is written fully qualified because an AttributeFilterResolver from
     * app.filters5 with the same simple name is imported in this file.
     */
    public final app.listing.AttributeFilterResolver provideSupportedAttributesFetcher(AttributeFilterMapper fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Binds WorkingAddAttributeView as the AttributePickerView; through that interface,
     * showSuggestions pushes sections into the list and observeSelection emits the attributes the
     * user picks.
     */
    public final AttributePickerView provideView(WorkingAddAttributeView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    public final AttributeSyncListener provideWorkingAddAttributeNavigator(SingleFilterUiLauncher navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        return navigator;
    }

    public final WorkingListAttributesSource provideWorkingListAttributesFetcher(WorkingListAttributesProvider fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Asks the source chosen by provideWorkingListIdentifierProvider for its identifier on each
     * call; a null source is rejected before the lookup.
     */
    public final WorkingListIdentifier provideWorkingListIdentifier(WorkingListSource identifierProvider) {
        Intrinsics.checkNotNullParameter(identifierProvider, "identifierProvider");
        return identifierProvider.getWorkingListIdentifier();
    }

    /**
     * FragmentWorkingListProvider is the WorkingListSource that provideWorkingListIdentifier reads
     * the identifier from.
     */
    public final WorkingListSource provideWorkingListIdentifierProvider(FragmentWorkingListProvider identifierProvider) {
        Intrinsics.checkNotNullParameter(identifierProvider, "identifierProvider");
        return identifierProvider;
    }

    public final WorkingListActions provideWorkingListUpdater(WorkingListWriter updater) {
        Intrinsics.checkNotNullParameter(updater, "updater");
        return updater;
    }
}
