/*
 * Declares a callback that receives the AppointmentInvitablesPickActivity once invitables have
 * been picked.
 */
package app.hilt;

import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPickActivity;

public interface AppointmentInvitablesPickCallback {
    void onInvitablesPicked(AppointmentInvitablesPickActivity activity);
}
