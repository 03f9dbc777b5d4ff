package app.feed.ui;

import android.content.Context;
import android.view.View;

import app.database2.DispatchAdapter;
import app.timeline.ContactCreatedEntry;
import app.timeline.TimelineEntry;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.EditableState;
import animation.listeners.FeedNames;

/**
 * Row for a created contact; the title and icon switch on isPrimary and isVerified.
 */
public final class ObjectCreatedViewHolder extends FeedItemViewHolder {
    public ObjectCreatedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(TimelineEntry item) {
        final ContactCreatedEntry feed = (ContactCreatedEntry) item;
        super.bind(feed);

        // A primary entry uses the converted-from-lead wording; otherwise the plain created
        // wording is used.
        final int title = feed.isPrimary ? R.string.feed_item_user_created_object_from_converted_lead : R.string.feed_item_user_created_object;

        final EditableState editableText =  DispatchAdapter.textFromResource(itemView, title);
        // Argument order must match the template: author first, then the clickable name.
        final EditableState.Argument[] args = new EditableState.Argument[] {
                new EditableState.Argument(FeedNames.creatorName(feed, itemView.getContext().getResources())),
                createTargetArgument(feed)
        };

        setLinkText(editableText.format(args));
        // Set on every bind because the icon varies per entry and the holder is reused.
        setIconResource(feed.isVerified ? R.drawable.ic_material_building_inverse : R.drawable.ic_material_contacts_inverse);
    }

    private EditableState.Argument createTargetArgument(final ContactCreatedEntry feed) {
        // The name is converted with toString, so it must not be null.
        final EditableState.Argument target = new EditableState.Argument(feed.name.toString());
        target.action = new ObjectOpenAction(feed);
        return target;
    }

    public final static class ObjectOpenAction implements EditableState.ClickAction {
        public final ContactCreatedEntry created;

        public ObjectOpenAction(ContactCreatedEntry created) {
            this.created = created;

        }

        /**
         * contactId is unboxed, so a null id throws when clicked.
         */
        @Override
        public void onClick(Context context) {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    ProviderContract.ContactUris.buildContactUri(created.contactId.longValue())));
        }
    }
}
