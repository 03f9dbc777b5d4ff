/*
 * Injection entry point: the base fragment casts its generated component to this type to inject
 * the concrete fragment.
 */
package telephony.overlay;

import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;

public interface CallsAndTextSettingsInjector {
    void inject(CallsAndTextSettingsFragment callsAndTextSettingsFragment);
}
