/*
 * Binds a text-message feed row: a sentence with the linked entity name and the user's name, then
 * the message body, preceded by an unread dot when the item is not marked relevant.
 * OpenMessageAction opens the item's own URI when tapped.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;
import com.selratia.base.util.SpannableBuilder;

import animation.listeners.FeedNames;
import app.database2.DispatchAdapter;
import app.timeline.TimelineEntry;
import app.timeline.UserActivityItem;

public final class SmsFeedViewHolder extends FeedItemViewHolder {

    public final TextView bodyView;

    public SmsFeedViewHolder(View view) {
        super(view);
        this.bodyView = (TextView) view.findViewById(R.id.body);
        // The SMS icon is set once in the constructor rather than in bind, so it stays in place
        // across rebinds.
        setIconResource(R.drawable.ic_material_sms_inverse);
    }

    @Override
    public final void bind(TimelineEntry entry) {

        final UserActivityItem feed = (UserActivityItem) entry;
        super.bind(feed);

        final Resources res = itemView.getContext().getResources();

        EditableState action = DispatchAdapter.textFromResource(itemView, R.string.feed_item_message);

        EditableState.Argument object = new EditableState.Argument(feed.entityName);
        object.action = new OpenMessageAction(feed);

        // The linked entity name is the first format argument and the user's name the second.
        setLinkText(action.format( object, new EditableState.Argument(FeedNames.userName(feed, res))));

        final SpannableBuilder builder = new SpannableBuilder(itemView.getContext());

        // Items whose isRelevant flag is false get the unread dot ahead of the body text.
        if( !feed.isRelevant) {
            builder.addIcon(R.drawable.unread_circle, 12).alignment = 1;
        }

        builder.addText(feed.body);

        // BufferType.SPANNABLE stores the built text as a Spannable in the view.
        bodyView.setText(builder.build(), TextView.BufferType.SPANNABLE);
    }

    public static final class OpenMessageAction implements EditableState.ClickAction {

        public final UserActivityItem feed;

        public OpenMessageAction(UserActivityItem item) {
            this.feed = item;
        }

        @Override
        public void onClick(Context context) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, feed.getUri()));
        }
    }
}
