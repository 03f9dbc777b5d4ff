/*
 * Holds the collaborators that the telephony settings actions need. TelephonyActionHandler reads
 * the opt-in store, the integration manager and the snackbar presenter from it.
 */
package telephony.overlay;

import com.selratia.base.telephony.TelephonyOptInStore;

import com.selratia.base.telephony.TelephonyIntegrationManager;

import kotlin.jvm.internal.Intrinsics;

import app.settings.state.TelephonySettingsPresenter;

import app.permissions2.RuntimePermissionsSnackbarPresenter;

import settingsstate.FeatureSettingsState;

public final class TelephonyIntegrationPresenter {
    public final TelephonySettingsPresenter settingsPresenter;
    /**
     * Shows the permission snackbar for the SHOW_GO_TO_SETTINGS action.
     */
    public final RuntimePermissionsSnackbarPresenter snackbarPresenter;
    /**
     * Its startInitialScan runs right after opt-in on the ENABLE action.
     */
    public final TelephonyIntegrationManager telephonyIntegrationLauncher;
    /**
     * Holds the opt-in flag, which is set true on ENABLE and false on DISABLE.
     */
    public final TelephonyOptInStore toggle;
    public final FeatureSettingsState permissionsManager;

    public TelephonyIntegrationPresenter(TelephonyIntegrationManager telephonyIntegrationLauncher, TelephonyOptInStore toggle, TelephonySettingsPresenter settingsPresenter, RuntimePermissionsSnackbarPresenter snackbarPresenter, FeatureSettingsState permissionsManager) {
        // Only the manager is checked for null here; the other four are stored as given.
        Intrinsics.checkNotNullParameter(telephonyIntegrationLauncher, "telephonyIntegrationLauncher");
        this.telephonyIntegrationLauncher = telephonyIntegrationLauncher;
        this.toggle = toggle;
        this.settingsPresenter = settingsPresenter;
        this.snackbarPresenter = snackbarPresenter;
        this.permissionsManager = permissionsManager;
    }
}
