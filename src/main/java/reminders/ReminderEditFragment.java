package reminders;

import androidx.fragment.app.Fragment;

import account.EnvironmentStore;
import app.analytics.GatheringReporter;
import com.selratia.base.FragmentComponentImpl;

/**
 * Edits a reminder. Holds only what FragmentComponentImpl.injectReminderEditFragment sets; nothing
 * in the code says what it shows. The reminders scheduler it is also given waits for the type of the
 * root component's remindersScheduler().
 */
public final class ReminderEditFragment extends Fragment {
    /** Each get() builds a new Google integration setup task. */
    public FragmentComponentImpl.SwitchingProvider setupPresenterProvider;
    public EnvironmentStore userListLoader;
    public GatheringReporter eventTracker;
}
