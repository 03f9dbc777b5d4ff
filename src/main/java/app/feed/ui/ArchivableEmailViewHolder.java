/*
 * Binds an incoming email row. It runs the shared email binding, then shows or hides a
 * negative-sentiment block, an archived label and the divider below them. The subject gets a
 * leading unread dot when the email is explicitly unseen.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.api.model.Polarity;
import com.selratia.base.util.SpannableBuilder;

import app.email.EmailTab;
import app.timeline.IncomingEmailItem;

public final class ArchivableEmailViewHolder extends EmailFeedViewHolder<IncomingEmailItem> {

    public final View sentimentContainer;
    public final View archivedLabel;
    public final View bottomDivider;

    public ArchivableEmailViewHolder(View view) {
        super(view);

        sentimentContainer = view.findViewById(R.id.email_sentiment_container);
        // Kotlin's Intrinsics.checkNotNull checks each lookup, so a layout that lacks any of these
        // three views fails when the holder is built rather than later in bind.
        Intrinsics.checkNotNull(sentimentContainer);

        archivedLabel = view.findViewById(R.id.email_archived_label);
        Intrinsics.checkNotNull(archivedLabel);

        bottomDivider = view.findViewById(R.id.bottom_divider);
        Intrinsics.checkNotNull(bottomDivider);
    }

    @Override
    public final void bind(IncomingEmailItem feed) {
        bindEmail(feed);
        boolean showSentiment = (feed.score == Polarity.NEGATIVE);
        boolean showArchivedLabel = (feed.tab == EmailTab.ARCHIVED);

        sentimentContainer.setVisibility( showSentiment ? View.VISIBLE : View.GONE );
        archivedLabel.setVisibility( showArchivedLabel ? View.VISIBLE : View.GONE );
        // The divider shows when either the sentiment block or the archived label is visible, and
        // is hidden when both are gone.
        bottomDivider.setVisibility( showArchivedLabel || showSentiment ? View.VISIBLE : View.GONE );
    }

    @Override
    public final CharSequence getSubject(IncomingEmailItem feed) {
        final CharSequence result = super.getSubject(feed);

        // A null seen flag counts as seen, so only an explicit false adds the unread dot ahead of
        // the subject text.
        if( feed.seen == null || feed.seen ) {
            return result;
        }

        SpannableBuilder builder = new SpannableBuilder(itemView.getContext());
        builder.addIcon(R.drawable.unread_circle, 12).alignment = 1;
        builder.addText(result.toString());

        return builder.build();

    }
}
