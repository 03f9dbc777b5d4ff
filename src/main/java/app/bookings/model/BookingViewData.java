/*
 * Immutable display form of a booking: its local id plus already-formatted strings for the date
 * range, value and consumption, with equality over all four fields.
 */
package app.bookings.model;

import java.util.Objects;

public final class BookingViewData {

    public final long bookingLocalId;
    public final String dateRange;
    public final String value;
    /**
     * May be null; equals and hashCode both handle a null consumption.
     */
    public final String consumption;

    public BookingViewData(long _id, String dateRange, String value, String consumption) {
        this.bookingLocalId = _id;
        this.dateRange = dateRange;
        this.value = value;
        this.consumption = consumption;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingViewData)) {
            return false;
        }
        final BookingViewData o = (BookingViewData) other;
        return bookingLocalId == o.bookingLocalId &&
                Objects.equals(dateRange, o.dateRange) &&
                Objects.equals(value, o.value) &&
                Objects.equals(consumption, o.consumption);
    }

    @Override
    public int hashCode() {
        int h = Long.hashCode(bookingLocalId);

        // dateRange and value are hashed without a null check, so both must be non-null before an
        // instance is hashed; consumption contributes 0 when null.
        h = h * 31 + dateRange.hashCode();
        h = h * 31 + value.hashCode();
        h = h * 31 + (consumption == null ? 0 : consumption.hashCode());

        return h;
    }

    @Override
    public String toString() {
        // Produces BookingViewData(_id=..., dateRange=..., value=..., consumption=...), with the
        // text null printed for any null field.
        return new StringBuilder("BookingViewData(")
                .append("_id=")
                .append(bookingLocalId)
                .append(", dateRange=")
                .append(dateRange)
                .append(", value=")
                .append(value)
                .append(", consumption=")
                .append(consumption)
                .append(')')
                .toString();
    }
}
