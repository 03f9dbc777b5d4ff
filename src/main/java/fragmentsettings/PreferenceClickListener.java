package fragmentsettings;

import androidx.preference.Preference;

import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.ui.settings.notifications.NotificationsSettingsFragment;

/**
 * The notification settings' switches, picked by kind: 2 is the task and appointment reminders,
 * which shows the reminders again; the others (preset, personalized and e-mail alerts) rebuild the
 * notifications, which reads the switches. The switch keeps the new value.
 */
public final class PreferenceClickListener implements Preference.OnPreferenceChangeListener {
    public final NotificationsSettingsFragment fragment;
    public final int kind;

    public PreferenceClickListener(NotificationsSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LocalNotificationsTriggers triggers = this.fragment.settingsPresenter;
        if (this.kind == 2) {
            triggers.notificationShowerTrigger.requestShow();
        } else {
            triggers.localNotificationsTrigger.submit(NotificationRequestRelay.NotificationRequest.BuildRequest.INSTANCE);
        }
        return true;
    }
}
