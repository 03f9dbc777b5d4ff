/*
 * Renders the feed line for an appointment the user attended by putting the user's display name
 * into a string resource; AppointmentViewHolder.bind calls buildText and sets the result as link
 * text.
 */
package app.feed.ui;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;

import animation.listeners.FeedNames;
import app.database2.DispatchAdapter;
import app.timeline.AppointmentItem;

public final class AppointmentAttendedViewHolder extends AppointmentViewHolder{

    public AppointmentAttendedViewHolder(View view) {
        super(view);
    }

    @Override
    public final SpannableStringBuilder buildText(AppointmentItem feed) {
        return DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_attended_appointment)
                .format(new EditableState.Argument(FeedNames.userName(feed, itemView.getContext().getResources())));
    }
}
