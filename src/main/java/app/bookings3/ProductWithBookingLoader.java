/*
 * Loads the products of one deal that are linked to a booking, as an Observable list of
 * ProductWithBooking. loadProductsWithBooking passes a ProductWithBookingQuery to the shared
 * LoaderObservable. That query targets Product rows under the deal's booking uri, keeps only the
 * rows that have a booking id, and maps each one to a name and booking id pair.
 */
package app.bookings3;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;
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
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProductWithBookingLoader implements ProductWithBookingSource {

    public final Context context;
    public final LoaderObservable queryRunner;

    public ProductWithBookingLoader(Context context, LoaderObservable queryRunner) {
        this.context = context;
        this.queryRunner = queryRunner;
    }

    @Override
    public final Observable<List<ProductWithBooking>> loadProductsWithBooking(long dealId) {
        // The loader's list is emitted unchanged. When no product has a booking, the result is an
        // empty list.
        return queryRunner.observeLoader(5, true, new ProductWithBookingQuery(dealId, this));
    }

    /**
     * Query lambda for observeLoader. It holds the deal id and the loader whose context the query
     * runs against.
     */
    public static final class ProductWithBookingQuery extends Lambda implements Function1 {

        public final long dealId;
        public final ProductWithBookingLoader loader;

        public ProductWithBookingQuery(long dealId, ProductWithBookingLoader loader) {
            super(1);
            this.dealId = dealId;
            this.loader = loader;
        }

        @Override
        public final Object invoke(Object o) {
            // The Context argument only has to be non-null; the query uses loader.context.
            Intrinsics.checkNotNullParameter((Context) o, "it");
            Uri uri = ProviderContract.BookingInsertUri.forId(dealId);
            Uri contentUri = ProviderContract.ProductContract.CONTENT_URI;
            // The rows come from the Product uri under this deal's booking uri, even though they
            // are mapped into ProductWithBooking objects.
            Uri forItem = ProviderContract.uriFor(uri, Product.class);
            ArrayList parameters = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm adapters = ModelRegistry.adapters;
            // Projects ProductWithBooking columns rather than Product, so only name and
            // booking_id are read back.
            String[] projection = adapters.getProjection(ProductWithBooking.class);
            Collections.addAll(projectionBuilder.projection, Arrays.copyOf(projection, projection.length));
            // ProductWithBooking stores bookingId as a primitive long, so this condition keeps out
            // rows it could not represent. It also limits the result to products that belong to a
            // booking.
            selectionBuilder.add("booking_id IS NOT NULL");
            MultiCallback multiCallback = new MultiCallback(adapters, ProductWithBooking.class);
            QueryParams queryParams = new QueryParams(forItem, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildSelectionArgs(), null, 9);
            // Each remaining row becomes one ProductWithBooking, in cursor order.
            return new QueryLoader<>(queryParams, ImmutableList.copyOf(parameters), new RowListFunction(multiCallback)).load(this.loader.context);
        }
    }
}
