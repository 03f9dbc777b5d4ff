/*
 * Binds the shared parts of an email feed row: a sentence naming sender, recipient, extra
 * recipients and deals, the subject, a body preview, and attachment and privacy icons. Subclasses
 * call bindEmail from their own bind and may override getSubject to decorate the subject. Sender,
 * recipient and a single deal become tappable when the item carries a local id and a resource type
 * for them.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;

import app.database2.DispatchAdapter;
import app.email.EmailOwnership;
import app.error.AppUtils;
import app.timeline.EmailItem;

public class EmailFeedViewHolder<T extends EmailItem> extends FeedItemViewHolder<T> {

    public final TextView bodyView;
    public final TextView subjectView;
    public final ImageView attachmentIcon;
    public final ImageView privacyIcon;

    public EmailFeedViewHolder(View view) {
        super(view);

        bodyView = (TextView) view.findViewById(R.id.body);
        subjectView = (TextView) view.findViewById(R.id.subject);
        attachmentIcon = (ImageView) view.findViewById(R.id.attachment_icon);
        privacyIcon = (ImageView) view.findViewById(R.id.privacy_icon);
    }

    public final Resources getItemResources() {
        return itemView.getContext().getResources();
    }

    /**
     * The subject text comes through AppUtils.orEmptySubject with the item's resources;
     * ArchivableEmailViewHolder wraps this result with an unread icon.
     */
    public CharSequence getSubject(T feed) {
        final Resources res = itemView.getContext().getResources();
        return AppUtils.orEmptySubject(feed.subject, res);
    }

    public final void bindEmail(T feed) {
        super.bind(feed);

        final Resources resources = getItemResources();

        EditableState.Argument from;
        {
            // A null sender name falls back to the unknown-sender label. The argument gets an open
            // action only when both the local id and the resource type are present; otherwise it
            // stays plain text.
            String name = feed.senderName;
            if(name == null) {
                name = resources.getString(R.string.unknown_sender_label);
            }
            from = new EditableState.Argument(name);
            Long localId = feed.senderResourceLocalId;
            if (localId != null) {
                String resourceType = feed.senderResourceType;
                if (resourceType != null) {
                    from.action = new ResourceOpenAction(localId, resourceType);
                }
            }
        }

        EditableState.Argument to;
        {
            final Resources resources2 = getItemResources();
            // The recipient follows the same rule as the sender, with the unknown-recipient label
            // as the fallback.
            String name = feed.recipientName;
            if(name == null) {
                name = resources2.getString(R.string.unknown_recipient_label);
            }
            to = new EditableState.Argument(name);
            Long localId = feed.recipientResourceLocalId;
            if (localId != null) {
                String resourceType = feed.recipientResourceType;
                if (resourceType != null) {
                    to.action = new ResourceOpenAction(localId, resourceType);
                }
            }
        }

        SpannableStringBuilder description = null;
        final int dealCount = feed.dealCount;
        final int recipientCount = feed.recipientCount;

        // Two tests pick one of four templates: whether there are any deals, and whether there is
        // more than one recipient. The extra count is recipientCount minus one, meaning the
        // recipients beyond the named one; for example, 4 recipients passes "3" and selects the
        // plural form for 3.
        if( dealCount == 0 ) {
            // Plural templates are fetched with getQuantityString and parsed with
            // EditableState.get, while single templates come from
            // DispatchAdapter.textFromResource.
            if( recipientCount > 1 ) {
                final String template = getItemResources().getQuantityString(
                        R.plurals.feed_item_email_to_multiple_recipients,
                        recipientCount - 1);
                EditableState es = EditableState.get(template);
                description = es.format(
                        from,
                        to,
                        new EditableState.Argument(Integer.toString(recipientCount - 1))
                );
            } else {
                EditableState es = DispatchAdapter.textFromResource(itemView, R.string.feed_item_email);
                description = es.format(
                        from,
                        to
                );
            }
        } else {
            // An email about a deal
            final Resources resources2 = getItemResources();
            // This branch is reached with any nonzero count, so a negative dealCount throws
            // IllegalStateException here.
            if (dealCount <= 0) {
                throw new IllegalStateException("Check failed.");
            }
            EditableState.Argument deal;
            // A single deal with a local id is shown by name and opens as a "Deal" resource.
            // Otherwise the about-deals plural shows the count; for example, 3 deals passes 3 both
            // as the quantity and as the format argument. A count of 1 with a null id also takes
            // the plural path.
            if( dealCount == 1 && feed.dealLocalId != null ) {
                deal = new EditableState.Argument(feed.dealName);
                deal.action = new ResourceOpenAction(feed.dealLocalId, "Deal");
            } else {
                deal = new EditableState.Argument(resources2.getQuantityString(R.plurals.about_deals_count,
                        dealCount,
                        dealCount));
            }

            if( recipientCount > 1 ) {
                final String template = getItemResources().getQuantityString(
                        R.plurals.feed_item_email_to_multiple_recipients_about_deal,
                        recipientCount - 1);
                EditableState es = EditableState.get(template);
                description = es.format(
                        from,
                        to,
                        new EditableState.Argument(Integer.toString(recipientCount - 1)),
                        deal
                );
            } else {
                EditableState es = DispatchAdapter.textFromResource(itemView, R.string.feed_item_email_about_deal);
                description = es.format(
                        from,
                        to,
                        deal
                );
            }
        }

        setLinkText(description);

        subjectView.setText(getSubject(feed));

        final String preview = feed.contentPlain;
        // An empty preview means the email has no content, and a null preview means the content is
        // not downloaded yet. Intrinsics.areEqual accepts null, so a null preview falls through to
        // the second branch.
        if( Intrinsics.areEqual(preview, "") ) {
            bodyView.setText(R.string.email_no_content );
        } else if( preview == null ) {
            bodyView.setText(R.string.email_content_not_downloaded_yet);
        } else {
            bodyView.setText(preview);
        }

        int attachmentVisibility = feed.hasAttachments ? View.VISIBLE : View.GONE;

        attachmentIcon.setVisibility(attachmentVisibility);

        EmailOwnership ownership = feed.privacy;
        // A null privacy value, or any ownership other than owned-private or owned-public, hides
        // the icon; private shows a lock and public shows an unlocked icon.
        if (ownership == null) {
            privacyIcon.setVisibility(View.GONE);
        } else {
            switch (ownership) {
                case OWNED_PRIVATE:
                    privacyIcon.setVisibility(View.VISIBLE);
                    privacyIcon.setImageResource(R.drawable.ic_material_lock);
                    break;
                case OWNED_PUBLIC:
                    privacyIcon.setVisibility(View.VISIBLE);
                    privacyIcon.setImageResource(R.drawable.ic_material_unlocked);
                    break;
                default:
                    privacyIcon.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
