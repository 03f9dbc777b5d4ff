/*
 * Immutable holder of a booking id and four strings, two required and two that may be null.
 * equals, hashCode and toString cover the same five fields, so two instances are equal only when
 * the id and every string match exactly.
 */
package bookings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class BookingViewData {

    public final long id;

    @NonNull
    public final String dateRange;

    @NonNull
    public final String value;

    @Nullable
    public final String consumption;

    @Nullable
    public final String products;

    /**
     * Keeps the strings as given; equals and hashCode dereference dateRange and value directly, so
     * those two must not be null.
     */
    public BookingViewData(
            final long id,
            @NonNull final String dateRange,
            @NonNull final String value,
            @Nullable final String consumption,
            @Nullable final String products) {
        this.id = id;
        this.dateRange = dateRange;
        this.value = value;
        this.consumption = consumption;
        this.products = products;
    }

    /**
     * The nullable strings go through Objects.equals, so two nulls match while a null and a
     * present string never do.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BookingViewData)) {
            return false;
        }

        final BookingViewData that = (BookingViewData) o;

        if (id != that.id) {
            return false;
        }

        if (!dateRange.equals(that.dateRange)) {
            return false;
        }

        if (!value.equals(that.value)) {
            return false;
        }

        if (!Objects.equals(consumption, that.consumption)) {
            return false;
        }

        return Objects.equals(products, that.products);
    }

    @Override
    public int hashCode() {
        // Follows the 31-based scheme used by the other records here; a null consumption or
        // products contributes 0 at its step, so the hash is defined for every allowed state.
        int result = Long.hashCode(id);
        result = 31 * result + dateRange.hashCode();
        result = 31 * result + value.hashCode();
        result = 31 * result + (consumption != null
                ? consumption.hashCode()
                : 0);
        result = 31 * result + (products != null
                ? products.hashCode()
                : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BookingViewData(" +
                "_id=" + id +
                ", dateRange=" + dateRange +
                ", value=" + value +
                ", consumption=" + consumption +
                ", products=" + products +
                ')';
    }
}
