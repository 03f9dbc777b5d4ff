/*
 * One function with two behaviours chosen by kind. SUM_AMOUNTS (kind 0) sums the values of a list
 * of booking fulfillments. FIRST_DEAL, like any other kind, returns the first deal of a list or
 * throws DealNotFoundException.
 */
package app.bookings.deals;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.api.model.Deal;
import com.selratia.base.ui.bookings.common.DealNotFoundException;
import com.selratia.base.util.CursorHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class DealSelector extends Lambda implements Function1 {
   public static final DealSelector SUM_AMOUNTS = new DealSelector(1, 0);
   public static final DealSelector FIRST_DEAL = new DealSelector(1, 1);
   public final int kind;

   public DealSelector(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            Iterable fulfillments = (List)value;
            // The list is presized to the input's size, or to 10 when the input is not a
            // Collection; for fulfillments worth 10 and 5.5, the list [10, 5.5] goes to
            // sumDecimals.
            ArrayList amounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fulfillments, 10));

            for (BookingFulfillment fulfillment : (Iterable<BookingFulfillment>)fulfillments) {
               amounts.add(fulfillment.getValue());
            }

            return CursorHelpers.sumDecimals(amounts);
         }
         default: {
            List deals = (List)value;
            // A null list, an empty list and a list whose first element is null all end in
            // DealNotFoundException.
            if (deals != null) {
               Deal deal = (Deal)CollectionsKt.firstOrNull(deals);
               if (deal != null) {
                  return deal;
               }
            }

            throw new DealNotFoundException();
         }
      }
   }
}
