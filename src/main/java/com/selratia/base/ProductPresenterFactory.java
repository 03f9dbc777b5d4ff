/*
 * Supplies product-screen objects from the product module, the application component and the
 * activity component. loaderObservable asks the module for a LoaderObservable built from the app
 * context on each call. navigationHelperProvider lazily builds one ProductFormViewModel from the
 * module's fragment and the activity component's activity, then keeps it through DoubleCheck.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.products.dagger.ProductModule;
import com.selratia.base.util.LoaderObservable;

import checks.Preconditions;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import app.products.ProductFormViewModel;

public final class ProductPresenterFactory {

    public final ApplicationComponentImpl appComponent;
    public final ProductModule productModule;
    /**
     * Because of DoubleCheck, the first get creates the view model and later gets reuse it for
     * this factory's lifetime.
     */
    public final Provider<ProductFormViewModel> navigationHelperProvider;

    public ProductPresenterFactory(
            ApplicationComponentImpl applicationComponentImpl,
            final ActivityComponentImpl activityComponentImpl,
            ProductModule productModuleParam) {
        appComponent = applicationComponentImpl;
        productModule = productModuleParam;
        navigationHelperProvider = DoubleCheck.provider(new ProductPresenterProvider<>(activityComponentImpl, this));
    }

    /**
     * Not cached: every call goes back to productModule.providerLoaderObservables with the
     * application context.
     */
    public final LoaderObservable loaderObservable() {
        Context context = appComponent.getContext();
        final LoaderObservable var = productModule.providerLoaderObservables(context);
        Preconditions.checkProvided(var);
        return var;
    }

    public static final class ProductPresenterProvider<T> implements Provider<T> {
        public final ActivityComponentImpl componentHolder;

        public final ProductPresenterFactory owner;

        public ProductPresenterProvider(ActivityComponentImpl componentHolderParam, ProductPresenterFactory owner) {
            componentHolder = componentHolderParam;
            this.owner = owner;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Both inputs pass the provided check before the view model is built.
            Fragment fragment = owner.productModule.providesFragment();
            Preconditions.checkProvided(fragment);
            Activity activity = componentHolder.activityModule.provideActivity();

            Preconditions.checkProvided(activity);
            return (T) new ProductFormViewModel(activity, fragment);
        }
    }
}
