/*
 * Contract for a bookings view: it exposes streams of the total value, the summary and booking
 * items, and takes calls to show the summary, the list or a value editor, to switch editing and to
 * hide loading.
 */
package bookings;

import androidx.annotation.NonNull;

import rx.Observable;

import com.selratia.base.ui.bookings.common.Money;

import java.util.List;

public interface BookingsView {

    Observable<Money> observeTotalValue();

    void setEditable(final boolean enabled);

    Observable<BookingsSummaryViewData> observeSummary();

    void showSummary(@NonNull final BookingsSummaryViewData summaryViewData);

    void showValueEditor(
            @NonNull final Money summaryViewData,
            @NonNull final String productsCountString,
            @NonNull final String hintString);

    void showBookings(@NonNull final List<BookingViewData> bookings);

    Observable<BookingViewData> observeBookings();

    void hideLoading();
}
