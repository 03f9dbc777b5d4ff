/*
 * Abstract base for appointment rows that show a sentence built by a subclass, the title, a
 * formatted time range and the start day number. bind builds an ordered list of range rules, each
 * pairing a span bucket with a display pattern. It picks the first rule that matches the
 * appointment's start, end and all-day flag, then formats the range with that rule's pattern and
 * clock.
 */
package app.feed.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import org.joda.time.Instant;

import app.timeformat.RangeMatchPredicate;
import app.timeformat.RangeRule;
import app.timeformat.SpanBucket;
import app.timeformat.SpanPattern;
import app.timeformat.ZoneClock;
import app.timeline.AppointmentItem;
import app.timeline.TimelineEntry;

public abstract class AppointmentViewHolder extends FeedItemViewHolder {
    public final TextView dayNumberView;
    public final TextView titleView;
    public final TextView timeView;

    public AppointmentViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.appointment_title);
        this.timeView = (TextView) view.findViewById(R.id.appointment_time);
        this.dayNumberView = (TextView) view.findViewById(R.id.appointment_icon_day_number);
    }

    public abstract SpannableStringBuilder buildText(AppointmentItem feed);

    @Override
    public final void bind(TimelineEntry entry) {
        final AppointmentItem feed = (AppointmentItem) entry;
        super.bind(feed);

        setLinkText(buildText( feed ));

        String title = feed.name;
        titleView.setText(title);

        final ZoneClock clock = ZoneClock.DEFAULT;
        // Order matters because firstMatch returns the earliest rule that matches, so a span that
        // fits several buckets gets the pattern of the bucket listed first.
        ImmutableList.Builder<RangeRule> builder = new ImmutableList.Builder<>();
        builder.add(new RangeRule(SpanBucket.WITH_START_END_NO_MIDNIGHT_CROSSING, SpanPattern.MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE__HOUR_MINUTE, clock));
        builder.add(new RangeRule(SpanBucket.WITH_START_END_MIDNIGHT_CROSSING, SpanPattern.MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE__MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE, clock));
        builder.add(new RangeRule(SpanBucket.ALL_DAY, SpanPattern.ALL_DAY, clock));
        builder.add(new RangeRule(SpanBucket.MULTI_ALL_DAY, SpanPattern.MULTI_ALL_DAY, clock));

        // Used only when none of the four listed buckets match. It reuses the pattern from the
        // midnight-crossing rule.
        final RangeRule fallback = new RangeRule(
                SpanBucket.INFINITY, SpanPattern.MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE__MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE, clock);

        ImmutableList<RangeRule> rules = ImmutableList.copyOf(builder.build());
        Instant start = feed.startAt.toInstant();
        Instant end = feed.endAt.toInstant();
        boolean allDay = feed.allDay;
        Context context = itemView.getContext();

        // First rule matching the appointment's span, else the open-ended fallback
        final RangeRule rule = FluentIterable
                .from(rules)
                .firstMatch(new RangeMatchPredicate(start, end, allDay))
                .or(fallback);

        Resources resources = context.getResources();
        // The rule's clock, which is ZoneClock.DEFAULT for every rule here, is passed to the
        // pattern along with the item's resources.
        final String timeRange = rule.pattern.format(start, end, rule.clock, resources);

        timeView.setText(timeRange);

        // The day comes from startAt, so an appointment running from the 30th to the 2nd shows
        // "30".
        String day = String.valueOf(feed.startAt.getDayOfMonth());
        dayNumberView.setText(day);
    }
}
