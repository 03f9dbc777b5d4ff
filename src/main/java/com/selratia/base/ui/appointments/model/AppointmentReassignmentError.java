/*
 * Immutable value object pairing an owner id with a map of related item ids considered invalid for
 * that owner, with value-based equality. Equality and hashing compare map contents and need
 * invalidRelatedItemIds to be non-null.
 */
package com.selratia.base.ui.appointments.model;

import java.util.LinkedHashMap;

public final class AppointmentReassignmentError {
    public final long ownerId;
    public final LinkedHashMap invalidRelatedItemIds;

    public AppointmentReassignmentError(long ownerId, LinkedHashMap invalidRelatedItemIds) {
        this.ownerId = ownerId;
        this.invalidRelatedItemIds = invalidRelatedItemIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppointmentReassignmentError)) {
            return false;
        }
        AppointmentReassignmentError appointmentReassignmentError = (AppointmentReassignmentError) obj;
        if (this.ownerId != appointmentReassignmentError.ownerId) {
            return false;
        }
        if (!this.invalidRelatedItemIds.equals(appointmentReassignmentError.invalidRelatedItemIds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields. For ownerId 2 and an empty map the result is 0 + 2 * 31 = 62.
        return this.invalidRelatedItemIds.hashCode() + (Long.hashCode(this.ownerId) * 31);
    }

    @Override
    public final String toString() {
        return "AppointmentReassignmentError(ownerId=" + this.ownerId + ", invalidRelatedItemIds=" + this.invalidRelatedItemIds + ')';
    }
}
