package calendar;

import androidx.fragment.app.Fragment;
import app.agenda2.AgendaDependencies;

/**
 * The calendar's home. Holds only what FragmentComponentImpl.injectCalendarHomeFragment sets; nothing in the code
 * says what it shows.
 */
public final class CalendarHomeFragment extends Fragment {
    public AgendaDependencies eventNavigator;
}
