/*
 * Immutable parameter carrying the id of the booking to show in the details model, with equality
 * and hash decided by that id alone.
 */
package app.bookings.model;

public final class BookingDetailsModelParams {

    public final long bookingId;

    public BookingDetailsModelParams(long bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingDetailsModelParams)) {
            return false;
        }
        final BookingDetailsModelParams o = (BookingDetailsModelParams) other;
        return bookingId == o.bookingId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32-bit halves, so ids 1 and 4294967296 both hash to
        // 1; equals still tells them apart.
        return Long.hashCode(bookingId);
    }

    @Override
    public String toString() {
        return new StringBuilder("BookingDetailsModelParams(").append("bookingId=").append(bookingId).append(')').toString();
    }
}
