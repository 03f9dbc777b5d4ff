/*
 * Renders a "user moved lead to status" line: the user's name, the lead header linked to open the
 * lead, and the entry's name. The class is generic over LeadStatusEntry, so subclasses can bind
 * more specific status entries and extend bind after calling super.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.EditableState;

import animation.listeners.FeedNames;
import app.database2.DispatchAdapter;
import app.timeline.LeadStatusEntry;

public class StatusChangedViewHolder<T extends LeadStatusEntry> extends FeedItemViewHolder<T> {

    public static final class OpenLeadAction implements EditableState.ClickAction {

        public final LeadStatusEntry feed;

        public OpenLeadAction(LeadStatusEntry feed) {
            this.feed = feed;
        }

        @Override
        public void onClick(Context context) {
            // Opens the lead by its local id (_id), not by the feed entry's own id.
            context.startActivity(new Intent(Intent.ACTION_VIEW, ProviderContract.LeadUris.buildUri(feed.id)));
        }
    }

    public StatusChangedViewHolder(View view) {
        super(view);
        // The status-change icon is set once at construction, and subclasses inherit it.
        setIconResource(R.drawable.ic_material_status_change_inverse);
    }

    @Override
    public void bind(T feed) {
        super.bind(feed);

        EditableState action;
        action = DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_moved_lead_to_status );

        EditableState.Argument user = new EditableState.Argument( FeedNames.userName( feed, itemView.getContext().getResources() ));
        EditableState.Argument lead = new EditableState.Argument( feed.header );
        // The action holds the whole entry; the lead URI is built only when the link is tapped.
        lead.action = new OpenLeadAction(feed);

        // The arguments are the user, then the linked lead header, then the entry's name as plain,
        // unlinked text.
        setLinkText( action.format(
                user,
                lead,
                new EditableState.Argument( feed.name )));
    }
}
