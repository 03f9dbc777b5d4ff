/*
 * Injection entry point that HiltPreferenceFragment casts its generated component to during
 * attach.
 */
package fragmentsettings;

import com.selratia.base.ui.settings.notifications.NotificationsSettingsFragment;

public interface NotificationsSettingsInjector
{
    void injectNotificationsSettingsFragment(NotificationsSettingsFragment notificationsSettingsFragment);

}
