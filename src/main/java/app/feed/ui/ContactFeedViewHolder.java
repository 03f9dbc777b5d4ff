/*
 * Supplies the two text arguments that CallFeedViewHolder formats for a received-call entry. The
 * primary argument is the callable's name, linked so that a tap opens that record. The secondary
 * argument is the user name produced by FeedNames from the entry and the app resources.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.reactive.DataSourceProvider;
import app.timeline.CallEntry;
import app.timeline.CallReceivedEntry;
import com.selratia.base.util.EditableState;
import animation.listeners.FeedNames;
import mentions.MentionResolver;
import app.document.AttachableType;

public final class ContactFeedViewHolder<T extends CallReceivedEntry> extends CallFeedViewHolder {
    public ContactFeedViewHolder(View itemView, MentionResolver textProcessor, DataSourceProvider dataSourceProvider) {
        super(itemView, textProcessor, dataSourceProvider);
    }


    @Override
    public final EditableState.Argument buildPrimaryText(CallEntry feed) {
        // The cast throws ClassCastException if a CallEntry that is not a CallReceivedEntry
        // reaches this holder.
        final CallReceivedEntry callFeed = (CallReceivedEntry) feed;
        final EditableState.Argument target = new EditableState.Argument(callFeed.callableName);
        target.action = new ContactOpenAction(callFeed);
        return target;
    }

    @Override
    public final EditableState.Argument buildSecondaryText(CallEntry feed) {
        return new EditableState.Argument(FeedNames.userName((CallReceivedEntry) feed, itemView.getContext().getResources()));
    }

    /**
     * Resolves the record type from the callableType string through AttachableType and builds a
     * view URI for callableId; longValue unboxes, so a null callableId throws NullPointerException
     * on click.
     */
    public final static class ContactOpenAction implements EditableState.ClickAction {
        public final CallReceivedEntry contact;

        public ContactOpenAction(CallReceivedEntry contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(Context context) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    AttachableType.fromTypeName(contact.callableType).buildUri(contact.callableId.longValue())));
        }
    }
}
