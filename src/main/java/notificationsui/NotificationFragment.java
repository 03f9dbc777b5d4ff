package notificationsui;

import androidx.fragment.app.Fragment;

import analytics.Analytics;

/**
 * One notification. Holds only what FragmentComponentImpl.injectNotificationFragment sets; nothing
 * in the code says what it shows.
 */
public final class NotificationFragment extends Fragment {
    public Analytics navigator;
}
