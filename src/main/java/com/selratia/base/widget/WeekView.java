/*
 * Shows weeks in an infinite pager whose internal position counts weeks from baseDate, so position
 * n is baseDate plus n weeks. The selected day and the shown week are kept in step: selecting a
 * day moves the pager to that day's week, and paging can move the selected day to the same weekday
 * of the new week. Listeners hear week changes, day selections and drag starts. Each loop runs
 * over a copy of the list, so a listener may change the list while it is being called.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.cards.DispatchingClickListener;

import com.selratia.base.R;
import com.selratia.base.util.DateFormats;
import com.selratia.base.util.DateFormatter;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.Weeks;

/** Seven-day strip, a week to a page, paging endlessly through the weeks around the selected day. */
public class WeekView extends LinearLayout implements InfiniteViewPager.OnInfinitePageChangeListener {
    public static final int INDEX = 0;

    public enum HeaderPosition {
        HEADER,
        FOOTER
    }

    public enum IndicatorStyle {
        DOT,
        COLOR
    }

    public interface DayPredicate {
        boolean isHighlighted(MutableDateTime day);
    }

    public interface Listener {
        void onDaySelected(DateTime day);

        void onWeekChanged(DateTime week);

        default void onScrollStarted() {
        }
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(DateTime dateTime);
    }

    public static final class WeekPagerAdapter implements InfiniteViewPager.InfinitePagerAdapter {
        public final WeekView weekView;

        public WeekPagerAdapter(WeekView weekView) {
            this.weekView = weekView;
        }
    }

    /**
     * Finds a page's header and day row once and stores itself as the view's tag, so it can be got
     * back from the view.
     */
    public static final class WeekPageHolder {
        public final TextView header;
        public final ViewGroup days;

        public WeekPageHolder(View view) {
            header = (TextView) view.findViewById(R.id.week_header);
            days = (ViewGroup) view.findViewById(R.id.week_days);
            view.setTag(this);
        }
    }

    public final LayoutInflater inflater;
    public final InfiniteViewPager pager;
    public final List<Listener> listeners = new ArrayList<>();
    public final View.OnClickListener onDayClickListener = new DispatchingClickListener(14, this);
    /**
     * Indexed by Calendar day constants, from 1 for Sunday to 7 for Saturday.
     */
    public final String[] dayNames = new DateFormatSymbols().getShortWeekdays();
    public final DateFormatter monthFormatter = DateFormats.getFormatter(DateFormats.DateFormat2.MMMM);
    public HeaderPosition headerPosition = HeaderPosition.HEADER;
    public IndicatorStyle indicatorStyle = IndicatorStyle.DOT;
    public final int dayNumberColor;
    public final int labelColor;
    public DayPredicate highlightProvider;
    /**
     * Set once, to the start of the week holding the day the view was made; pager positions count
     * weeks from it.
     */
    public final DateTime baseDate;
    /**
     * Kept at the start of a day; setSelectedDay strips the time of day.
     */
    public DateTime selectedDay;
    /**
     * True by default; when false, paging leaves the selected day where it was.
     */
    public boolean selectedDayAlwaysInVisibleWeek = true;

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        // Reads the theme's primary and secondary text colours, with fixed fallbacks if the theme
        // lacks them. The recycle call comes after both reads, because the array must not be used
        // once recycled.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary, android.R.attr.textColorSecondary});
        dayNumberColor = colors.getColor(0, 0xff212121);
        labelColor = colors.getColor(1, 0xff757575);
        colors.recycle();
        // Must be set before baseDate, which is derived from it.
        selectedDay = new DateTime().withTimeAtStartOfDay();
        baseDate = weekStart(selectedDay);
        pager = new InfiniteViewPager(context, null);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.setInfinitePageChangeListener(this);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the move into the dragging state is reported; settling and idle changes are
                // ignored.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    for (Listener listener : new ArrayList<>(listeners)) {
                        listener.onScrollStarted();
                    }
                }
            }
        });
        pager.setInfinitePagerAdapter(new WeekPagerAdapter(this));
    }

    /**
     * Weeks start on Sunday. Joda numbers Monday 1 to Sunday 7, so day % 7 gives Sunday 0 and
     * Saturday 6. A Wednesday (3) goes back 3 days to Sunday; a Sunday (7 % 7 = 0) stays where it
     * is.
     */
    public static DateTime weekStart(DateTime day) {
        DateTime start = day.withTimeAtStartOfDay();
        return start.minusDays(start.getDayOfWeek() % 7);
    }

    /** The new listener is handed the shown week and the selected day at once, so it can load them. */
    public void addListener(Listener listener) {
        listeners.add(listener);
        listener.onWeekChanged(getSelectedWeek());
        listener.onDaySelected(selectedDay);
    }

    public DateTime getSelectedDay() {
        return selectedDay;
    }

    public DateTime getSelectedWeek() {
        // Turns the pager position into a week start: position 2 gives baseDate plus two weeks,
        // and position -1 the week before it.
        return baseDate.plusWeeks(pager.getInternalPosition());
    }

    public void setSelectedDay(DateTime day) {
        selectedDay = day.withTimeAtStartOfDay();
        // Counts whole weeks between the two Sunday starts: a day 10 days after baseDate lies in
        // week 1. Days before baseDate give negative positions.
        int position = Weeks.weeksBetween(baseDate, weekStart(selectedDay)).getWeeks();
        if (position != pager.getInternalPosition()) {
            pager.setInternalPosition(position);
        } else {
            // The week is unchanged, so the pages are redrawn in place to show the new selection.
            pager.refreshAllPages();
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDaySelected(selectedDay);
        }
    }

    public void setSelectedDayAlwaysInVisibleWeek(boolean selectedDayAlwaysInVisibleWeek) {
        this.selectedDayAlwaysInVisibleWeek = selectedDayAlwaysInVisibleWeek;
    }

    /**
     * Refreshes at once so the new predicate's highlights appear.
     */
    public void setEventsScheduledProvider(DayPredicate highlightProvider) {
        this.highlightProvider = highlightProvider;
        pager.refreshAllPages();
    }

    public void refresh() {
        pager.refreshAllPages();
    }

    @Override
    public void onPositionChanged(int position) {
        DateTime week = getSelectedWeek();
        boolean moved = false;
        // When paging leaves the selected day outside the shown week, the day moves to the same
        // weekday there: with a Tuesday (2 % 7 = 2) selected, the new day is the new week's Sunday
        // plus 2 days.
        if (selectedDayAlwaysInVisibleWeek && !weekStart(selectedDay).equals(week)) {
            selectedDay = week.plusDays(selectedDay.getDayOfWeek() % 7);
            moved = true;
        }
        pager.refreshAllPages();
        // Each listener hears the new week first, then the moved day if there is one.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onWeekChanged(week);
            if (moved) {
                listener.onDaySelected(selectedDay);
            }
        }
    }
}
