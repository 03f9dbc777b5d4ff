/*
 * Immutable pair of flags for whether a booking may be deleted and edited, compared and hashed by
 * value so instances with the same flags are interchangeable.
 */
package app.bookings.model;

public final class BookingActionsPermissions {

    public final boolean canDelete;
    public final boolean canEdit;

    public BookingActionsPermissions(boolean canDelete, boolean canEdit) {
        this.canDelete = canDelete;
        this.canEdit = canEdit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingActionsPermissions)) {
            return false;
        }
        final BookingActionsPermissions o = (BookingActionsPermissions) other;
        return (canDelete == o.canDelete) && (canEdit == o.canEdit);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so canDelete=true,
        // canEdit=false hashes to 1231*31+1237 = 39398, while the swapped pair gives 39578.
        return Boolean.hashCode(canDelete) * 31 + Boolean.hashCode(canEdit);
    }

    @Override
    public String toString() {
        return new StringBuilder("BookingActionsPermissions(").append("canDelete=").append(canDelete).append(", canEdit=").append(canEdit).append(')').toString();
    }
}
