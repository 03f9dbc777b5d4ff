/*
 * Provides a booking's products as an Observable by giving LoaderObservable a factory that builds
 * a content-provider loader. The factory reads the booking id, the optional provider id and the
 * product template id from productsInfo when it runs, not when the model is built. It queries
 * through the booking's edit URI and asks for exactly the ORM's Product columns. Rows are then
 * turned into Product objects by a MultiCallback wrapped in a RowListFunction. The result is what
 * the presenter subscribes to in start.
 */
package com.selratia.base.ui.bookings.products;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;

import rx.Observable;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import ui.navigation.ContactSource;

import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BookingProductsModel implements ContactSource {
    public final Context context;
    public final LoaderObservable loader;
    public final BookingProductsListFragment.BookingProductsInfo productsInfo;

    public BookingProductsModel(Context context, LoaderObservable loader, BookingProductsListFragment.BookingProductsInfo productsInfo) {
        this.context = context;
        this.loader = loader;
        this.productsInfo = productsInfo;
    }

    @Override
    public final Observable<List<Product>> loadContacts() {
        // Built and run afresh each time LoaderObservable needs a loader, so it always reads the
        // current productsInfo through the outer model.
        final class ProductsQuery extends Lambda implements Function1 {
            public ProductsQuery() {
                super(1);
            }

            @Override // Function1
            public final Object invoke(Object obj) {
                Context it = (Context) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                final BookingProductsModel bookingProductsModel = BookingProductsModel.this;
                // Products are queried through the booking's edit URI, tagged with the Product
                // model.
                Uri uri = ProviderContract.BookingEditUri.buildUri(bookingProductsModel.productsInfo.getBookingId());
                Uri uri2 = ProviderContract.ProductContract.CONTENT_URI;
                Uri productUri = ProviderContract.withModel(uri, Product.class);
                ArrayList arrayList = new ArrayList();
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                BookingProductsListFragment.BookingProductsInfo bookingProductsInfo = bookingProductsModel.productsInfo;
                // The provider clause is added only when a provider id is present, so without one
                // every product for the template matches, whatever its provider.
                if (bookingProductsInfo.getProviderId() != null) {
                    selectionBuilder.where("provider_id=?", new Long[]{bookingProductsInfo.getProviderId()});
                }
                // The template filter is applied in every case, after the optional provider
                // clause.
                selectionBuilder.where("product_template_id=?", new String[]{bookingProductsInfo.getProductTemplateId()});
                MicroOrm microOrm = ModelRegistry.adapters;
                // The projection is exactly the columns the ORM maps for Product, so each row can
                // be read back into a Product by the callback.
                String[] aliasedProjection = microOrm.getProjection(Product.class);
                // Copies the ORM's projection array, so adding the copy to the projection builder
                // does not share the ORM's own array.
                String[] projection = Arrays.copyOf(aliasedProjection, aliasedProjection.length);
                Collections.addAll(projectionBuilder.columns, projection);
                MultiCallback multiCallback = new MultiCallback(microOrm, Product.class);
                return new QueryLoader<>(new QueryParams(productUri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(multiCallback)).createLoader(bookingProductsModel.context);
            }
        }
        ProductsQuery productsQuery = new ProductsQuery();
        // The returned Observable emits whatever lists the loader built by ProductsQuery delivers,
        // each row mapped to a Product.
        return this.loader.observeLoader(0, true, productsQuery);
    }
}
