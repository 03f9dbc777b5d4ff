package notificationsui;

import androidx.fragment.app.Fragment;

import navigation.Navigator;

/**
 * The notification preferences. Holds only what
 * FragmentComponentImpl.injectNotificationPreferencesFragment sets; nothing in the code says what it
 * shows. The push settings it is also given wait for the type of the root component's
 * pushSettingsProvider.
 */
public final class NotificationPreferencesFragment extends Fragment {
    public Navigator navigator;
}
