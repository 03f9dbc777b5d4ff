/*
 * Injection entry point that fills in the dependencies of an EmailSettingsFragment.
 */
package app.emailsettings;

import com.selratia.base.ui.settings.email.EmailSettingsFragment;

public interface EmailSettingsInjector {
    void injectFragment(EmailSettingsFragment emailSettingsFragment);
}
