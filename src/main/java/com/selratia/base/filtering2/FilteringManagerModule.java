/*
 * Supplies the filtering screen's dependencies from the fragment it is built with. Most provide
 * methods take a concrete implementation, reject null and hand it back typed as its interface, so
 * callers depend only on the interface. The rest build values from the fragment or a context: a
 * context host, the loader manager, the arguments turned into an Intent, a preference-backed key
 * value store, and the working list identifier read from the arguments. The fragment is the only
 * state and is shared by every fragment-based provider, so its arguments must be set before those
 * providers run.
 */
package com.selratia.base.filtering2;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import app.leads.CursorLeadsSource;
import app.leads.LeadsSource;
import app.session.PreferenceFile;
import app.working.representation.EntityTypeProvider;

import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.ContextHolder;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.PreferenceKeyRemover;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.StringCallback;

import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;

import filtering.FilterableModelsSource;
import filtering.WorkingListFilterableModelsProvider;

import filters2.FilterUriBuilder;
import filters2.SmartFilterCodec;

import app.filters3.FilterApplier;
import app.filters3.FilterApplierApi;

import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;

import app.filters6.AttributeOperationResolver;
import app.filters6.FilterFactoryProvider;

import androidx.loader.app.LoaderManager;

import app.workinglist.DefaultWorkingListKeyMapper;
import app.workinglist.NoOpWorkingListProcessor;
import app.workinglist.PipelineHolder;
import app.workinglist.WorkingListKeyMapper;
import app.workinglist.WorkingListSaveCallback;
import app.workinglist.WorkingListSaver;

public final class FilteringManagerModule {

    /**
     * Source of the arguments, loader manager and host used by the providers below; fixed at
     * construction.
     */
    private final Fragment fragment;

    public FilteringManagerModule(Fragment fragment) {
        // Fails fast on null so a missing fragment surfaces here rather than at first use.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final ScreenHost provideContextHost() {
        return new FragmentContextHost(this.fragment);
    }

    /**
     * The concrete fetcher is returned unchanged, only widened to CustomFieldsFetcher; the same
     * pattern holds for every single-parameter provider below except the key value store and the
     * working list identifier.
     */
    public final CustomFieldsFetcher provideCustomFieldsFetcher(BaseCustomFieldsFetcher fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final CustomFieldsSource provideCustomFieldsInFilteringProvider(CustomFieldsRepository baseCustomFieldsInFilteringProvider) {
        Intrinsics.checkNotNullParameter(baseCustomFieldsInFilteringProvider, "baseCustomFieldsInFilteringProvider");
        return baseCustomFieldsInFilteringProvider;
    }

    public final FilterResolver provideFilterDefinitionStateProvider(AttributeFilterResolver provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final FilterableModelsSource provideFilterableModelProvider(WorkingListFilterableModelsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    /**
     * Builds the Intent of the screen being filtered from the fragment's own arguments via
     * BaseActivity.argumentsToIntent.
     */
    public final Intent provideFilteredScreenIntent() {
        return BaseActivity.argumentsToIntent(fragment.getArguments());
    }

    /**
     * Does not return the holder: it opens the FILTERS preference file with the holder's context
     * and wraps it in a PreferenceKeyRemover, so each call creates a new wrapper over that file.
     */
    public final com.selratia.base.util.StringCallback provideFilteringKeyValueStore(ContextHolder factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        PreferenceFile name = PreferenceFile.FILTERS;
        Intrinsics.checkNotNullParameter(name, "name");
        return new PreferenceKeyRemover(name.getPreferences(factory.context));
    }

    public final FilterUriBuilder provideFiltersParser(SmartFilterCodec parser) {
        Intrinsics.checkNotNullParameter(parser, "parser");
        return parser;
    }

    public final WorkingListKeyMapper provideKeyProvider(DefaultWorkingListKeyMapper provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final LeadsSource provideLeadsStatusesFetcher(CursorLeadsSource fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    /**
     * Uses the fragment's own loader manager, so loaders started through it are tied to this
     * fragment; the non-null check fails fast if none is returned.
     */
    public final LoaderManager provideLoaderManager() {
        LoaderManager loaderManager = this.fragment.getLoaderManager();
        Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
        return loaderManager;
    }

    public final LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory impl) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    public final FilterFactoryProvider provideOperationProviders(AttributeOperationResolver providers) {
        Intrinsics.checkNotNullParameter(providers, "providers");
        return providers;
    }

    public final FilterApplierApi provideOperationsConverter(FilterApplier converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        return converter;
    }

    public final WorkingListSaveCallback provideOperationsPersister(WorkingListSaver persister) {
        Intrinsics.checkNotNullParameter(persister, "persister");
        return persister;
    }

    public final PipelineHolder provideOperationsSerializer(NoOpWorkingListProcessor serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        return serializer;
    }

    public final ValuesMapperFactory provideSelectedValuesProviders(FilterValuesProviderFactory providers) {
        Intrinsics.checkNotNullParameter(providers, "providers");
        return providers;
    }

    /**
     * Prefers the identifier passed under the working_list_identifier argument key; when the
     * fragment has no arguments or that key is absent, it falls back to an ad hoc identifier for
     * the current entity type. For example, opening the screen without that argument yields an
     * AdHocWorkingListIdentifier built from entityTypeProvider.getEntityType().
     */
    public final WorkingListIdentifier provideWorkingListIdentifier(EntityTypeProvider entityTypeProvider) {
        WorkingListIdentifier workingListIdentifier;
        Intrinsics.checkNotNullParameter(entityTypeProvider, "entityTypeProvider");
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            workingListIdentifier = (WorkingListIdentifier) arguments.getParcelable("working_list_identifier");
        } else {
            workingListIdentifier = null;
        }
        // An explicitly passed identifier always wins over the fallback; the entity type provider
        // is consulted only in the fallback branch.
        return workingListIdentifier == null ? new WorkingListIdentifier.AdHocWorkingListIdentifier(entityTypeProvider.getEntityType()) : workingListIdentifier;
    }

}
