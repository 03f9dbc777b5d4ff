/*
 * Builds the "attended appointment" sentence for another user: that user's name followed by the
 * appointment name, which OpenAppointmentAction links so that a tap opens the appointment.
 */
package app.feed.ui;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;

import animation.listeners.FeedNames;
import app.database2.DispatchAdapter;
import app.timeline.AppointmentItem;

public final class OtherUserAttendedViewHolder extends AppointmentDayViewHolder {

    public OtherUserAttendedViewHolder(View view) {
        super(view);
    }

    @Override
    public final SpannableStringBuilder buildText(AppointmentItem feed) {
        // The action holds the whole item and reads its rowId only when tapped.
        EditableState.Argument appointment = new EditableState.Argument(feed.name);
        appointment.action = new OpenAppointmentAction(feed);
        return DispatchAdapter.textFromResource(itemView, R.string.feed_item_other_user_attended_appointment)
                .format(new EditableState.Argument(FeedNames.userName(feed, itemView.getContext().getResources())),
                        appointment);
    }
}
