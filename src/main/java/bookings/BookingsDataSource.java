/*
 * Contract for loading a deal's edit permissions and its bookings for a given action as observable
 * streams, and for sending a new deal value.
 */
package bookings;

import androidx.annotation.NonNull;

import rx.Observable;

import com.selratia.base.ui.bookings.common.Money;

public interface BookingsDataSource {

    @NonNull
    Observable<DealActionPermissions> getDealActionPermissions(final long dealId);

    @NonNull
    Observable<BookingsData> getBookingsData(final long dealId, @NonNull final BookingAction action);

    void updateDealValue(final long dealId, @NonNull final Money value);
}
