package calendar;

import androidx.fragment.app.Fragment;
import javax.inject.Provider;
import account.EnvironmentStore;
import app.analytics.GatheringReporter;
import com.selratia.base.FragmentComponentImpl;

/**
 * The calendar's setup. Holds only what FragmentComponentImpl.injectCalendarSetupFragment sets; nothing in the code
 * says what it shows.
 */
public final class CalendarSetupFragment extends Fragment {
    public FragmentComponentImpl.SwitchingProvider setupPresenterProvider;
    public EnvironmentStore userListLoader;
    public GatheringReporter eventTracker;
}
