/*
 * Renders completed-task entries. The struck-through body style and the task icon are set once in
 * the constructor. bind chooses a plain template when the entry has no id, or a template with a
 * clickable object that opens the entry's URI, and shows the task content as the body.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import animation.listeners.FeedNames;
import app.database2.DispatchAdapter;
import app.timeline.ContentEntry;
import app.timeline.TimelineEntry;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;

public final class TaskFeedViewHolder extends FeedItemViewHolder {

    public final TextView bodyText;

    public TaskFeedViewHolder(View itemView) {
        super(itemView);
        this.bodyText = itemView.findViewById(R.id.body);
        // The strike-through flag is OR-ed into the existing paint flags, so other flags are kept.
        bodyText.setPaintFlags(bodyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setIconResource(R.drawable.ic_material_tasks_inverse);
    }

    @Override
    public final void bind(final TimelineEntry entry) {
        final ContentEntry item = (ContentEntry) entry;
        super.bind(item);
        SpannableStringBuilder linkText;
        // Without an id there is nothing to open, so the title names only the user; with an id,
        // the content becomes a link.
        if (item.getId() == null) {
            linkText = DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_completed_task)
                    .format(new EditableState.Argument(FeedNames.userName(item,
                            itemView.getContext().getResources())));
        } else {
            final EditableState format =
                    DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_completed_task_for_object);
            final EditableState.Argument userArgument =
                    new EditableState.Argument(FeedNames.userName(item, itemView.getContext().getResources()));
            final EditableState.Argument objectArgument = new EditableState.Argument(item.getContent());
            // Clicking the object opens the entry's URI through TaskLinkAction.
            objectArgument.action = new TaskLinkAction(item);
            linkText = format.format(userArgument, objectArgument);
        }
        setLinkText(linkText);
        // The body reads the content field directly, while the link text above uses getContent.
        bodyText.setText(item.content);
    }

    /**
     * Click action that opens the task entry's URI with a VIEW intent.
     */
    public static final class TaskLinkAction implements EditableState.ClickAction {

        public final ContentEntry entry;

        public TaskLinkAction(final ContentEntry contentEntry) {
            this.entry = contentEntry;
        }

        @Override
        public final void onClick(final Context context) {
            context.startActivity(new Intent("android.intent.action.VIEW", entry.getUri()));
        }
    }
}
