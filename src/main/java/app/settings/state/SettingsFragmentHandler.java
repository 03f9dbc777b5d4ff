/*
 * Callback contract for code that acts on a given SettingsFragment instance.
 */
package app.settings.state;

import com.selratia.base.ui.settings.SettingsFragment;

public interface SettingsFragmentHandler {
    void handle(SettingsFragment settingsFragment);
}
