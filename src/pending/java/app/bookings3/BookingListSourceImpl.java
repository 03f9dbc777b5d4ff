package app.bookings3;

import android.content.Context;
import android.net.Uri;

import app.onboarding.MultiCallback;

import com.selratia.base.api.model.Booking;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.i1_2;
import com.google.common.collect.v2_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BookingListSourceImpl implements BookingListSource {

    public final Context context;
    public final LoaderObservable loaderProvider;

    /** Loads the bookings of one deal, ordered by start and end time. */
    public static final class BookingsQuery extends fv.l_2 implements ev.l_2 {
        public final long dealId;
        public final BookingListSourceImpl source;

        public BookingsQuery(long dealId, BookingListSourceImpl source) {
            super(1);
            this.dealId = dealId;
            this.source = source;
        }

        @Override
        public final Object invoke(Object obj) {
            fv.k_2.f((Context) obj, "it");
            Uri forDeal = ProviderContract.BookingInsertUri.forDeal(dealId);
            Uri uri = ProviderContract.BookingEditUri.BASE_URI;
            Class cls = Booking.class;
            // The deal-scoped insert URI, tagged with the Booking type, serves as the query URI;
            // the edit URI is not used.
            Uri forType = ProviderContract.forType(forDeal, cls);
            ArrayList list = new ArrayList<>();
            al.l_2 selection = new al.l_2();
            al.i_2 projection = new al.i_2();
            mw.j_2 adapters = DatabaseTypeAdapters.adapters;
            // The projection is exactly the columns the Booking adapter maps, so every column the
            // callback reads is selected.
            String[] columns = adapters.b(cls);
            String[] columnsCopy = Arrays.copyOf(columns, columns.length);
            Collections.addAll(projection.a, columnsCopy);
            MultiCallback callback = new MultiCallback(adapters, cls);
            // Orders by start_at and then end_at, so bookings with the same start come out in end
            // order.
            return new zk.j_2<>(new b4.t_2(forType, projection.a(), selection.b(), selection.c(), "start_at ASC, end_at ASC", 9), i1_2.p(list), new v2_2(callback)).a(source.context);
        }
    }

    public BookingListSourceImpl(Context context, LoaderObservable loaderObservable) {
        this.context = context;
        this.loaderProvider = loaderObservable;
    }

    @Override
    public final bx.m_2<List<Booking>> loadBookings(long dealId) {
        BookingsQuery query = new BookingsQuery(dealId, this);
        // Always uses loader id 0, so loads for different deals share that id within the same
        // observer.
        return loaderProvider.observeLoader(0, true, query);
    }

}
