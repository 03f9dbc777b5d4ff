package calendar;

import androidx.fragment.app.Fragment;
import calendardata.EventsRepository;
import app.reactive.DataSourceProvider;

/**
 * The calendar's events. Holds only what FragmentComponentImpl.injectCalendarEventsFragment sets; nothing in the code
 * says what it shows.
 */
public final class CalendarEventsFragment extends Fragment {
    public EventsRepository eventsRepository;
    public DataSourceProvider schedulers;
}
