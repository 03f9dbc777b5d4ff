/*
 * Loads the BookingFulfillment rows of one deal as an Observable list. loadProducts passes a
 * ProductListQuery to the shared LoaderObservable. When the query runs, it builds a uri for
 * BookingFulfillment rows under the deal's booking uri, projects every BookingFulfillment column
 * and maps each row with MicroOrm. The emitted lists go straight to callers, with no further
 * mapping.
 */
package app.bookings3;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import account.QueryParams;
import rx.Observable;
import com.selratia.base.api.model.BookingFulfillment;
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

public final class ProductListLoader implements ProductListSource {

    public final Context context;
    public final LoaderObservable queryRunner;

    public ProductListLoader(Context context, LoaderObservable queryRunner) {
        this.context = context;
        this.queryRunner = queryRunner;
    }

    @Override
    public final Observable<List<BookingFulfillment>> loadProducts(long dealId) {
        // The list goes out unchanged, so an empty list is a normal result here and not an error.
        return queryRunner.observeLoader(1, true, new ProductListQuery(dealId, this));
    }

    /**
     * Query lambda for observeLoader. It holds the deal id and the loader whose context the query
     * runs against.
     */
    public static final class ProductListQuery extends Lambda implements Function1 {

        public final long dealId;
        public final ProductListLoader loader;

        public ProductListQuery(long dealId, ProductListLoader loader) {
            super(1);
            this.dealId = dealId;
            this.loader = loader;
        }

        @Override
        public final Object invoke(Object o) {
            // The Context argument only has to be non-null; the query uses loader.context.
            Intrinsics.checkNotNullParameter((Context) o, "it");
            Uri uri = ProviderContract.BookingInsertUri.forId(dealId);
            Uri contentUri = ProviderContract.BookingFulfillmentContract.CONTENT_URI;
            // The query target comes from the deal's booking uri combined with the
            // BookingFulfillment model class, so the rows are scoped to this deal by the uri
            // alone.
            Uri forItem = ProviderContract.uriFor(uri, BookingFulfillment.class);
            ArrayList parameters = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm adapters = ModelRegistry.adapters;
            String[] projection = adapters.getProjection(BookingFulfillment.class);
            // Every BookingFulfillment column goes into the projection, which MultiCallback needs
            // in order to build each object.
            Collections.addAll(projectionBuilder.projection, Arrays.copyOf(projection, projection.length));
            MultiCallback multiCallback = new MultiCallback(adapters, BookingFulfillment.class);
            // The selection builder is left empty, so every row under forItem is returned.
            QueryParams queryParams = new QueryParams(forItem, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildSelectionArgs(), null, 9);
            // Runs the query and turns each cursor row into a BookingFulfillment, in cursor order.
            return new QueryLoader<>(queryParams, ImmutableList.copyOf(parameters), new RowListFunction(multiCallback)).load(this.loader.context);
        }
    }
}
