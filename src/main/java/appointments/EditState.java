package appointments;

import com.selratia.base.ui.appointments.model.ComplexAppointment;

/**
 * State of the edit screen's time-slot section (the calendar preview that picks a slot and with
 * it the owner): hidden while reassigning is not available, shown with the slot hint for all-day
 * appointments, which have no time slot, and enabled otherwise.
 */
public enum EditState {
    HIDDEN,
    DISABLED,
    ENABLED;

    public static EditState stateOf(ComplexAppointment appointment) {
        if (!appointment.isReassignFeatureAvailable()) {
            return HIDDEN;
        }
        return appointment.isAllDay() ? DISABLED : ENABLED;
    }
}
