package notificationsui;

import androidx.fragment.app.Fragment;

import analytics.Analytics;

/**
 * The notification preferences. Holds only what
 * FragmentComponentImpl.injectNotificationPreferencesFragment sets; nothing in the code says what it
 * shows. The push settings it is also given wait for the type of the root component's
 * pushSettingsProvider.
 */
public final class NotificationPreferencesFragment extends Fragment {
    public Analytics navigator;
}
