/*
 * Maps concrete implementations to the interface types requested by a dependency graph, and keeps
 * the ManageWorkingListFragment it was built with. Apart from three methods, every provider
 * rejects a null argument and returns that same object typed as the interface, so consumers
 * receive exactly the instance the graph built. provideFragment and provideLoaderManager work from
 * the stored fragment. provideWorkingListIdentifier reads the identifier out of a
 * WorkingListSource, which provideWorkingListIdentifierProvider supplies. Several provided types
 * share simple names across packages, and fully qualified names mark which one is meant.
 */
package com.selratia.base.ui.working_edit;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ReadableValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.filtering2.values_providers.ValuesProviderFactory;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working_edit.view.ObleTorView;

import app.attributes.AttributeSyncListener;
import app.filters4.WorkingListEditor;
import app.filters4.WorkingListEditorImpl;
import app.attributes2.AppliedAttributeObservable;
import app.attributes2.AttributeLabelProvider;
import app.attributes2.CommunicationLabelProvider;
import app.attributes2.ContextAttributeLabelProvider;
import app.attributes2.ContextCommunicationLabelProvider;
import app.attributes2.FieldEditabilityFilter;
import app.attributes2.FieldEditabilityPredicate;
import app.attributes2.FieldSource;
import app.attributes2.FieldVisibilityFilter;
import app.attributes2.FieldVisibilityPredicate;
import app.working.DraftRestoreModeFactory;
import app.working.WorkingListRepository;
import app.filters3.FilterApplier;
import app.filters3.FilterApplierApi;
import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;
import app.filters6.AttributeOperationResolver;
import app.filters6.FilterFactoryProvider;
import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;
import app.deals.stages.WorkingListSource;
import kotlin.jvm.internal.Intrinsics;
import app.workinglist2.BottomBarProvider;
import app.workinglist2.ManageActionDialogPresenter;
import app.workinglist2.ManageMenuHandler;
import app.workinglist2.ManageMenuHandlerImpl;
import app.workinglist2.ManageWorkingListBarController;
import app.workinglist2.ManageWorkingListBottomBarHandler;
import app.workinglist2.ManageWorkingListDialogHandler;
import app.workinglist2.ManageWorkingListFragment;
import app.lambdas.DraftAwareWorkingListSource;
import app.lambdas.IdentifierStore;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;
import app.lambdas.WorkingListIdentifierStore;
import mirevo.WorkingNavigator;
import app.filtering3.FilterListener;
import app.filtering3.FragmentWorkingListProvider;
import app.filtering3.Lifecycle;
import app.filtering3.SingleFilterUiLauncher;
import app.filtering3.WorkingListManager;
import app.filtering3.WorkingListView;
import app.listing.WorkingListAttributesSource;
import app.listing.SmartListLoaderImpl;
import app.listing.AttributeFilterMapper;
import app.listing.SolleVioRepository;
import app.obletor.resolvers.ResourceWorkingListTitleProvider;
import app.obletor.resolvers.WorkingListActions;
import app.obletor.resolvers.WorkingListActionsImpl;
import app.obletor.resolvers.WorkingListEditFux;
import app.obletor.resolvers.WorkingListPresenter;
import app.obletor.resolvers.WorkingListSelectionListener;
import app.obletor.resolvers.WorkingListTitleProvider;
import app.attributes3.WorkingListWriter;

public final class ObleTorModule {
    /**
     * The only state the module holds. It is used by provideFragment and provideLoaderManager.
     */
    private final ManageWorkingListFragment fragment;

