/*
 * Renders message entries. The SMS icon is set once in the constructor. bind fills the template
 * with the sender's name and a clickable entity name that opens the entity's URI, and shows the
 * message body below.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import animation.listeners.FeedNames;
import app.database2.DispatchAdapter;
import app.timeline.EntityItem;
import app.timeline.TimelineEntry;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;

public final class MessageFeedViewHolder extends FeedItemViewHolder {

    public final TextView bodyText;

    public MessageFeedViewHolder(View itemView) {
        super(itemView);
        this.bodyText = (TextView) itemView.findViewById(R.id.body);
        // Every message row uses the same icon, so it is set once here rather than on each bind.
        setIconResource(R.drawable.ic_material_sms_inverse);
    }

    @Override
    public final void bind(TimelineEntry entry) {
        // Passing an entry that is not an EntityItem throws ClassCastException.
        EntityItem entityItem = (EntityItem) entry;
        super.bind(entityItem);
        EditableState format = DispatchAdapter.textFromResource(itemView, R.string.feed_item_message);
        EditableState.Argument userArgument =
                new EditableState.Argument(FeedNames.userName(entityItem, itemView.getContext().getResources()));
        EditableState.Argument nameArgument = new EditableState.Argument(entityItem.entityName);
        // Only the entity name opens something; the user name stays plain.
        nameArgument.action = new MessageLinkAction(entityItem);
        setLinkText(format.format(userArgument, nameArgument));
        bodyText.setText(entityItem.body);
    }

    /**
     * Click action that opens the message's entity URI with a VIEW intent.
     */
    public static final class MessageLinkAction implements EditableState.ClickAction {

        public final EntityItem entityItem;

        public MessageLinkAction(final EntityItem entityItem) {
            this.entityItem = entityItem;
        }

        @Override
        public final void onClick(final Context context) {
            context.startActivity(new Intent("android.intent.action.VIEW", entityItem.getUri()));
        }
    }
}
