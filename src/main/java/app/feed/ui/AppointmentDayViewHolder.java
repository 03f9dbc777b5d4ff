/*
 * Abstract base for appointment rows that show a day-of-month badge and a sentence built by a
 * subclass, with no title or time range. bind casts the entry to an appointment, runs the shared
 * feed binding and then asks the subclass for the text. OpenAppointmentAction is the click action
 * that subclasses attach to the appointment name.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.EditableState;

import app.timeline.AppointmentItem;
import app.timeline.TimelineEntry;

public abstract class AppointmentDayViewHolder extends FeedItemViewHolder {
    public final TextView dayNumberView;

    public AppointmentDayViewHolder(View view) {
        super(view);
        this.dayNumberView = (TextView) view.findViewById(R.id.appointment_icon_day_number);
    }

    public abstract SpannableStringBuilder buildText(AppointmentItem feed);

    public static final class OpenAppointmentAction implements EditableState.ClickAction {

        public final AppointmentItem appointment;

        public OpenAppointmentAction(AppointmentItem appointment) {
            this.appointment = appointment;
        }

        @Override
        public void onClick(Context context) {
            final Uri uri = ProviderContract.AppointmentUris.buildUri(appointment.rowId);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @Override
    public final void bind(TimelineEntry entry) {
        // The cast throws ClassCastException if the adapter passes anything but an
        // AppointmentItem.
        final AppointmentItem feed = (AppointmentItem) entry;
        super.bind(feed);

        setLinkText(buildText(feed));

        // The badge comes from the start date, so an appointment starting on the 7th shows "7".
        String day = String.valueOf(feed.startAt.getDayOfMonth());
        dayNumberView.setText(day);
    }
}
