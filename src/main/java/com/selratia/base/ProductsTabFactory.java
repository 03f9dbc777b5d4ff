/*
 * Supplies the products tab with a products fetcher and a deal id provider, both built from
 * ProductsTabModule. Two ProductsProvider instances, told apart by index, are wrapped in
 * DoubleCheck, so each value is built once and then reused. The fetcher binding reads the deal id
 * binding, so both share one DealIdProvider, and its LoaderObservable comes from the module using
 * the application component's context.
 */
package com.selratia.base;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import com.selratia.base.ui.products.dagger.ProductsTabModule;
import com.selratia.base.ui.products.model.DealIdProvider;
import com.selratia.base.ui.products.model.ProductTemplatesProvider;
import com.selratia.base.ui.products.model.ProductTemplatesRepository;
import com.selratia.base.ui.products.model.ProductsFetcherIdProvider;
import com.selratia.base.util.LoaderObservable;

public final class ProductsTabFactory {
    public final Provider<ProductTemplatesProvider> productsFetcherProvider;
    public final Provider<DealIdProvider> dealIdProvider;
    public final ApplicationComponentImpl component;
    public final ProductsTabModule module;

    public ProductsTabFactory(ApplicationComponentImpl applicationComponent, ActivityComponentImpl parentComponent, ProductsTabModule productsTabModule) {
        // Both providers are created before component and module are set, and get() reads those
        // fields, so it must not be called until the constructor has finished.
        dealIdProvider = DoubleCheck.provider(new ProductsTabFactory.ProductsProvider<DealIdProvider>(this, 1));
        productsFetcherProvider = DoubleCheck.provider(new ProductsTabFactory.ProductsProvider<ProductTemplatesProvider>(this, 0));
        component = applicationComponent;
        module = productsTabModule;
    }

    public static final class ProductsProvider<T> implements Provider<T> {
        public final ProductsTabFactory factory;
        public final int index;

        public ProductsProvider(ProductsTabFactory productsTabFactory, int index) {
            factory = productsTabFactory;
            this.index = index;
        }

        // Index 0 builds the products fetcher, index 1 the deal id provider.
        @Override
        public final T get() {
            switch (index) {
                case 0:
                    return (T) provideProductsService();
                case 1: {
                    // Throws NullPointerException if the module supplies no deal id provider.
                    DealIdProvider dealIdProvider = factory.module.providesDealIdProvider();
                    dagger.internal.Preconditions.checkNotNullFromProvides(dealIdProvider);
                    return (T) dealIdProvider;
                }
                default: {
                    throw new AssertionError(index);
                }
            }
        }

        /**
         * Builds a ProductTemplatesRepository from a loader, the fetcher id provider and the deal
         * id provider, then has the module turn it into the fetcher.
         */
        private ProductTemplatesProvider provideProductsService() {
            ProductsTabModule productsTabModule = factory.module;
            LoaderObservable loaderObservable = factory.createLoaderObservable();
            ProductsFetcherIdProvider providesProductsFetcherIdProvider = factory.module.providesProductsFetcherIdProvider();
            dagger.internal.Preconditions.checkNotNullFromProvides(providesProductsFetcherIdProvider);
            // Goes through the DoubleCheck-wrapped dealIdProvider, so this repository and any
            // other caller of that field get the same DealIdProvider.
            ProductTemplatesProvider fetcher = productsTabModule.providesProductsFetcher(new ProductTemplatesRepository(loaderObservable, providesProductsFetcherIdProvider, factory.dealIdProvider.get()));
            dagger.internal.Preconditions.checkNotNullFromProvides(fetcher);
            return fetcher;
        }
    }

    /**
     * Not cached by itself: each call asks the module for a new LoaderObservable, but because the
     * fetcher binding is memoized, index 0 calls it only once.
     */
    public final LoaderObservable createLoaderObservable() {
        LoaderObservable loaderObservable = module.providesLoaderObservable(component.getContext());
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservable);
        return loaderObservable;
    }
}
