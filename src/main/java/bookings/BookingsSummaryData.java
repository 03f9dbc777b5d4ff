/*
 * Immutable pair of money totals: a required total value and an optional total consumption.
 * BookingsData holds it next to its booking list, and BookingsSummaryViewData holds it next to its
 * text.
 */
package bookings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selratia.base.ui.bookings.common.Money;

import java.util.Objects;

public final class BookingsSummaryData {

    @NonNull
    public final Money totalValue;

    @Nullable
    public final Money totalConsumption;

    public BookingsSummaryData(@NonNull final Money totalValue, @Nullable final Money totalConsumption) {
        this.totalValue = totalValue;
        this.totalConsumption = totalConsumption;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BookingsSummaryData)) {
            return false;
        }

        final BookingsSummaryData that = (BookingsSummaryData) o;

        // Both totals go through Objects.equals, so a null consumption matches only another null
        // consumption.
        if (!Objects.equals(totalValue, that.totalValue)) {
            return false;
        }

        return Objects.equals(totalConsumption, that.totalConsumption);
    }

    @Override
    public int hashCode() {
        // totalValue is dereferenced directly, so it must be non-null; with a null consumption the
        // result is just totalValue.hashCode() * 31.
        int result = totalValue.hashCode();
        result = 31 * result + (totalConsumption != null
                ? totalConsumption.hashCode()
                : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BookingsSummaryData(" +
                "totalValue=" + totalValue +
                ", totalConsumption=" + totalConsumption +
                ')';
    }
}
