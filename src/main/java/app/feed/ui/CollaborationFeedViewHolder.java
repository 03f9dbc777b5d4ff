/*
 * Renders collaboration start and finish entries. bind picks a template by the entry's action and
 * fills it with the user's name and a clickable object name. Clicking the name opens the target's
 * URI with a VIEW intent.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import animation.listeners.FeedNames;
import app.timeline.ActivityTarget;
import app.timeline.TimelineEntry;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.EditableState;

public final class CollaborationFeedViewHolder<T extends TimelineEntry & ActivityTarget> extends FeedItemViewHolder<T> {

    public CollaborationFeedViewHolder(final View view) {
        super(view);
    }

    @Override
    public final void bind(final T t1) {
        super.bind(t1);
        final Context context = itemView.getContext();
        final ProviderContract.ParticipantAction action = ((ActivityTarget) t1).getAction();
        EditableState format;
        // Only START and FINISH have text; any other action throws IllegalArgumentException during
        // bind, and a null action throws NullPointerException from the switch.
        switch (action) {
            case START:
                format = EditableState.get(context.getString(R.string.feed_item_user_started_collaborating_on_object));
                break;
            case FINISH:
                format = EditableState.get(context.getString(R.string.feed_item_user_finished_collaborating_on_object));
                break;
            default:
                throw new IllegalArgumentException("there is no feed text defined for: " + action);
        }
        final EditableState.Argument userArgument =
                new EditableState.Argument(FeedNames.userName(t1, itemView.getContext().getResources()));
        final EditableState.Argument nameArgument = new EditableState.Argument(((ActivityTarget) t1).getName());
        // Only the object name is clickable; the user name is plain text.
        nameArgument.action = new CollaborationLinkAction((ActivityTarget) t1);
        setLinkText(format.format(userArgument, nameArgument));
    }

    /**
     * Click action that opens the collaboration target's URI.
     */
    public static final class CollaborationLinkAction implements EditableState.ClickAction {

        public final ActivityTarget target;

        public CollaborationLinkAction(final ActivityTarget activityTarget) {
            this.target = activityTarget;
        }

        @Override
        public final void onClick(final Context context) {
            context.startActivity(new Intent("android.intent.action.VIEW", target.getUri()));
        }
    }
}
