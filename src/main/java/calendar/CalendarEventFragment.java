package calendar;

import androidx.fragment.app.Fragment;
import app.agenda.AgendaActions;

/**
 * One calendar event. Holds only what FragmentComponentImpl.injectCalendarEventFragment sets; nothing in the code
 * says what it shows.
 */
public final class CalendarEventFragment extends Fragment {
    public AgendaActions activityIntents;
}
