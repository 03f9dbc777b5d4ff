/*
 * Streams a deal's bookings from the content provider through a loader. loadBookings hands a
 * BookingsQuery to the LoaderObservable, which calls it with a Context to build a QueryLoader. The
 * loader's rows are turned into Booking objects by a RowListFunction.
 */
package app.bookings3;

import account.QueryParams;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import app.onboarding.MultiCallback;

import com.selratia.base.api.model.Booking;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BookingListSourceImpl implements BookingListSource {

    public final Context context;
    public final LoaderObservable loaderProvider;

    /** Loads the bookings of one deal, ordered by start and end time. */
    public static final class BookingsQuery extends Lambda implements Function1 {
        public final long dealId;
        public final BookingListSourceImpl source;

        public BookingsQuery(long dealId, BookingListSourceImpl source) {
            super(1);
            this.dealId = dealId;
            this.source = source;
        }

        @Override
        public final Object invoke(Object obj) {
            // Only the non-null check uses the passed Context; the loader is created with the
            // context held by the outer source.
            Intrinsics.checkNotNullParameter((Context) obj, "it");
            Uri forDeal = ProviderContract.BookingInsertUri.forDeal(dealId);
            Uri uri = ProviderContract.BookingEditUri.BASE_URI;
            Class cls = Booking.class;
            // forType ties the deal's booking URI to the Booking model class before it is queried.
            Uri forType = ProviderContract.forType(forDeal, cls);
            ArrayList list = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
            // The projection is the column set that the MicroOrm adapters report for Booking,
            // copied into the builder's column list.
            String[] columns = adapters.getProjection(cls);
            String[] columnsCopy = Arrays.copyOf(columns, columns.length);
            Collections.addAll(projection.columns, columnsCopy);
            MultiCallback callback = new MultiCallback(adapters, cls);
            // The selection builder is left empty, so the query adds no filter beyond what the
            // deal URI carries. Rows come back sorted by start_at and then by end_at, both
            // ascending.
            return new QueryLoader<>(new QueryParams(forType, projection.build(), selection.getSelection(), selection.getSelectionArgs(), "start_at ASC, end_at ASC", 9), ImmutableList.copyOf(list), new RowListFunction(callback)).create(source.context);
        }
    }

    public BookingListSourceImpl(Context context, LoaderObservable loaderObservable) {
        this.context = context;
        this.loaderProvider = loaderObservable;
    }

    @Override
    public final rx.Observable<List<Booking>> loadBookings(long dealId) {
        // A new query lambda is built for each call and binds the deal id. observeLoader receives
        // it with the arguments 0 and true.
        BookingsQuery query = new BookingsQuery(dealId, this);
        return loaderProvider.observeLoader(0, true, query);
    }

}
