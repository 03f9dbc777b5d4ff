/*
 * Base holder for feed rows. The constructor finds the shared views and routes taps on the row and
 * the body container to one listener. bind stores the item and formats its timestamp with the
 * first date-bucket rule that matches. Subclasses extend bind, calling super first, and use
 * setIconResource and setLinkText for the icon and the linked title.
 */
package app.feed.ui;

import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filtering.loaders.DispatchPredicate;
import app.list.items.ViewClickListener;
import app.reporting.periods.FeedsFragment;
import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;
import app.timeline.TimelineEntry;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import org.joda.time.Instant;

public abstract class FeedItemViewHolder<T extends TimelineEntry> extends RecyclerView.ViewHolder {

    /**
     * Last entry passed to bind.
     */
    public T item;

    public final TextView titleText;
    public final TextView dateText;
    public final ImageView feedIcon;

    public final View lineTop;
    public final View lineBottom;
    public FeedsFragment timeFormatter;

    public FeedItemViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title);
        dateText = (TextView) itemView.findViewById(R.id.date);
        feedIcon = (ImageView) itemView.findViewById(R.id.feed_icon);
        lineTop = itemView.findViewById(R.id.line_top);
        lineBottom = itemView.findViewById(R.id.line_bottom);
        // One listener serves both the row and the body container, so a tap on either is handled
        // the same way.
        ViewClickListener clickListener = new ViewClickListener(11, this);
        itemView.setOnClickListener(clickListener);
        View bodyContainer = itemView.findViewById(R.id.body_container);
        // Not every layout has a body container, so its absence is tolerated.
        if (bodyContainer != null) {
            bodyContainer.setOnClickListener(clickListener);
        }
    }

    public void bind(T t) {
        item = t;
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        // The order is significant because the first match wins: today, yesterday, past six days,
        // then this year. A timestamp from today therefore never gets the month-and-day format.
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        builder.add(new DayRule(DateBucket.TODAY, DatePattern.HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(
                DateBucket.YESTERDAY, DatePattern.YESTERDAY_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(
                DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_SHORT_HOUR_MINUTE, zoneClock));
        builder.add(new DayRule(
                DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY_HOUR_MINUTE, zoneClock));
        DatePattern datePattern = DatePattern.YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE;
        // The full year-and-date rule catches anything no earlier rule matched, such as last year.
        DayRule dayRule = new DayRule(DateBucket.INFINITY, datePattern, zoneClock);
        ImmutableList rules = builder.build();
        // Joda's Instant reads the timestamp as epoch milliseconds.
        Instant instant = new Instant(t.timestamp);
        Resources resources = itemView.getContext().getResources();
        // first rule matching the instant, falling back to the full-date rule
        DayRule matchingRule = (DayRule) FluentIterable.from(rules).firstMatch(new DispatchPredicate(25, instant)).or(dayRule);
        dateText.setText(matchingRule.formatter.format(instant, matchingRule.adapter, resources));
    }

    /**
     * Subclasses override this to release what they started in bind.
     */
    public void unbind() {
        // no-op
    }

    public final void setIconResource(final int iconResource) {
        feedIcon.setImageResource(iconResource);
    }

    public final void setLinkText(final CharSequence text) {
        // LinkMovementMethod is needed for clickable spans in the title to respond to taps.
        // SPANNABLE keeps the text's spans.
        titleText.setMovementMethod(LinkMovementMethod.getInstance());
        titleText.setText(text, TextView.BufferType.SPANNABLE);
    }

}
