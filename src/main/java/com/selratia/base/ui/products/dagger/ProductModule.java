/*
 * Builds the product edit screen's objects from a ProductEditFragment and an EditedProduct. The
 * fragment serves as the Fragment, the ProductFormView and the source of the loader manager. The
 * presenter and data source are passed in and returned under their session and repository
 * interfaces. providesProductEditScreenAction reads the fragment's intent action, data Uri and
 * arguments to decide whether the screen creates a product for a deal or edits an existing one,
 * and it throws for anything else.
 */
package com.selratia.base.ui.products.dagger;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.products.model.DealCurrencyFetcherIdProvider;
import com.selratia.base.ui.products.model.EditedProduct;
import com.selratia.base.ui.products.model.ProductDataSource;
import com.selratia.base.ui.products.view.ProductAction;
import com.selratia.base.ui.products.view.ProductEditFragment;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.loader.app.LoaderManager;

import app.products.ProductEditPresenter;

import app.products.edit.ProductEditSession;
import app.products.edit.ProductFormView;
import app.products.edit.ProductRepository;

public final class ProductModule {
    private final ProductEditFragment fragment;
    /**
     * Unlike the fragment, this value is not null-checked, so providesEditedProduct can return
     * null.
     */
    private final EditedProduct presenterState;

    public ProductModule(ProductEditFragment productEditFragment, EditedProduct editedProduct) {
        Intrinsics.checkNotNullParameter(productEditFragment, "fragment");
        this.fragment = productEditFragment;
        this.presenterState = editedProduct;
    }

    public final LoaderObservable providerLoaderObservables(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Supplies the fragment's loader manager lazily.
        final class LoaderManagerSupplier extends Lambda implements Function0 {
            public LoaderManagerSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The loader manager is read from the fragment only when LoaderObservable calls
                // the supplier.
                LoaderManager loaderManager = ProductModule.this.fragment.getLoaderManager();
                Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
                return loaderManager;
            }
        }
        return new LoaderObservable(context, new LoaderManagerSupplier());
    }

    public final DealCurrencyFetcherIdProvider providesDealCurrencyFetcherIdProvider() {
        // This module passes 8, while ProductCatalogModule passes 2 to the same constructor.
        return new DealCurrencyFetcherIdProvider(8);
    }

    public final EditedProduct providesEditedProduct() {
        return this.presenterState;
    }

    public final Fragment providesFragment() {
        return this.fragment;
    }

    /**
     * The concrete data source is returned as is, typed as ProductRepository, with no wrapping.
     */
    public final ProductRepository providesModel(ProductDataSource productDataSource) {
        Intrinsics.checkNotNullParameter(productDataSource, "model");
        return productDataSource;
    }

    /**
     * The presenter instance itself is returned, typed as ProductEditSession.
     */
    public final ProductEditSession providesPresenter(ProductEditPresenter productEditPresenter) {
        Intrinsics.checkNotNullParameter(productEditPresenter, "presenter");
        return productEditPresenter;
    }

    public final ProductAction providesProductEditScreenAction() {
        ProductEditFragment productEditFragment = this.fragment;
        // The action and data are read straight from fragment fields, so they must be set before
        // this method runs; a null action goes directly to the exception.
        String intentAction = productEditFragment.action;
        if (intentAction != null) {
            // The hash comparison picks a branch cheaply, and each branch then confirms the exact
            // string with equals, so a string with a colliding hash falls through to the
            // exception.
            int hashCode = intentAction.hashCode();
            ProductAction productAction;
            if (hashCode != -1173683121) {
                if (hashCode == 1790957502 && intentAction.equals("android.intent.action.INSERT")) {
                    // Without arguments, templateId stays null and checkNotNull throws. With
                    // arguments that lack the key, Bundle.getLong returns 0, so the create action
                    // gets template id 0.
                    BaseBundle arguments = productEditFragment.getArguments();
                    Long templateId;
                    if (arguments != null) {
                        templateId = arguments.getLong("product_template_id");
                    } else {
                        templateId = null;
                    }
                    Intrinsics.checkNotNull(templateId);
                    long longValue = templateId;
                    // The deal comes from the fragment's data Uri, not from the arguments.
                    long dealLocalId = ProviderContract.BookingInsertUri.getDealLocalId(productEditFragment.data);
                    BaseBundle arguments2 = productEditFragment.getArguments();
                    boolean dontPersistChanges = false;
                    // Persisting stays on unless arguments exist, contain the flag, and the flag
                    // is true. A missing bundle, a missing key or a false value all leave
                    // dontPersistChanges false.
                    if (arguments2 != null ? arguments2.containsKey("don't_persist_changes") : false) {
                        BaseBundle arguments3 = productEditFragment.getArguments();
                        Intrinsics.checkNotNull(arguments3);
                        if (arguments3.getBoolean("don't_persist_changes")) {
                            dontPersistChanges = true;
                        }
                    }
                    productAction = new ProductAction.Create(longValue, dealLocalId, dontPersistChanges);
                    return productAction;
                }
            } else if (intentAction.equals("android.intent.action.EDIT")) {
                Uri data = productEditFragment.data;
                Uri productsUri = ProviderContract.ProductContract.contentUri;
                Uri baseUri = ProviderContract.baseUri;
                // The product id is parsed from the fragment's data Uri through the model
                // registry, resolved for the Product type.
                long productId = ProviderTables.modelRegistry.getId(data, Product.class);
                productAction = new ProductAction.Edit(productId);
                return productAction;
            }
        }
        // This is reached for a null action, for any action other than INSERT or EDIT, and for a
        // string whose hash matches but whose equals check fails.
        throw new UnsupportedOperationException();
    }

    /**
     * The fragment itself is the view, so this method and providesFragment return the same object.
     */
    public final ProductFormView providesView() {
        return this.fragment;
    }
}