    /**
     * A null fragment is rejected here, so both fragment-based providers can rely on it.
     */
    public ObleTorModule(ManageWorkingListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    /**
     * SmartListLoaderImpl is exposed as the app.listing WorkingListAttributesSource. This type
     * differs from the app.filters4 source that has the same simple name.
     */
    public final WorkingListAttributesSource provideAppliedAttributesFetcher(SmartListLoaderImpl fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Context-backed label provider, exposed through the AttributeLabelProvider interface.
     */
    public final AttributeLabelProvider provideAttributeDisplayNameResolver(ContextAttributeLabelProvider baseAttributesDisplayNamesResolver) {
        Intrinsics.checkNotNullParameter(baseAttributesDisplayNamesResolver, "baseAttributesDisplayNamesResolver");
        return baseAttributesDisplayNamesResolver;
    }

    /**
     * Secondary labels come from the context-backed communication label provider.
     */
    public final CommunicationLabelProvider provideAttributeSecondaryDisplayNameResolver(ContextCommunicationLabelProvider baseAttributeSecondaryDisplayNameResolver) {
        Intrinsics.checkNotNullParameter(baseAttributeSecondaryDisplayNameResolver, "baseAttributeSecondaryDisplayNameResolver");
        return baseAttributeSecondaryDisplayNameResolver;
    }

    /**
     * The editor implementation is passed through unchanged as WorkingListEditor.
     */
    public final WorkingListEditor provideAttributesUpdater(WorkingListEditorImpl updater) {
        Intrinsics.checkNotNullParameter(updater, "updater");
        return updater;
    }

    /**
     * The same view object also acts as the BottomBarProvider, so bottom-bar requests reach the
     * WorkingListView bound in provideView.
     */
    public final BottomBarProvider provideBottomBarProvider(WorkingListView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    /**
     * Returns the app.lambdas WorkingListSource, backed by the draft-aware source. It differs from
     * the app.deals.stages WorkingListSource used further down.
     */
    public final app.lambdas.WorkingListSource provideCurrentQuadeNexProvider(DraftAwareWorkingListSource quadeNexProvider) {
        Intrinsics.checkNotNullParameter(quadeNexProvider, "quadeNexProvider");
        return quadeNexProvider;
    }

    /**
     * Custom fields fetching is bound to BaseCustomFieldsFetcher.
     */
    public final CustomFieldsFetcher provideCustomFieldsFetcher(BaseCustomFieldsFetcher fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * The customfields repository serves as the custom-fields source for filtering.
     */
    public final CustomFieldsSource provideCustomFieldsInFilteringProvider(CustomFieldsRepository provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * Binds the app.filters5 AttributeFilterResolver as FilterResolver. It is distinct from the
     * app.listing type with the same simple name.
     */
    public final FilterResolver provideFilterDefinitionStateProvider(AttributeFilterResolver baseFilterDefinitionStateProvider) {
        Intrinsics.checkNotNullParameter(baseFilterDefinitionStateProvider, "baseFilterDefinitionStateProvider");
        return baseFilterDefinitionStateProvider;
    }

    /**
     * AppliedAttributeObservable is exposed as the FieldSource for readable values.
     */
    public final FieldSource provideFilteringReadableValuesResolver(AppliedAttributeObservable baseFilteringReadableValuesResolver) {
        Intrinsics.checkNotNullParameter(baseFilteringReadableValuesResolver, "baseFilteringReadableValuesResolver");
        return baseFilteringReadableValuesResolver;
    }

    /**
     * Returns the stored fragment typed as the androidx Fragment base class, for consumers that
     * only need a plain fragment.
     */
    public final Fragment provideFragment() {
        return this.fragment;
    }

    /**
     * WorkingListEditFux is exposed as the selection listener.
     */
    public final WorkingListSelectionListener provideFux(WorkingListEditFux obleTorFux) {
        Intrinsics.checkNotNullParameter(obleTorFux, "obleTorFux");
        return obleTorFux;
    }

    /**
     * The removability check is bound to FieldVisibilityFilter.
     */
    public final FieldVisibilityPredicate provideIsAttributeRemovableResolver(FieldVisibilityFilter baseIsAttributeRemovableResolver) {
        Intrinsics.checkNotNullParameter(baseIsAttributeRemovableResolver, "baseIsAttributeRemovableResolver");
        return baseIsAttributeRemovableResolver;
    }

    /**
     * The sortability check is bound to FieldEditabilityFilter.
     */
    public final FieldEditabilityPredicate provideIsAttributeSortableResolver(FieldEditabilityFilter baseIsAttributeSortableResolver) {
        Intrinsics.checkNotNullParameter(baseIsAttributeSortableResolver, "baseIsAttributeSortableResolver");
        return baseIsAttributeSortableResolver;
    }

    /**
     * Asks the stored fragment for its LoaderManager on every call, so loaders belong to that
     * fragment's scope.
     */
    public final LoaderManager provideLoaderManager() {
        LoaderManager loaderManager = this.fragment.getLoaderManager();
        // Guards a platform return value whose nullability Kotlin cannot see. A null throws here
        // instead of later.
        Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
        return loaderManager;
    }

    /**
     * The bottom-bar controller fills the bottom-bar handler role.
     */
    public final ManageWorkingListBottomBarHandler provideManageWorkingListBottomBarHandler(ManageWorkingListBarController bottomBarHandler) {
        Intrinsics.checkNotNullParameter(bottomBarHandler, "bottomBarHandler");
        return bottomBarHandler;
    }

    /**
     * The dialog presenter fills the dialog handler role.
     */
    public final ManageWorkingListDialogHandler provideManageWorkingListDialogHandler(ManageActionDialogPresenter manageWorkingListDialogHandler) {
        Intrinsics.checkNotNullParameter(manageWorkingListDialogHandler, "manageWorkingListDialogHandler");
        return manageWorkingListDialogHandler;
    }

    /**
     * The menu handler implementation is passed through unchanged.
     */
    public final ManageMenuHandler provideManageWorkingListMenuHandler(ManageMenuHandlerImpl manageWorkingListMenuHandler) {
        Intrinsics.checkNotNullParameter(manageWorkingListMenuHandler, "manageWorkingListMenuHandler");
        return manageWorkingListMenuHandler;
    }

    /**
     * SolleVioRepository is exposed as the WorkingListManager model.
     */
    public final WorkingListManager provideModel(SolleVioRepository model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return model;
    }

    /**
     * WorkingNavigator is the FilterListener, so filter events reach the navigator.
     */
    public final FilterListener provideNavigator(WorkingNavigator navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        return navigator;
    }

    /**
     * Operation providers resolve to AttributeOperationResolver.
     */
    public final FilterFactoryProvider provideOperationProviders(AttributeOperationResolver baseOperationProviders) {
        Intrinsics.checkNotNullParameter(baseOperationProviders, "baseOperationProviders");
        return baseOperationProviders;
    }

    /**
     * FilterApplier is exposed as FilterApplierApi.
     */
    public final FilterApplierApi provideOperationsConverter(FilterApplier baseOperationsConverter) {
        Intrinsics.checkNotNullParameter(baseOperationsConverter, "baseOperationsConverter");
        return baseOperationsConverter;
    }

    /**
     * WorkingListPresenter is returned as a Lifecycle, so consumers see it only through that
     * interface.
     */
    public final Lifecycle providePresenter(WorkingListPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    /**
     * Readable value providers come from ReadableValuesProviderFactory.
     */
    public final ValuesProviderFactory provideReadableValueProviders(ReadableValuesProviderFactory baseReadableValueProviders) {
        Intrinsics.checkNotNullParameter(baseReadableValueProviders, "baseReadableValueProviders");
        return baseReadableValueProviders;
    }

    /**
     * The representation store for selected list identifiers is the preference-backed store.
     */
    public final RepresentationStore provideSelectedListsIdentifiersRepresentationStore(PreferenceRepresentationStore store) {
        Intrinsics.checkNotNullParameter(store, "store");
        return store;
    }

    /**
     * Selected value providers come from FilterValuesProviderFactory.
     */
    public final ValuesMapperFactory provideSelectedValuesProviders(FilterValuesProviderFactory baseSelectedValuesProviders) {
        Intrinsics.checkNotNullParameter(baseSelectedValuesProviders, "baseSelectedValuesProviders");
        return baseSelectedValuesProviders;
    }

    /**
     * AttributeFilterMapper is exposed as the app.listing AttributeFilterResolver.
     */
    public final app.listing.AttributeFilterResolver provideSupportedAttributesFetcher(AttributeFilterMapper fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Toolbar titles come from the resource-backed title provider.
     */
    public final WorkingListTitleProvider provideToolbarTitleProvider(ResourceWorkingListTitleProvider toolbarTitleProvider) {
        Intrinsics.checkNotNullParameter(toolbarTitleProvider, "toolbarTitleProvider");
        return toolbarTitleProvider;
    }

    /**
     * ObleTorView is the WorkingListView. provideBottomBarProvider takes that same view and
     * exposes it as a BottomBarProvider.
     */
    public final WorkingListView provideView(ObleTorView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    /**
     * SingleFilterUiLauncher is the AttributeSyncListener navigator.
     */
    public final AttributeSyncListener provideWorkingAddAttributeNavigator(SingleFilterUiLauncher navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        return navigator;
    }

    /**
     * Returns the app.obletor.resolvers WorkingListActions. provideWorkingListUpdater returns the
     * app.attributes3 type that has the same simple name.
     */
    public final WorkingListActions provideObleTorInteractions(WorkingListActionsImpl interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        return interactions;
    }

    /**
     * Unlike the pass-through providers, this one calls into its argument and returns whatever
     * identifier the source yields at that moment.
     */
    public final WorkingListIdentifier provideWorkingListIdentifier(WorkingListSource identifierProvider) {
        Intrinsics.checkNotNullParameter(identifierProvider, "identifierProvider");
        return identifierProvider.getWorkingListIdentifier();
    }

    /**
     * FragmentWorkingListProvider is the source that provideWorkingListIdentifier reads from.
     */
    public final WorkingListSource provideWorkingListIdentifierProvider(FragmentWorkingListProvider providerBase) {
        Intrinsics.checkNotNullParameter(providerBase, "providerBase");
        return providerBase;
    }

    /**
     * WorkingListWriter is exposed as the app.attributes3 WorkingListActions, which differs from
     * the app.obletor.resolvers interface above.
     */
    public final app.attributes3.WorkingListActions provideWorkingListUpdater(WorkingListWriter updater) {
        Intrinsics.checkNotNullParameter(updater, "updater");
        return updater;
    }

    /**
     * DraftRestoreModeFactory is passed through as WorkingListRepository.
     */
    public final WorkingListRepository providesIsInDraftRestoreMode(DraftRestoreModeFactory isInDraftRestoreMode) {
        Intrinsics.checkNotNullParameter(isInDraftRestoreMode, "isInDraftRestoreMode");
        return isInDraftRestoreMode;
    }

    /**
     * WorkingListIdentifierStore serves as the IdentifierStore.
     */
    public final IdentifierStore providesSelectedSolleVioStore(WorkingListIdentifierStore store) {
        Intrinsics.checkNotNullParameter(store, "store");
        return store;
    }
}
