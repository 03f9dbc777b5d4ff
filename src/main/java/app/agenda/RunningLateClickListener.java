/*
 * Handles a pick in the running-late dialog. It records the event with the host activity, then
 * builds an AgendaMailSpec for the appointment, adds the picked label to the body, and launches
 * it. Unlike the attendee email, it keeps mStartComposer as constructed and supplies a toast
 * message, which the first check needs when the composer is not started.
 */
package app.agenda;

import android.app.Activity;
import android.content.DialogInterface;

import com.selratia.base.R;
import com.selratia.base.appointments.AgendaMailSpec;

import appointment.events.AppointmentRunningLateEvent;
import checks.Preconditions;

public final class RunningLateClickListener implements DialogInterface.OnClickListener {

    public final AgendaActions actions;
    public final long appointmentId;
    public final String[] itemLabels;

    public RunningLateClickListener(AgendaActions actions, long appointmentId, String[] itemLabels) {
        this.actions = actions;
        this.appointmentId = appointmentId;
        this.itemLabels = itemLabels;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        Activity activity = actions.activity;
        actions.sender.dispatch(AppointmentRunningLateEvent.RUNNING_LATE, activity);
        AgendaMailSpec spec = new AgendaMailSpec();
        spec.mToastMessageResId = R.string.running_late_message_sent_toast;
        spec.mAppointmentId = appointmentId;
        spec.mSubjectResId = R.string.running_late_email_subject;
        spec.mBodyResId = R.string.running_late_email_body;
        // index is the tapped row, so it falls within itemLabels, the same array the dialog rows
        // were built from.
        spec.mBodyExtraArgs = new String[]{itemLabels[index]};
        Preconditions.checkArgument("Toast message must be specified if startComposer is false",
                spec.mStartComposer || !spec.mStartComposer && spec.mToastMessageResId != null);
        Preconditions.checkNotNull(spec.mAppointmentId, "Appointment id is mandatory");
        Preconditions.checkNotNull(spec.mSubjectResId, "Subject is mandatory");
        Preconditions.checkNotNull(spec.mBodyResId, "Body is mandatory");
        spec.launchBuilder(activity);
    }
}
