/*
 * Declares a callback that receives the AppointmentContextablesPickActivity once contextables have
 * been picked.
 */
package app.hilt;

import com.selratia.base.ui.appointments.pickers.AppointmentContextablesPickActivity;

public interface AppointmentContextablesPickCallback {
    void onContextablesPicked(AppointmentContextablesPickActivity activity);
}
