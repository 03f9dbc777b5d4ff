/*
 * Supplies the products tab's objects from ProductsTabModule, taking the context from the
 * application component. Two cached providers hold the deal id provider (index 0) and the product
 * templates provider (index 1). Building index 1 takes the fetcher id provider from the module, a
 * fresh loader observable and the cached deal id provider, so both products share one deal id
 * provider instance.
 */
package com.selratia.base;

import com.selratia.base.ui.products.dagger.ProductsTabModule;
import com.selratia.base.ui.products.model.DealIdProvider;
import com.selratia.base.ui.products.model.ProductTemplatesProvider;
import com.selratia.base.ui.products.model.ProductTemplatesRepository;
import com.selratia.base.ui.products.model.ProductsFetcherIdProvider;
import com.selratia.base.util.LoaderObservable;

public final class ProductsTabComponentImpl {
    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    public final ProductsTabModule module;
    public final dagger.internal.Provider<DealIdProvider> dealIdProvider;
    /**
     * Index 1, cached like the deal id provider; its first get() reads dealIdProvider, so the
     * repository it builds holds the same deal id provider as that field.
     */
    public final dagger.internal.Provider<ProductTemplatesProvider> productsFetcherProvider;

    public ProductsTabComponentImpl(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, ProductsTabModule module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;
        // DoubleCheck defers the module call to the first get() and returns that one result on
        // every later call for this component.
        this.dealIdProvider = dagger.internal.DoubleCheck.provider(new ProductsTabProvider<>(this, 0));
        this.productsFetcherProvider = dagger.internal.DoubleCheck.provider(new ProductsTabProvider<>(this, 1));
    }

    /**
     * Not cached: every call asks the module again with the application context.
     */
    public final LoaderObservable createLoaderObservable() {
        LoaderObservable providesLoaderObservable = this.module.providesLoaderObservable(this.appComponent.getContext());
        // Throws when the module returns null, so null never reaches the repository.
        dagger.internal.Preconditions.checkNotNullFromProvides(providesLoaderObservable);
        return providesLoaderObservable;
    }

    public static final class ProductsTabProvider<T> implements dagger.internal.Provider<T> {
        public final ProductsTabComponentImpl component;
        public final int id;

        public ProductsTabProvider(ProductsTabComponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public final T get() {
            // The constructor passes only indexes 0 and 1; any other index reaches the
            // AssertionError below.
            int id = this.id;
            if (id == 0) {
                DealIdProvider providesDealIdProvider = this.component.module.providesDealIdProvider();
                dagger.internal.Preconditions.checkNotNullFromProvides(providesDealIdProvider);
                return (T) providesDealIdProvider;
            }
            if (id != 1) {
                throw new AssertionError(id);
            }
            ProductsTabModule module = this.component.module;
            ProductsFetcherIdProvider providesProductsFetcherIdProvider = module.providesProductsFetcherIdProvider();
            dagger.internal.Preconditions.checkNotNullFromProvides(providesProductsFetcherIdProvider);
            // The deal id provider is read through its cached provider rather than the module, so
            // this repository uses the instance that index 0 hands out.
            ProductTemplatesRepository productTemplatesRepository = new ProductTemplatesRepository(this.component.createLoaderObservable(),
                    providesProductsFetcherIdProvider, this.component.dealIdProvider.get());
            ProductTemplatesProvider providesProductsFetcher = module.providesProductsFetcher(productTemplatesRepository);
            dagger.internal.Preconditions.checkNotNullFromProvides(providesProductsFetcher);
            return (T) providesProductsFetcher;
        }
    }
}
