/*
 * Streams the products ordered on one booking, sorted by name. getOrders asks the shared loader,
 * under id 5, for a loader built by Query. That loader reads all MicroOrm-mapped Product columns
 * under the booking's edit URI and maps each row to a Product. ProductsByTemplateMapper and
 * ReportMapper take lists of this kind and group them by template and provider.
 */
package app.bookings.deals;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.bookings.model.BookingDetailsModelParams;
import app.onboarding.MultiCallback;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import rx.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class OrderListProvider implements OrderListSource {
    public final Context context;
    public final LoaderObservable loader;
    public final BookingDetailsModelParams cacheKey;

    public OrderListProvider(Context context, LoaderObservable loader, BookingDetailsModelParams cacheKey) {
        this.context = context;
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override // app.bookings.deals.OrderListSource
    public Observable<List<Product>> getOrders() {
        Function1 function1 = new Query();
        // A full list is emitted on every load with no distinct filtering, so any downstream
        // grouping reruns on each reload.
        return this.loader.observeLoader(5, true, function1);
    }

    final class Query extends Lambda implements Function1 {
        public Query() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((Object) ((Context) obj), "it");
            OrderListProvider orderListProvider = OrderListProvider.this;
            // Scoping comes only from the URI: only products under cacheKey.bookingId's edit URI
            // are read.
            Uri bookingUri = ProviderContract.BookingEditUri.withId(orderListProvider.cacheKey.bookingId);
            Uri uri = ProviderContract.ProductContract.CONTENT_URI;
            Uri productsUri = ProviderContract.forModel(bookingUri, Product.class);
            ArrayList list = new ArrayList();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm microOrm = ModelRegistry.adapters;
            String[] projection = microOrm.getProjection(Product.class);
            // Every column MicroOrm maps for Product goes into the projection, so the row mapper
            // receives complete rows.
            Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
            MultiCallback rowMapper = new MultiCallback(microOrm, Product.class);
            // The sort uses SQLite's LOCALIZED collation on name, so rows arrive in the device
            // locale's alphabetical order. The downstream groupers keep first-seen order, so their
            // group order follows this sort.
            return new QueryLoader(new QueryParams(productsUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "name COLLATE LOCALIZED", 9), ImmutableList.copyOf(list), new RowListFunction(rowMapper)).build(orderListProvider.context);
        }
    }
}
