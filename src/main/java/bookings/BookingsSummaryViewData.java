/*
 * Holds a required total value string, an optional total consumption string and a
 * BookingsSummaryData instance. equals and hashCode include that data object as well as the
 * strings. As a result, two instances with identical text but different underlying totals are not
 * equal, and neither are two with equal totals but different text.
 */
package bookings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class BookingsSummaryViewData {

    @NonNull
    public final String totalValue;

    @Nullable
    public final String totalConsumption;

    @NonNull
    public final BookingsSummaryData bookingsSummaryData;

    /**
     * All three values are stored as given; totalValue and bookingsSummaryData are dereferenced in
     * equals and hashCode, so they must not be null.
     */
    public BookingsSummaryViewData(
            @NonNull final String totalValue,
            @Nullable final String totalConsumption,
            @NonNull final BookingsSummaryData bookingsSummaryData) {
        this.totalValue = totalValue;
        this.totalConsumption = totalConsumption;
        this.bookingsSummaryData = bookingsSummaryData;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BookingsSummaryViewData)) {
            return false;
        }

        final BookingsSummaryViewData that = (BookingsSummaryViewData) o;

        if (!totalValue.equals(that.totalValue)) {
            return false;
        }

        if (!Objects.equals(totalConsumption, that.totalConsumption)) {
            return false;
        }

        // The last check delegates to BookingsSummaryData.equals, which compares both money
        // totals.
        return bookingsSummaryData.equals(that.bookingsSummaryData);
    }

    @Override
    public int hashCode() {
        int result = totalValue.hashCode();
        result = 31 * result + (totalConsumption != null
                ? totalConsumption.hashCode()
                : 0);
        result = 31 * result + bookingsSummaryData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookingsSummaryViewData(" +
                "totalValue=" + totalValue +
                ", totalConsumption=" + totalConsumption +
                ", bookingsSummaryData=" + bookingsSummaryData +
                ')';
    }
}
