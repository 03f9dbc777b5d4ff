/*
 * Holds two cached providers for a filtering screen. One yields a CustomFieldsFetcher, built
 * through FilteringManagerModule from a loader-observable factory over the module's screen host.
 * The other wraps that fetcher in a CustomFieldsRepository and hands it to the module to get a
 * CustomFieldsSource. Asking for the source therefore builds the fetcher first, once per
 * FilteringManagerProviders object. The application and activity components are accepted but not
 * stored.
 */
package com.selratia.base;

import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.filtering2.FilteringManagerModule;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;

import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;

public final class FilteringManagerProviders {
   public final FilteringManagerModule filteringManagerModule;

   public final dagger.internal.Provider<CustomFieldsFetcher> customFieldsFetcherProvider;

   public final dagger.internal.Provider<CustomFieldsSource> customFieldsInFilteringProvider;

   public FilteringManagerProviders(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent,
      FilteringManagerModule filteringManagerModule) {
    this.filteringManagerModule = filteringManagerModule;

    // Both providers are wrapped by dagger.internal.DoubleCheck.b. Id 0 reads customFieldsFetcherProvider, which
    // therefore has to be assigned first so it is not null when the other provider is first asked
    // for a value.
    this.customFieldsFetcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.customFieldsInFilteringProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
  }

  /**
   * The id chooses what get builds: 0 is the custom fields source and 1 is the fetcher; any other
   * id throws AssertionError.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    public final FilteringManagerProviders filteringManagerProviders;

    public final int id;

    public SwitchingProvider(FilteringManagerProviders filteringManagerProviders, int id) {
      this.filteringManagerProviders = filteringManagerProviders;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      switch (id) {
        case 0:
        {
          FilteringManagerModule module = filteringManagerProviders.filteringManagerModule;
          // The fetcher is read through the cached provider, so the source is built on the same
          // fetcher instance that every other caller of customFieldsFetcherProvider receives.
          CustomFieldsFetcher customFieldsFetcher = filteringManagerProviders.customFieldsFetcherProvider.get();
          CustomFieldsSource customFieldsSource = module.provideCustomFieldsInFilteringProvider(new CustomFieldsRepository(customFieldsFetcher));
          dagger.internal.Preconditions.checkNotNullFromProvides(customFieldsSource);
          return (T) customFieldsSource;
        }

        case 1:
        {
          FilteringManagerModule module = filteringManagerProviders.filteringManagerModule;
          ScreenHost contextHost = module.provideContextHost();
          dagger.internal.Preconditions.checkNotNullFromProvides(contextHost);
          // Each module result is null-checked before it feeds the next step: screen host, then
          // FragmentLoaderObservableFactory, then the module's loader factory, then
          // BaseCustomFieldsFetcher, and finally the module's fetcher; a null at any step throws
          // NullPointerException.
          LoaderObservableFactory loaderObservablesFactory = module.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
          dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservablesFactory);
          CustomFieldsFetcher customFieldsFetcher = module.provideCustomFieldsFetcher(new BaseCustomFieldsFetcher(loaderObservablesFactory));
          dagger.internal.Preconditions.checkNotNullFromProvides(customFieldsFetcher);
          return (T) customFieldsFetcher;
        }

        default:
        throw new AssertionError(id);
      }
    }
  }
}
