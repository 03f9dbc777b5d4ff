package reminders;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;
import com.selratia.base.FragmentComponentImpl;

/**
 * Edits a reminder. Holds only what FragmentComponentImpl.injectReminderEditFragment sets; nothing
 * in the code says what it shows. The user list loader and the reminders scheduler it is also given
 * wait for the types of the root component's userListLoader() and remindersScheduler().
 */
public final class ReminderEditFragment extends Fragment {
    /** Each get() builds a new Google integration setup task. */
    public FragmentComponentImpl.SwitchingProvider setupPresenterProvider;
    public GatheringReporter eventTracker;
}
