/*
 * Declares a single callback that receives a SettingsFragment to inject.
 */
package app.settings.state;

import com.selratia.base.ui.settings.SettingsFragment;

public interface SettingsFragmentInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
