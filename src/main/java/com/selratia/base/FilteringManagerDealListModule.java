/*
 * Holds the deal-list filtering bindings for one scope and builds them on demand through numbered
 * SwitchingProviders. Id 1 builds a CustomFieldsFetcher through three steps: a screen host from
 * FilteringManagerModule feeds a FragmentLoaderObservableFactory; the module turns that into a
 * LoaderObservableFactory; and that factory backs a BaseCustomFieldsFetcher. Id 0 wraps the
 * fetcher from id 1 in a CustomFieldsRepository and asks the module for the CustomFieldsSource
 * used in filtering. Both providers are wrapped in DoubleCheck, so each value is built once per
 * instance, and the source shares the same fetcher.
 */
package com.selratia.base;

import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.ui.deals.DealListModule;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;

import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;
import checks.Preconditions;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class FilteringManagerDealListModule {

  public final FilteringManagerModule filteringManagerModule;
  public final DealListModule dealListModule;
  public final Provider<CustomFieldsFetcher> customFieldsProvider;
  public final Provider<CustomFieldsSource> customFieldsInFilteringProvider;

  public FilteringManagerDealListModule(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl, FilteringManagerModule filteringManagerModule) {
    this.filteringManagerModule = filteringManagerModule;
    this.dealListModule = new DealListModule();
    // The providers are lazy, so id 0 can read customFieldsProvider in get() no matter which of
    // the two fields is assigned first.
    this.customFieldsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.customFieldsInFilteringProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final FilteringManagerDealListModule module;
    public final int id;

    public SwitchingProvider(FilteringManagerDealListModule module, int id) {
      this.module = module;
      this.id = id;
    }

    @Override // dagger.internal.Provider
    public final T get() {
      FilteringManagerDealListModule module = this.module;
      switch (this.id) {
        case 0: {
          FilteringManagerModule filteringManagerModule = module.filteringManagerModule;
          // Goes through the DoubleCheck provider, so repeated calls return the fetcher built by
          // id 1, not a new one.
          CustomFieldsFetcher customFieldsFetcher = module.customFieldsProvider.get();
          CustomFieldsSource customFieldsSource = filteringManagerModule.provideCustomFieldsInFilteringProvider(new CustomFieldsRepository(customFieldsFetcher));
          // Every module-provided value passes through checkNotNullProvided before it is used or
          // returned.
          Preconditions.checkNotNullProvided(customFieldsSource);
          return (T) customFieldsSource;
        }
        case 1: {
          FilteringManagerModule filteringManagerModule = module.filteringManagerModule;
          ScreenHost contextHost = filteringManagerModule.provideContextHost();
          Preconditions.checkNotNullProvided(contextHost);
          LoaderObservableFactory loaderObservableFactory = filteringManagerModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
          Preconditions.checkNotNullProvided(loaderObservableFactory);
          CustomFieldsFetcher customFieldsFetcher = filteringManagerModule.provideCustomFieldsFetcher(new BaseCustomFieldsFetcher(loaderObservableFactory));
          Preconditions.checkNotNullProvided(customFieldsFetcher);
          return (T) customFieldsFetcher;
        }
        default:
          // Only ids 0 and 1 are created in this class; any other id throws AssertionError
          // carrying that id.
          throw new AssertionError(this.id);
      }
    }
  }
}
