package appointments;

import android.app.Activity;
import android.os.Bundle;

import appointment.events.AppointmentDraft;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.model.ComplexAppointment;

/**
 * Saves an edited appointment through the provider's "action_persist_appointment" call, which
 * writes the changes between the two versions in one transaction, and hands back the local id
 * of the saved appointment.
 */
public final class AppointmentPersister implements OwnerMatcher {
    public final AppointmentDraft draft;
    public final Activity activity;

    public AppointmentPersister(AppointmentDraft draft, Activity activity) {
        this.draft = draft;
        this.activity = activity;
    }

    @Override
    public Long matchOwner(ComplexAppointment previous, ComplexAppointment updated) {
        Bundle extras = new Bundle();
        extras.putParcelable("initial_appointment", previous);
        extras.putParcelable("current_appointment", updated);
        Bundle result = activity.getContentResolver().call(ProviderContract.BASE_URI, "action_persist_appointment", null, extras);
        return result != null && result.containsKey("persisted_appointment_id") ? result.getLong("persisted_appointment_id") : null;
    }
}
