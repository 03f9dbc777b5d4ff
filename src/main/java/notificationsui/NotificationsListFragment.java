package notificationsui;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;
import app.reactive.DataSourceProvider;
import com.selratia.base.notifications.CenterDependencies;

import analytics.Analytics;

/**
 * The notifications list. Holds only what FragmentComponentImpl.injectNotificationsListFragment
 * sets; nothing in the code says what it shows. Its notifications loader and user filter are left
 * out until their classes are settled.
 */
public final class NotificationsListFragment extends Fragment {
    public Analytics navigator;
    public GatheringReporter eventTracker;
    public DataSourceProvider schedulers;
    /** Marks notifications as seen, over the resolver and schedulers. */
    public CenterDependencies notificationsMarker;
}
