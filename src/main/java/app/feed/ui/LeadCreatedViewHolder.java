/*
 * Renders a "user created object" line for a lead: the owner's name followed by the lead's name,
 * which opens the lead through OpenObjectAction when tapped.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.EditableState;

import app.database2.DispatchAdapter;
import app.timeline.LeadCreatedEntry;
import app.timeline.TimelineEntry;

public final class LeadCreatedViewHolder extends FeedItemViewHolder {

    public static final class OpenObjectAction implements EditableState.ClickAction {

        public final LeadCreatedEntry feed;

        public OpenObjectAction(LeadCreatedEntry entry) {
            this.feed = entry;
        }

        @Override
        public void onClick(Context context) {
            // Builds the lead URI from the entry's localId and starts a view intent on the context
            // passed in at tap time.
            context.startActivity(new Intent(Intent.ACTION_VIEW, ProviderContract.LeadUris.buildUri(feed.localId)));
        }
    }

    public LeadCreatedViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(TimelineEntry entry) {
        final LeadCreatedEntry feed = (LeadCreatedEntry) entry;
        super.bind(feed);

        EditableState action;
        action = DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_created_object );

        EditableState.Argument owner = new EditableState.Argument( feed.ownerName );
        // The name is converted with toString, so an entry with a null name throws
        // NullPointerException here.
        EditableState.Argument object = new EditableState.Argument( feed.name.toString() );
        object.action = new OpenObjectAction(feed);

        // The owner's name is the first argument and the linked lead name the second.
        setLinkText( action.format(
                owner,
                object)
        );
    }
}
