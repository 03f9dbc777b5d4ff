/*
 * Immutable pair of a booking id and title with value semantics, so two instances naming the same
 * booking and title compare and hash alike.
 */
package app.products.edit;

import kotlin.jvm.internal.Intrinsics;

public final class BookingInfo {
    public final long bookingId;

    public final String bookingTitle;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingInfo)) {
            return false;
        }
        BookingInfo bookingInfo = (BookingInfo) obj;
        if (this.bookingId != bookingInfo.bookingId)
            return false;
        // The title is compared null-aware through areEqual.
        return Intrinsics.areEqual(this.bookingTitle, bookingInfo.bookingTitle);
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the id's hash plus the title's hash, built from the same two fields
        // that equals compares.
        return this.bookingTitle.hashCode() + (Long.hashCode(this.bookingId) * 31);
    }

    public BookingInfo(long bookingId, String bookingTitle) {
        this.bookingId = bookingId;
        this.bookingTitle = bookingTitle;
    }

    @Override
    public final String toString() {
        return "BookingInfo(bookingId=" + this.bookingId + ", bookingTitle=" + this.bookingTitle + ')';
    }
}
