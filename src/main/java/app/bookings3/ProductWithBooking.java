/*
 * An immutable row model pairing a product name with the id of its booking. MicroOrm maps it from
 * the name and booking_id columns. Equality and hashing use both fields.
 */
package app.bookings3;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;

public final class ProductWithBooking {
    @Column("name")
    private final String name;
    @Column("booking_id")
    private final long bookingId;

    public ProductWithBooking(String name, long bookingId) {
        // A null name is rejected, so hashCode and equals never have to handle a null name.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.bookingId = bookingId;
    }

    public final long getBookingId() {
        return this.bookingId;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductWithBooking)) {
            return false;
        }
        ProductWithBooking productWithBooking = (ProductWithBooking) obj;
        return Intrinsics.areEqual(this.name, productWithBooking.name) && this.bookingId == productWithBooking.bookingId;
    }

    @Override
    public final int hashCode() {
        // The hash is bookingId's hash plus 31 times the name's hash. For name "a" (hash 97) and
        // bookingId 5 this gives 5 + 97 * 31 = 3012. Objects that are equal under equals always
        // get equal hashes.
        return Long.hashCode(this.bookingId) + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Builders.appendLongAndChar(new StringBuilder("ProductWithBooking(name=").append(this.name).append(", bookingId="), this.bookingId, ')');
    }
}
