/*
 * Builds the sentence for another user's appointment. It picks a template from the creator and
 * owner ids and the RSVP status, and adds the appointment name as a link that opens the
 * appointment. The day badge and bind come from AppointmentDayViewHolder.
 */
package app.feed.ui;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;

import animation.listeners.FeedNames;
import app.database2.DispatchAdapter;
import app.timeline.AppointmentItem;

public final class OtherUserAppointmentViewHolder extends AppointmentDayViewHolder {

    public OtherUserAppointmentViewHolder(View view) {
        super(view);
    }

    @Override
    public final SpannableStringBuilder buildText(AppointmentItem feed) {
        final EditableState description;
        // Differing creator and owner ids use the on-behalf-of template with three arguments: the
        // creator's name, the linked appointment, and the user's name.
        if (feed.creatorId != feed.ownerId) {
            description = DispatchAdapter
                    .textFromResource(
                            itemView,
                            R.string.feed_item_other_user_created_appointment_on_behalf_of_other_user);
            EditableState.Argument appointment = new EditableState.Argument(feed.name);
            appointment.action = new OpenAppointmentAction(feed);
            return description
                    .format(new EditableState.Argument(FeedNames.creatorName(feed, itemView.getContext().getResources())),
                            appointment,
                            new EditableState.Argument(FeedNames.userName(feed, itemView.getContext().getResources())));
        } else {
            final int template;
            // With no RSVP status the item reads as created, and with one it reads as invited;
            // both templates take the creator's name and then the linked appointment.
            if (feed.rsvpStatus == null) {
                template = R.string.feed_item_other_user_created_appointment;
            } else {
                template = R.string.feed_item_other_user_invited_to_an_appointment;
            }
            description = DispatchAdapter.textFromResource(itemView, template);
            // A new linked argument is built on each call, so each bound row's link refers to the
            // item passed in.
            EditableState.Argument appointment = new EditableState.Argument(feed.name);
            appointment.action = new OpenAppointmentAction(feed);
            return description
                    .format(new EditableState.Argument(
                            FeedNames.creatorName(feed, itemView.getContext().getResources())), appointment);
        }
    }
}
