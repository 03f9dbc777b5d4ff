/*
 * Adapts a list of timeline entries, interleaved with date header rows, into a RecyclerView feed.
 * headerDates maps the adapter position of each header row to a date in milliseconds, and items
 * holds the entries in display order. getFeedItem turns a position that is not a header into an
 * entry index by subtracting the headers before it. Each entry's event type ordinal serves as its
 * view type, and onCreateViewHolder maps that ordinal to a layout and holder class; header rows
 * use a type one past the last ordinal. Binding writes a caption for headers; for entries it sets
 * the connector lines and hands the entry to the holder, which is unbound again when recycled.
 */
package app.ui.tasks;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.products.ProductComparator;
import com.selratia.base.util.SectionGrouper;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.Instant;
import org.joda.time.MutableDateTime;

import app.feed.ui.AppointmentAttendedViewHolder;
import app.feed.ui.AppointmentCreatedViewHolder;
import app.feed.ui.ArchivableEmailViewHolder;
import app.feed.ui.ChatFeedViewHolder;
import app.feed.ui.CollaborationFeedViewHolder;
import app.feed.ui.ContactFeedViewHolder;
import app.feed.ui.ConvertedObjectViewHolder;
import app.feed.ui.DealFeedViewHolder;
import app.feed.ui.DealStageViewHolder;
import app.feed.ui.DocumentFeedViewHolder;
import app.feed.ui.EmailStatusViewHolder;
import app.feed.ui.FeedItemViewHolder;
import app.feed.ui.GenericFeedViewHolder;
import app.feed.ui.MessageFeedViewHolder;
import app.feed.ui.DealStageLinkViewHolder;
import app.feed.ui.NoteFeedViewHolder;
import app.feed.ui.ObjectCreatedViewHolder;
import app.feed.ui.LeadCreatedViewHolder;
import app.feed.ui.OtherUserAppointmentViewHolder;
import app.feed.ui.OtherUserAttendedViewHolder;
import app.feed.ui.SmsFeedViewHolder;
import app.feed.ui.StatusChangedViewHolder;
import app.feed.ui.TaskFeedViewHolder;
import app.feed.ui.UnqualifiedReasonViewHolder;
import app.feed.ui.VisitFeedViewHolder;

