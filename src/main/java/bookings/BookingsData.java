/*
 * Pairs an optional summary with the list of booking records. Equality and hashing depend on both,
 * and a missing summary matches only another missing one.
 */
package bookings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;

public final class BookingsData {

    @Nullable
    public final BookingsSummaryData bookingsSummaryData;

    @NonNull
    public final ArrayList<BookingData> bookings;

    /**
     * The list is kept by reference, not copied, so later changes to it by the caller change
     * equals and hashCode; do not mutate it while an instance is a key in a hash-based collection.
     */
    public BookingsData(@Nullable final BookingsSummaryData bookingsSummaryData,
                 @NonNull final ArrayList<BookingData> bookings) {
        this.bookingsSummaryData = bookingsSummaryData;
        this.bookings = bookings;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BookingsData)) {
            return false;
        }

        final BookingsData that = (BookingsData) o;

        if (!Objects.equals(bookingsSummaryData, that.bookingsSummaryData)) {
            return false;
        }

        return bookings.equals(that.bookings);
    }

    @Override
    public int hashCode() {
        int result = bookingsSummaryData != null
                ? bookingsSummaryData.hashCode()
                : 0;
        result = 31 * result + bookings.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookingsData(" +
                "bookingsSummaryData=" + bookingsSummaryData +
                ", bookings=" + bookings +
                ')';
    }
}
