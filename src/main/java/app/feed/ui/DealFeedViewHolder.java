/*
 * Supplies the two text arguments that CallFeedViewHolder formats for an outgoing-call entry. The
 * roles are swapped from the received-call holder: the primary argument is the plain user name,
 * and the secondary argument is the callable's name, linked to open that record.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.reactive.DataSourceProvider;
import app.timeline.CallEntry;
import app.timeline.CallMadeEntry;
import com.selratia.base.util.EditableState;
import animation.listeners.FeedNames;
import mentions.MentionResolver;
import app.document.AttachableType;

public final class DealFeedViewHolder<T extends CallMadeEntry> extends CallFeedViewHolder {
    public DealFeedViewHolder(View itemView, MentionResolver textProcessor, DataSourceProvider dataSourceProvider) {
        super(itemView, textProcessor, dataSourceProvider);
    }

    @Override
    public final EditableState.Argument buildPrimaryText(CallEntry feed) {
        // The cast throws ClassCastException if a CallEntry that is not a CallMadeEntry reaches
        // this holder.
        return new EditableState.Argument(FeedNames.userName((CallMadeEntry) feed, itemView.getContext().getResources()));
    }

    @Override
    public final EditableState.Argument buildSecondaryText(CallEntry feed) {
        final CallMadeEntry callFeed = (CallMadeEntry) feed;
        final EditableState.Argument target = new EditableState.Argument(callFeed.callableName);
        target.action = new DealOpenAction(callFeed);
        return target;
    }

    /**
     * Resolves the record type from callableType through AttachableType and views callableId; a
     * null callableId throws NullPointerException when unboxed on click.
     */
    public final static class DealOpenAction implements EditableState.ClickAction {
        public final CallMadeEntry deal;

        public DealOpenAction(CallMadeEntry deal) {
            this.deal = deal;
        }

        @Override
        public void onClick(Context context) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    AttachableType.fromTypeName(deal.callableType).buildUri(deal.callableId.longValue())));
        }
    }
}
