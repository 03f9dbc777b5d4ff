/*
 * Tells the week view which days to highlight: a day is highlighted when the shared day-keyed
 * multimap has groups for it and at least one of them passes FilterPredicate(29).
 */
package agenda;

import com.selratia.base.widget.WeekView;
import com.google.common.collect.Collections2;
import com.google.common.collect.Multimap;

import app.filtering.loaders.FilterPredicate;

import org.joda.time.MutableDateTime;

import org.joda.time.ReadableDateTime;

public final class DayEventsChecker implements WeekView.DayPredicate {
    /**
     * Assigned from outside; it must be set before the week view asks, since isHighlighted reads
     * it directly.
     */
    public Multimap<ReadableDateTime, GroupedAppointments> eventsByDay;

    @Override
    public boolean isHighlighted(MutableDateTime currentDay) {
        return eventsByDay.containsKey(currentDay) && Collections2.filter(eventsByDay.get(currentDay), new FilterPredicate(29)).size() > 0;
    }
}
