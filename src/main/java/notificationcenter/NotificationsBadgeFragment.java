package notificationcenter;

import androidx.fragment.app.Fragment;

/**
 * The notifications badge. Holds only what FragmentComponentImpl.injectNotificationsBadgeFragment sets; nothing in the code
 * says what it shows.
 */
public final class NotificationsBadgeFragment extends Fragment {
}
