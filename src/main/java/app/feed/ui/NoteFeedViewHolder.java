/*
 * Binds a note entry into a feed row. The row shows a linked title sentence, flags for important
 * and restricted notes, a tag strip, and a body whose mentions are resolved asynchronously by the
 * MentionResolver. The tag strip is laid out later through a posted action. The mention
 * subscription is kept in a CompositeSubscription that unbind clears, so unbind must run before
 * the holder is bound to another note. Otherwise an older note's resolved text could still arrive
 * and overwrite the body.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selratia.base.R;
import com.selratia.base.util.EditableState;
import com.selratia.base.widget.MultilineEllipsizingTextView;
import com.selratia.base.widget.chip.TagsGroup;
import com.selratia.base.ui.emails.DeferredAction;

import animation.listeners.FeedNames;
import androidx.core.view.ViewKt;
import app.database2.DispatchAdapter;
import app.timeline.NoteEntry;
import app.timeline.TimelineEntry;
import mentions.MentionResolver;

import java.util.List;

public final class  NoteFeedViewHolder extends FeedItemViewHolder {

    /**
     * Opens the note by viewing the URI the entry reports.
     */
    public static final class OpenNoteAction implements EditableState.ClickAction {

        public final NoteEntry feed;

        public OpenNoteAction(NoteEntry feed) {
            this.feed = feed;
        }

        @Override
        public void onClick(Context context) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, feed.getUri()));
        }
    }

    public final ImageView importantNoteIcon;
    public final ImageView restrictedIcon;
    public final MultilineEllipsizingTextView bodyView;

    public final TagsGroup tagsGroup;

    public final MentionResolver dataSource;

    public NoteFeedViewHolder(View view, MentionResolver dataSource ) {
        super(view);
        this.dataSource = dataSource;
        this.bodyView = (MultilineEllipsizingTextView) view.findViewById( R.id.body );
        this.importantNoteIcon = (ImageView) view.findViewById( R.id.important_note );
        this.restrictedIcon = (ImageView) view.findViewById( R.id.restricted_indicator );
        this.tagsGroup = (TagsGroup) view.findViewById( R.id.tags_group );
        setIconResource(R.drawable.ic_material_notes_inverse);
    }

    /**
     * Holds the pending mention-resolution subscription for the current bind; clear() unsubscribes
     * it but keeps the composite usable for the next bind.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public final void unbind() {
        subscriptions.clear();
    }

    @Override
    public final void bind(TimelineEntry entry) {
        final NoteEntry feed = (NoteEntry) entry;
        super.bind(feed);

        EditableState action;
        action = DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_added_note_to_object );

        EditableState.Argument user = new EditableState.Argument(FeedNames.userName(feed, itemView.getContext().getResources()));
        EditableState.Argument related = new EditableState.Argument(feed.relatedName );
        // Only the related-object name is a link; it opens the note itself, not the related
        // object.
        related.action = new OpenNoteAction(feed);

        setLinkText( action.format(
                user,
                related )
        );

        // Both flags are set on every bind, so a recycled row drops a flag the previous note had.
        ViewKt.setVisible(importantNoteIcon, feed.important);
        ViewKt.setVisible(restrictedIcon, feed.restricted);

        final List<String> tags = feed.tags;

        // tags must not be null; an empty list hides the whole tag group.
        if( tags.isEmpty() ) {
            ViewKt.setVisible(tagsGroup, false);
        } else {
            ViewKt.setVisible(tagsGroup, true);
            final TagsGroup tg = this.tagsGroup;
            // The chip padding is read in pixels and handed to DeferredAction along with the group
            // and the tags; post runs that action later on the UI thread's message queue.
            final int childMarginPx = tg.getResources().getDimensionPixelSize(R.dimen.tags_group_chip_padding);

            tg.post(new DeferredAction(childMarginPx, 2, tg, tags));
        }

        // Results are delivered on the main thread with the RxRingBuffer.SIZE buffer, so setText
        // on the body view happens on the UI thread.
        rx.Subscription rxSubscription = dataSource.resolveMentions(feed.content)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE)
                .subscribe(mentionsResolvedContent -> bodyView.setText(mentionsResolvedContent));

        subscriptions.add(rxSubscription);
    }
}
