package reminders;

import androidx.fragment.app.Fragment;
import app.analytics.GatheringReporter;
import com.selratia.base.util.ConnectivityMonitor;

/**
 * The reminders list. Holds only what FragmentComponentImpl.injectRemindersFragment sets; nothing in the code
 * says what it shows.
 */
public final class RemindersFragment extends Fragment {
    public GatheringReporter eventTracker;
    public ConnectivityMonitor networkStatus;
}
