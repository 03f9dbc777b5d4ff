package home;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;
import app.reactive.DataSourceProvider;

/**
 * The home screen. Holds only what FragmentComponentImpl.injectHomeFragment sets; nothing in the
 * code says what it shows. The toolbar controller it is also given waits for the type of the
 * activity component's toolbarController().
 */
public final class HomeFragment extends Fragment {
    public GatheringReporter eventTracker;
    public DataSourceProvider schedulers;
}
