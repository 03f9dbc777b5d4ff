/*
 * Immutable record of one booking: an id, start and end instants with their time zone, a required
 * money value, an optional consumption value and promoted product name, and a product count. All
 * fields are public, final and set once by the constructor. equals, hashCode and toString all
 * cover the same eight fields, so equal records hash alike.
 */
package bookings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selratia.base.ui.bookings.common.Money;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Objects;

public final class BookingData {

    public final long id;

    @NonNull
    public final DateTime startDate;

    @NonNull
    public final DateTime endDate;

    @NonNull
    public final DateTimeZone timeZone;

    @NonNull
    public final Money value;

    @Nullable
    public final Money consumptionValue;

    @Nullable
    public final String promotedProductName;

    public final int productsCount;

    /**
     * Stores each argument as given, without checks or copies; the non-null annotations only
     * declare intent, so callers must honour them for equals and hashCode to work.
     */
    public BookingData(
            final long id,
            @NonNull final DateTime startDate,
            @NonNull final DateTime endDate,
            @NonNull final DateTimeZone timeZone,
            @NonNull final Money value,
            @Nullable final Money consumptionValue,
            @Nullable final String promotedProductName,
            final int productsCount
            ) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeZone = timeZone;
        this.value = value;
        this.consumptionValue = consumptionValue;
        this.promotedProductName = promotedProductName;
        this.productsCount = productsCount;
    }

    /**
     * Compares the cheap primitive id first, then dates, zone and money; Joda DateTime equality
     * compares both instant and chronology, so the same moment in two different zones is not equal
     * here.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BookingData)) {
            return false;
        }

        final BookingData that = (BookingData) o;

        if (id != that.id) {
            return false;
        }

        if (!startDate.equals(that.startDate)) {
            return false;
        }

        if (!endDate.equals(that.endDate)) {
            return false;
        }

        if (!timeZone.equals(that.timeZone)) {
            return false;
        }

        if (!Objects.equals(value, that.value)) {
            return false;
        }

        if (!Objects.equals(consumptionValue, that.consumptionValue)) {
            return false;
        }

        if (!Objects.equals(promotedProductName, that.promotedProductName)) {
            return false;
        }

        return productsCount == that.productsCount;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over the same fields equals compares, with a
        // null optional adding 0; for example id 1 starts the result at Long.hashCode(1) = 1, and
        // the next step gives 31 + startDate.hashCode(), with int overflow wrapping silently.
        int result = Long.hashCode(id);
        result = 31 * result + startDate.hashCode();
        result = 31 * result + endDate.hashCode();
        result = 31 * result + timeZone.hashCode();
        result = 31 * result + value.hashCode();
        result = 31 * result + (consumptionValue != null
                ? consumptionValue.hashCode()
                : 0);
        result = 31 * result + (promotedProductName != null
                ? promotedProductName.hashCode()
                : 0);
        result = 31 * result + Integer.hashCode(productsCount);
        return result;
    }

    /**
     * Prints every field in declaration order, with the id shown under the label _id.
     */
    @Override
    public String toString() {
        return "BookingData(" +
                "_id=" + id +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", timeZone=" + timeZone +
                ", value=" + value +
                ", consumptionValue=" + consumptionValue +
                ", promotedProductName=" + promotedProductName +
                ", productsCount=" + productsCount +
                ')';
    }
}
