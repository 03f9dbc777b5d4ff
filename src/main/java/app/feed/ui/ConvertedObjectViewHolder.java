/*
 * Binds a deal-created timeline entry into a one-sentence linked title. The sentence holds the
 * creator's name and the deal name, and the deal name opens that deal when tapped. bind picks one
 * of two string templates from the entry's isNew flag and fills both with the same two arguments
 * in the same order.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;

import app.database2.DispatchAdapter;
import app.timeline.DealCreatedItem;
import app.timeline.TimelineEntry;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.EditableState;
import animation.listeners.FeedNames;

public final class ConvertedObjectViewHolder extends FeedItemViewHolder {
    public ConvertedObjectViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(TimelineEntry item) {
        final DealCreatedItem feed = (DealCreatedItem) item;
        super.bind(feed);

        // isNew selects the converted-lead wording; both templates are filled the same way, so
        // only the resource text differs.
        final int title = feed.isNew ? R.string.feed_item_user_created_object_from_converted_lead : R.string.feed_item_user_created_object;

        final EditableState editableText =  DispatchAdapter.textFromResource(itemView, title);
        // Order is fixed by the templates: slot 0 is the plain creator name and slot 1 is the
        // linked deal name.
        final EditableState.Argument[] args = new EditableState.Argument[] {
                new EditableState.Argument(FeedNames.creatorName(feed, itemView.getContext().getResources())),
                createTargetArgument(feed)
        };

        setLinkText(editableText.format(args));
    }

    /**
     * Builds the deal-name argument with a click action bound to this same entry, so the link
     * opens the record the row describes.
     */
    private EditableState.Argument createTargetArgument(final DealCreatedItem feed) {
        final EditableState.Argument target = new EditableState.Argument(feed.dealName);
        target.action = new ConvertedObjectOpenAction(feed);
        return target;
    }

    /**
     * Opens the deal by passing dealId to the deal URI builder in ProviderContract and starting an
     * ACTION_VIEW intent with it.
     */
    public final static class ConvertedObjectOpenAction implements EditableState.ClickAction {
        public final DealCreatedItem item;

        public ConvertedObjectOpenAction(DealCreatedItem item) {
            this.item = item;
        }

        @Override
        public void onClick(Context context) {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    ProviderContract.BookingInsertUri.buildDealUri((item.dealId))));
        }
    }
}
