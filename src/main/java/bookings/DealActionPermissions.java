/*
 * Immutable holder of one boolean, canEdit. equals and hashCode depend only on that flag, so
 * instances with the same flag are interchangeable; Boolean.hashCode gives 1231 for true and 1237
 * for false.
 */
package bookings;

public final class DealActionPermissions {

    public final boolean canEdit;

    public DealActionPermissions(final boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DealActionPermissions)) {
            return false;
        }

        final DealActionPermissions that = (DealActionPermissions) o;

        return canEdit == that.canEdit;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(canEdit);
    }

    @Override
    public String toString() {
        return "DealActionPermissions(" +
                "canEdit=" + canEdit +
                ')';
    }
}
