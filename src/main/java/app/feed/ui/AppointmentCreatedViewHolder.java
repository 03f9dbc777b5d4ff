/*
 * Builds the feed line for a new appointment and picks one of three string templates from the
 * creator id, the owner id and whether an RSVP status is set; the inherited bind shows the result
 * as link text.
 */
package app.feed.ui;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;

import animation.listeners.FeedNames;
import app.database2.DispatchAdapter;
import app.timeline.AppointmentItem;

public final class AppointmentCreatedViewHolder extends AppointmentViewHolder{

    public AppointmentCreatedViewHolder(View view) {
        super(view);
    }

    @Override
    public final SpannableStringBuilder buildText(AppointmentItem feed) {
        final int template;
        // When the creator and owner ids differ, the on-behalf-of template takes two names, the
        // creator's and then the user's, so it returns here rather than sharing the one-argument
        // format call at the end.
        if (feed.creatorId != feed.ownerId) {
            return DispatchAdapter
                    .textFromResource(itemView,
                            R.string.feed_item_other_user_created_appointment_on_behalf_of_current_user)
                    .format(new EditableState.Argument(FeedNames.creatorName(feed,
                                    itemView.getContext().getResources())),
                            new EditableState.Argument(FeedNames.userName(feed,
                                    itemView.getContext().getResources())));
        } else if (feed.rsvpStatus == null) {
            template = R.string.feed_item_user_created_appointment;
        } else {
            template = R.string.feed_item_user_invited_to_an_appointment;
        }

        return DispatchAdapter.textFromResource(itemView, template)
                .format(new EditableState.Argument(FeedNames.creatorName(feed,
                        itemView.getContext().getResources())));
    }
}
