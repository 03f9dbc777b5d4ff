package agenda;

import com.selratia.base.widget.WeekView;
import com.google.common.collect.s_2;
import com.google.common.collect.y2_2;

import app.filtering.loaders.FilterPredicate;

import org.joda.time.MutableDateTime;

import time.SyncTime;

public final class DayEventsChecker implements WeekView.DayPredicate {
    public y2_2<SyncTime, GroupedAppointments> eventsByDay;

    @Override
    public boolean hasEventsOnDay(MutableDateTime currentDay) {
        // A day counts only if its entry holds at least one group passing the filter; a missing
        // day returns false before the lookup.
        return eventsByDay.containsKey(currentDay) && s_2.a(eventsByDay.get(currentDay), new FilterPredicate(29)).size() > 0;
    }
}
