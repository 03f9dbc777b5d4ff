/*
 * Exposes two product lists from the local content provider as Rx observables: catalog templates
 * and the unscheduled products of a deal. Each method gives LoaderObservable a loader id, a flag
 * and a one-argument function. That function's invoke runs a QueryLoader against this source's
 * context and maps each cursor row through ModelRegistry.adapters to a model class.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.List;

import account.QueryParams;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class DatabaseProductSource implements ProductsRepository {

    /**
     * Context used by every query built here, including BookingProductsQuery, which reads it
     * through this source.
     */
    public final Context context;

    public final LoaderObservable loader;

    public DatabaseProductSource(final Context context, final LoaderObservable loader) {
        this.context = context;
        this.loader = loader;
    }

    @Override
    public rx.Observable<List<CatalogProduct>> observeTemplates() {
        // Queries the whole product templates URI with no selection and maps each row to
        // CatalogProduct.
        final class ProductTemplatesQuery extends Lambda implements Function1 {
            ProductTemplatesQuery() {
                super(1);
            }

            @Override
            public Object invoke(final Object loaderContext) {
                final Uri uri = ProviderContract.ProductTemplates.CONTENT_URI;
                final ArrayList<Object> viewColumns = new ArrayList<>();
                SelectionBuilder sb = new SelectionBuilder();
                ProjectionBuilder pb = new ProjectionBuilder();

                return new QueryLoader<>(
                        new QueryParams(
                                uri,
                                pb.build(),
                                sb.selection(),
                                sb.selectionArgs(),
                                null,
                                9
                        ),
                        ImmutableList.copyOf(viewColumns),
                        new RowListFunction(new mapping.CursorMapper(ModelRegistry.adapters, CatalogProduct.class))
                ).load(context);
            }
        }
        // The two observers in this class use different loader ids: 1 here and 2 for unscheduled
        // products.
        return loader.observeLoader(1, true, new ProductTemplatesQuery());
    }

    @Override
    public rx.Observable<List<Product>> observeUnscheduledProducts(final long dealId) {
        // Passes this source so the query can reach its context; dealId becomes the query's
        // localId.
        return loader.observeLoader(2, true, new BookingProductsQuery(dealId, this));
    }
}
