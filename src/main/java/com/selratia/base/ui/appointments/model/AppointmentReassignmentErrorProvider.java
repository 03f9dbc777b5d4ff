/*
 * Contract for delivering an AppointmentReassignmentError, or null, to a TelephonyTask callback.
 */
package com.selratia.base.ui.appointments.model;

import com.selratia.base.telephony.TelephonyTask;

public interface AppointmentReassignmentErrorProvider {
    void execute(TelephonyTask callback);
}
