/*
 * Streams the fulfillments recorded for one booking. getProducts asks the shared loader, under id
 * 2, for a loader built by Query. That loader reads every MicroOrm-mapped BookingFulfillment
 * column under the booking's edit URI and maps each row to a BookingFulfillment. It emits the
 * whole list on every load. Despite the class name, the rows are fulfillments, not Product models.
 */
package app.bookings.deals;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.bookings.model.BookingDetailsModelParams;
import app.onboarding.MultiCallback;

import com.selratia.base.api.model.BookingFulfillment;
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

public final class ProductListProvider implements ProductListSource {
    public final Context context;
    public final LoaderObservable loader;
    public final BookingDetailsModelParams cacheKey;

    public ProductListProvider(Context context, LoaderObservable loader, BookingDetailsModelParams cacheKey) {
        this.context = context;
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override // app.bookings.deals.ProductListSource
    public Observable<List<BookingFulfillment>> getProducts() {
        Function1 function1 = new Query();
        // Reloads emit again even when the list is unchanged, because no distinct filtering is
        // applied.
        return this.loader.observeLoader(2, true, function1);
    }

    final class Query extends Lambda implements Function1 {
        public Query() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            // Only null is rejected; the argument is not used after this check.
            Intrinsics.checkNotNullParameter((Object) ((Context) obj), "it");
            ProductListProvider productListProvider = ProductListProvider.this;
            Uri bookingUri = ProviderContract.BookingEditUri.withId(productListProvider.cacheKey.bookingId);
            Uri uri = ProviderContract.BookingFulfillmentContract.CONTENT_URI;
            // The fulfillment URI is nested under the booking URI, which limits results to
            // cacheKey.bookingId.
            Uri fulfillmentsUri = ProviderContract.forModel(bookingUri, BookingFulfillment.class);
            ArrayList list = new ArrayList();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm microOrm = ModelRegistry.adapters;
            String[] projection = microOrm.getProjection(BookingFulfillment.class);
            Collections.addAll(projectionBuilder.columns, Arrays.copyOf(projection, projection.length));
            MultiCallback rowMapper = new MultiCallback(microOrm, BookingFulfillment.class);
            // With an empty selection and a null sort, every fulfillment under the booking comes
            // back in the provider's default order.
            return new QueryLoader(new QueryParams(fulfillmentsUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), (String) null, 9), ImmutableList.copyOf(list), new RowListFunction(rowMapper)).build(productListProvider.context);
        }
    }
}