public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * values().length is one more than the largest ordinal, so header rows never share a view type
     * with an entry.
     */
    public static final int headerViewType = app.content.sources.ActivityType.values().length;
    /**
     * Assigned to each entry holder's timeFormatter on bind.
     */
    public final app.reporting.periods.FeedsFragment presenter;
    /**
     * Supplies the processor and event sink that some entry holders are built with.
     */
    public final app.events.EventProcessingRouter viewHolderFactory;
    /**
     * Raw list of TimelineEntry objects in display order, without headers; nothing in this class
     * adds to it.
     */
    public final ArrayList items;
    /**
     * Keys are the adapter positions of header rows, kept ascending by SparseArray; values are
     * epoch milliseconds, turned into an Instant for the caption.
     */
    public SparseArray<Long> headerDates;
    public final DateCache dateCache;
    public final LayoutInflater inflater;

    /**
     * Pairs a SectionGrouper keyed by Long with three mutable date objects; the grouper's
     * comparator is built with this instance.
     */
    public static final class DateCache {
        public static final app.engage.DispatchingFunction keyExtractor = new app.engage.DispatchingFunction(22);
        public final SectionGrouper<app.timeline.TimelineEntry, Long> itemCache;
        public final MutableDateTime start = new MutableDateTime();
        public final MutableDateTime end = new MutableDateTime();
        public final MutableDateTime cursor = new MutableDateTime();

        public DateCache() {
            final ProductComparator compare = new ProductComparator(2, this);
            this.itemCache = new SectionGrouper<>(keyExtractor, compare);
        }
    }

    /**
     * Holds the caption text view of an inflated list_header row.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView captionView;

        public HeaderViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.header_caption);
            this.captionView = (TextView) findViewById;
        }
    }

    public FeedAdapter(FragmentActivity fragmentActivity, app.reporting.periods.FeedsFragment presenter, app.events.EventProcessingRouter eventProcessingRouter) {
        this.presenter = presenter;
        this.viewHolderFactory = eventProcessingRouter;
        this.items = new ArrayList();
        this.headerDates = new SparseArray<>();
        this.dateCache = new DateCache();
        LayoutInflater from = LayoutInflater.from(fragmentActivity);
        this.inflater = from;
    }

    /** Returns null for header positions. */
    public final app.timeline.TimelineEntry getFeedItem(int adapterPosition) {
        app.timeline.TimelineEntry timelineEntry = null;
        // A header position leaves the result null; getItemViewType and onBindViewHolder call this
        // only for positions that are not headers.
        if (this.headerDates.indexOfKey(adapterPosition) < 0) {
            ArrayList feedItems = this.items;
            int size = this.headerDates.size();
            int headersBefore = 0;
            // Counts the header keys below the position, then indexes items by what remains. With
            // headers at 0 and 4, position 5 skips two headers and reads items[3].
            for (int sectionIndex = 0; sectionIndex < size && adapterPosition > this.headerDates.keyAt(sectionIndex); sectionIndex++) {
                headersBefore++;
            }
            timelineEntry = (app.timeline.TimelineEntry) feedItems.get(adapterPosition - headersBefore);
        }
        return timelineEntry;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        int size;
        int size2 = this.items.size();
        if (this.headerDates.size() == 0) {
            size = 0;
        } else {
            size = this.headerDates.size();
        }
        // Entries plus headers: 6 entries under 2 dates give 8 rows.
        return size2 + size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int adapterPosition) {
        int viewType;
        if (this.headerDates.indexOfKey(adapterPosition) >= 0) {
            viewType = headerViewType;
        } else {
            app.timeline.TimelineEntry feedItem = getFeedItem(adapterPosition);
            // The entry's event type ordinal doubles as its view type, and onCreateViewHolder maps
            // it back through values().
            viewType = feedItem.getEventType().ordinal();
        }
        return viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (getItemViewType(adapterPosition) == headerViewType) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // The stored millisecond value is wrapped in a Joda Instant and formatted with the
            // relativeDayDate formatter, using the caption view's resources.
            Long headerDate = this.headerDates.get(adapterPosition);
            app.timeformat.RuleBasedInstantFormatter k4 = app.timeformat.FormatterFactory.relativeDayDate();
            Instant instant = new Instant(headerDate);
            TextView textView = headerViewHolder.captionView;
            textView.setText(k4.format(instant, textView.getResources()));
            return;
        }
        FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) viewHolder;
        app.timeline.TimelineEntry feedItem = getFeedItem(adapterPosition);
        int topLineVisibility = 0;
        boolean firstInSection = false;
        // An entry is first in its section at position 0 or right after a header, and its top
        // connector is then hidden (4 is View.INVISIBLE, 0 is View.VISIBLE).
        if (adapterPosition == 0 || this.headerDates.indexOfKey(adapterPosition - 1) >= 0) {
            firstInSection = true;
        }
        int bottomLineVisibility = 4;
        if (firstInSection) {
            topLineVisibility = 4;
        }
        feedItemViewHolder.lineTop.setVisibility(topLineVisibility);
        // Only the last row of the whole feed hides its bottom connector; an entry just before a
        // header keeps it.
        if (adapterPosition != getItemCount() - 1) {
            bottomLineVisibility = 0;
        }
        feedItemViewHolder.lineBottom.setVisibility(bottomLineVisibility);
        feedItemViewHolder.bind(feedItem);
        feedItemViewHolder.timeFormatter = this.presenter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == headerViewType) {
            View inflate = this.inflater.inflate(R.layout.list_header, viewGroup, false);
            return new HeaderViewHolder(inflate);
        }
        // Rebuilds the event type from the ordinal that getItemViewType returned.
        app.content.sources.ActivityType activityType = app.content.sources.ActivityType.values()[viewType];
        app.events.EventProcessingRouter eventProcessingRouter = this.viewHolderFactory;
        // getClass() throws NullPointerException here when the router is null, before any
        // inflation happens.
        eventProcessingRouter.getClass();
        LayoutInflater layoutInflater = this.inflater;
        // Several ordinals share one holder class and layout, and only some holders take the
        // router's processor or event sink.
        switch (activityType.ordinal()) {
            case 0:
                View inflate2 = layoutInflater.inflate(R.layout.item_feed_simple, viewGroup, false);
                return new ObjectCreatedViewHolder(inflate2);
            case 1:
                View inflate3 = layoutInflater.inflate(R.layout.item_feed_simple, viewGroup, false);
                ConvertedObjectViewHolder convertedObjectViewHolder = new ConvertedObjectViewHolder(inflate3);
                convertedObjectViewHolder.setIconResource(R.drawable.ic_material_deals_inverse);
                return convertedObjectViewHolder;
            case 2:
            case 3:
            case 4:
                View inflate4 = layoutInflater.inflate(R.layout.item_feed_note, viewGroup, false);
                return new NoteFeedViewHolder(inflate4, eventProcessingRouter.processor);
            case 5:
                View inflate5 = layoutInflater.inflate(R.layout.item_feed_simple, viewGroup, false);
                LeadCreatedViewHolder objectCreatedViewHolder2 = new LeadCreatedViewHolder(inflate5);
                objectCreatedViewHolder2.setIconResource(R.drawable.ic_material_leads_inverse);
                return objectCreatedViewHolder2;
            case 6:
            case 7:
                View inflate6 = layoutInflater.inflate(R.layout.item_feed_simple, viewGroup, false);
                return new StatusChangedViewHolder(inflate6);
            case 8:
            case 9:
                View inflate7 = layoutInflater.inflate(R.layout.item_feed_simple_with_body_and_caption, viewGroup, false);
                return new UnqualifiedReasonViewHolder(inflate7);
            case 10:
                View inflate8 = layoutInflater.inflate(R.layout.item_feed_call, viewGroup, false);
                return new ContactFeedViewHolder(inflate8, eventProcessingRouter.processor, eventProcessingRouter.eventSink);
            case 11:
                View inflate9 = layoutInflater.inflate(R.layout.item_feed_call, viewGroup, false);
                return new DealFeedViewHolder(inflate9, eventProcessingRouter.processor, eventProcessingRouter.eventSink);
            case 12:
            case 13:
            case 14:
            case 15:
                View inflate10 = layoutInflater.inflate(R.layout.item_feed_simple_with_body, viewGroup, false);
                return new TaskFeedViewHolder(inflate10);
            case 16:
            case 17:
            case 18:
                View inflate11 = layoutInflater.inflate(R.layout.item_feed_document_added, viewGroup, false);
                return new DocumentFeedViewHolder(inflate11);
            case 19:
                View inflate12 = layoutInflater.inflate(R.layout.item_feed_simple, viewGroup, false);
                GenericFeedViewHolder genericFeedViewHolder = new GenericFeedViewHolder(inflate12);
                genericFeedViewHolder.titleText.setText(R.string.base_created);
                genericFeedViewHolder.setIconResource(R.drawable.ic_material_star_inverse);
                return genericFeedViewHolder;
            case 20:
                View inflate13 = layoutInflater.inflate(R.layout.item_feed_simple, viewGroup, false);
                return new DealStageViewHolder(inflate13);
            case 21:
                View inflate14 = layoutInflater.inflate(R.layout.item_feed_simple_with_body_and_caption, viewGroup, false);
                // Ordinals 21 and 22 use the same holder class, differing only in the caption
                // string resource passed in.
                return new DealStageLinkViewHolder(inflate14, R.string.item_feed_unqualified_reason_caption);
            case 22:
                View inflate15 = layoutInflater.inflate(R.layout.item_feed_simple_with_body_and_caption, viewGroup, false);
                return new DealStageLinkViewHolder(inflate15, R.string.item_feed_loss_reason_caption);
            case 23:
                View inflate16 = layoutInflater.inflate(R.layout.item_feed_my_appointment, viewGroup, false);
                return new AppointmentCreatedViewHolder(inflate16);
            case 24:
                View inflate17 = layoutInflater.inflate(R.layout.item_feed_my_appointment, viewGroup, false);
                return new AppointmentAttendedViewHolder(inflate17);
            case 25:
                View inflate18 = layoutInflater.inflate(R.layout.item_feed_others_appointment, viewGroup, false);
                return new OtherUserAppointmentViewHolder(inflate18);
            case 26:
                View inflate19 = layoutInflater.inflate(R.layout.item_feed_others_appointment, viewGroup, false);
                return new OtherUserAttendedViewHolder(inflate19);
            case 27:
            case 28:
                View inflate20 = layoutInflater.inflate(R.layout.item_feed_simple_with_body, viewGroup, false);
                return new SmsFeedViewHolder(inflate20);
            case 29:
                // Ordinal 29 has no feed holder, so requesting it fails at creation.
                throw new IllegalStateException("Unsupported feed ViewHolder requested, feed: " + activityType);
            case 30:
            case 31:
                View inflate21 = layoutInflater.inflate(R.layout.item_feed_simple_with_body, viewGroup, false);
                return new MessageFeedViewHolder(inflate21);
            case 32:
            case 33:
            case 34:
                View inflate22 = layoutInflater.inflate(R.layout.item_feed_simple, viewGroup, false);
                CollaborationFeedViewHolder collaborationFeedViewHolder = new CollaborationFeedViewHolder(inflate22);
                collaborationFeedViewHolder.setIconResource(R.drawable.ic_material_collaborators_inverse);
                return collaborationFeedViewHolder;
            case 35:
            case 36:
            case 37:
                View inflate23 = layoutInflater.inflate(R.layout.item_feed_visit, viewGroup, false);
                return new VisitFeedViewHolder(inflate23, eventProcessingRouter.processor);
            case 38:
                View inflate24 = layoutInflater.inflate(R.layout.item_feed_email_incoming, viewGroup, false);
                return new ArchivableEmailViewHolder(inflate24);
            case 39:
                View inflate25 = layoutInflater.inflate(R.layout.item_feed_email_outgoing, viewGroup, false);
                return new EmailStatusViewHolder(inflate25);
            case 40:
                View inflate26 = layoutInflater.inflate(R.layout.item_feed_chat, viewGroup, false);
                return new ChatFeedViewHolder(inflate26);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Only entry holders are unbound; header holders hold only a caption view.
        if (viewHolder instanceof FeedItemViewHolder) {
            ((FeedItemViewHolder) viewHolder).unbind();
        }
        super.onViewRecycled(viewHolder);
    }
}
