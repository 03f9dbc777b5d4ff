/*
 * Injection entry point that HiltPreferenceFragment casts its generated component to in order to
 * inject MapsSettingsFragment.
 */
package maps.settings;

import com.selratia.base.ui.settings.maps.MapsSettingsFragment;

public interface MapsSettingsInjector {
    void injectMapsSettingsFragment(MapsSettingsFragment fragment);
}
