/*
 * Immutable pair of a deal id and an action, with equals, hashCode and toString over both fields.
 */
package bookings;

import androidx.annotation.NonNull;

public final class BookingsListScreenParams {

    public final long dealId;

    @NonNull
    public final BookingAction action;

    public BookingsListScreenParams(final long dealId, @NonNull final BookingAction action) {
        this.dealId = dealId;
        this.action = action;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BookingsListScreenParams)) {
            return false;
        }

        final BookingsListScreenParams that = (BookingsListScreenParams) o;

        if (dealId != that.dealId) {
            return false;
        }

        // The action is compared by reference with ==, so equality holds only when both sides hold
        // the very same action instance.
        return action == that.action;
    }

    @Override
    public int hashCode() {
        // For example, dealId 5 gives Long.hashCode(5) = 5, so the result is 155 plus the action's
        // hash.
        int result = Long.hashCode(dealId);
        result = 31 * result + action.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookingsListScreenParams(" +
                "dealId=" + dealId +
                ", action=" + action +
                ')';
    }
}
