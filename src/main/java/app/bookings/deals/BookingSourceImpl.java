/*
 * Loads the booking whose id is held in the booking params from the content provider and exposes
 * it as a stream. observeBooking asks the shared LoaderObservable to run LoadBookingFunction. That
 * function queries the booking edit URI for every BookingDetails column and hands the rows to a
 * QueryLoader. FirstBookingOrThrow then keeps the first booking of the resulting list or fails the
 * stream when there is none.
 */
package app.bookings.deals;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.bookings.model.BookingDetailsModelParams;
import app.chat.ChatDetailsFunctionAdapter;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import com.selratia.base.api.model.BookingDetails;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LoaderObservable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import rx.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class BookingSourceImpl implements BookingSource {
   public final Context context;
   public final LoaderObservable contentLoader;
   public final BookingDetailsModelParams booking;

   public BookingSourceImpl(Context context, LoaderObservable contentLoader, BookingDetailsModelParams booking) {
      this.context = context;
      this.contentLoader = contentLoader;
      this.booking = booking;
   }

   @Override
   public final Observable<BookingDetails> observeBooking() {
      LoadBookingFunction loadBooking = new LoadBookingFunction();
      // A null or empty result becomes a BookingNotFoundException in the map step, so subscribers
      // get an error rather than no item.
      return this.contentLoader.observeLoader(0, true, loadBooking).map(new ChatDetailsFunctionAdapter(26, FirstBookingOrThrow.INSTANCE));
   }

   final class LoadBookingFunction extends Lambda implements Function1 {
      @Override
      public final Object invoke(Object value) {
         // The loader argument is ignored; the query depends only on the booking id.
         BookingSourceImpl source = BookingSourceImpl.this;
         Uri uri = ProviderContract.BookingEditUri.buildUri(source.booking.bookingId);
         ArrayList list = new ArrayList<>();
         SelectionBuilder selection = new SelectionBuilder();
         ProjectionBuilder projection = new ProjectionBuilder();
         MicroOrm microOrm = ModelRegistry.adapters;
         // The projection lists every column MicroOrm maps for BookingDetails, so each row can be
         // read back into that model.
         String[] columns = microOrm.getProjection(BookingDetails.class);
         String[] columnsCopy = Arrays.copyOf(columns, columns.length);
         Collections.addAll(projection.columns, columnsCopy);
         MultiCallback callback = new MultiCallback(microOrm, BookingDetails.class);
         // The selection is empty, the sort order is null, and an empty immutable list is passed
         // to the loader alongside the query parameters.
         return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.selection(), selection.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(callback))
            .load(source.context);
      }

      LoadBookingFunction() {
         super(1);
      }
   }
}
