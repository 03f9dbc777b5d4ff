/*
 * Groups the feature settings state, the call logging preferences and the permission snackbar
 * presenter that CallLoggingToggleAction reads. The nested table has the same shape as the one in
 * CallOverlaySettingsData.
 */
package telephony.overlay;

import app.permissions2.RuntimePermissionsSnackbarPresenter;

import settingsstate.FeatureSettingsState;

public final class CallsAndTextSettingsData {
    public final FeatureSettingsState permissionsManager;
    public final CallLoggingPreferences prefs;
    public final RuntimePermissionsSnackbarPresenter permissionsTracker;

    public CallsAndTextSettingsData(FeatureSettingsState permissionsManager, CallLoggingPreferences prefs, RuntimePermissionsSnackbarPresenter permissionsTracker) {
        this.permissionsManager = permissionsManager;
        this.prefs = prefs;
        this.permissionsTracker = permissionsTracker;
    }

    public static final class ToggleActionSwitchMap {
        public static final int[] $SwitchMap$settingsstate$FeatureSettingsState$ToggleAction;

        static {
            // Each ToggleAction ordinal gets case 1 to 3, and any other slot stays 0. A constant
            // missing at runtime is skipped rather than breaking class initialisation.
            int[] iArr = new int[FeatureSettingsState.ToggleAction.values().length];
            try {
                iArr[FeatureSettingsState.ToggleAction.ENABLE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                iArr[FeatureSettingsState.ToggleAction.DISABLE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                iArr[FeatureSettingsState.ToggleAction.SHOW_GO_TO_SETTINGS.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$settingsstate$FeatureSettingsState$ToggleAction = iArr;
        }
    }
}
