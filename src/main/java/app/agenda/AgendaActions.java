/*
 * Carries out the agenda's appointment actions for one host activity and analytics sender:
 * confirming and then soft-deleting appointments, starting an email to attendees, and offering a
 * running-late message. Deletion has two steps linked by one intent key: confirmDelete puts the
 * ids under "extra_appointments_ids" in the dialog's intent, and deleteAppointments reads that
 * same key from the intent it is given. The email actions fill an AgendaMailSpec, check its
 * required fields and pass it to launchBuilder.
 */
package app.agenda;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.analytics.events.AnalyticsEvent;
import appointment.events.AppointmentEmailAttendeesEvent;
import contentops.BatchOperations2;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import app.analytics.GatheringReports;

import com.selratia.base.R;
import com.selratia.base.appointments.AgendaMailSpec;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.ConfirmationDialogFragment;

import analytics.Analytics;
import checks.Preconditions;

public final class AgendaActions {

    public final Activity activity;
    public final Analytics sender;

    public AgendaActions(Activity fragmentActivity, Analytics sender) {
        this.activity = fragmentActivity;
        this.sender = sender;
    }

    /**
     * The plural message is chosen only when more than one id is given. The ids travel in the
     * dialog's intent with request code 0, and this fragment is the dialog's target.
     */
    public static void confirmDelete(final Fragment owner, long... appointments) {
        ConfirmationDialogFragment.DialogSpecBuilder builder = new ConfirmationDialogFragment.DialogSpecBuilder();
        builder.setMessageResId(appointments.length > 1 ? R.string.appointment_delete_multi_confirm_message : R.string.appointment_delete_confirm_message);
        builder.okResId = R.string.delete;
        ConfirmationDialogFragment.ConfirmationDialogFactory
                .newInstanceForTargetFragment(builder.build(), owner, 0, new Intent().putExtra("extra_appointments_ids", appointments))
                .show(owner.getFragmentManager(), "ConfirmationDialogFragment");
    }

    public final void deleteAppointments(Intent data) {
        GatheringReports.describeActivity(activity, AnalyticsEvent.Action.Delete);
        // The intent must carry the id array under this key, since the loop below reads it
        // directly.
        final long[] ids = data.getLongArrayExtra("extra_appointments_ids");
        final BatchOperations2 batch = new BatchOperations2();
        final long[] longs = ids;
        // Each appointment is marked deleted by setting deleted_flag to 1 through an update, not
        // by removing its row. All updates are collected first and then applied in one execute
        // call.
        for (long id : longs) {
            Uri uri = ProviderContract.Appointments.buildUri(id);
            ContentUpdate op = new ContentUpdate(uri);
            Integer deleted = 1;
            ContentValuesHelper.put(op.values, deleted, "deleted_flag");
            batch.add(op);
        }

        batch.execute(activity.getContentResolver());
    }

    public final void emailAttendees(long appointmentId) {
        sender.track(AppointmentEmailAttendeesEvent.EMAIL_ATTENDEES);
        AgendaMailSpec spec = new AgendaMailSpec();
        spec.mStartComposer = true;
        spec.mAppointmentId = appointmentId;
        spec.mSubjectResId = R.string.appointment_attendees_email_subject;
        spec.mBodyResId = R.string.appointment_attendees_email_body;
        spec.mMoveCursorToLine = 3;
        // Because mStartComposer was set to true just above, this check passes even though no
        // toast message is given.
        Preconditions.checkArgument("Toast message must be specified if startComposer is false",
                spec.mStartComposer || !spec.mStartComposer && spec.mToastMessageResId != null);
        Preconditions.checkNotNull(spec.mAppointmentId, "Appointment id is mandatory");
        Preconditions.checkNotNull(spec.mSubjectResId, "Subject is mandatory");
        Preconditions.checkNotNull(spec.mBodyResId, "Body is mandatory");
        spec.launchBuilder(activity);
    }

    /**
     * Each dialog row is a label from running_late_items. The listener gets the whole array, so
     * the tapped index picks the label that goes into the email.
     */
    public final void showRunningLateDialog(long appointmentId) {
        String[] items = activity.getResources().getStringArray(R.array.running_late_items);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_running_late_title);
        builder.setItems(items, new RunningLateClickListener(this, appointmentId, items));
        builder.show();
    }
}
