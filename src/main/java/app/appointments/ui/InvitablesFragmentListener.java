/*
 * Declares one callback that receives an AppointmentInvitablesFragment instance.
 */
package app.appointments.ui;

public interface InvitablesFragmentListener
{
    void onInvitablesFragmentAttached(AppointmentInvitablesFragment appointmentInvitablesFragment);
}
