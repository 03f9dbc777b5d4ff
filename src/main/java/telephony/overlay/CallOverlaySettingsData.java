/*
 * Groups the overlay view, the feature settings state and the permission snackbar presenter that
 * CallOverlayToggleAction reads. The nested table maps ENABLE, DISABLE and SHOW_GO_TO_SETTINGS to
 * case numbers 1, 2 and 3 by ordinal.
 */
package telephony.overlay;

import app.permissions2.RuntimePermissionsSnackbarPresenter;

import settingsstate.FeatureSettingsState;

public final class CallOverlaySettingsData {
    public final CallOverlayPermissionView overlayView;
    public final FeatureSettingsState permissionsManager;
    public final RuntimePermissionsSnackbarPresenter permissionsTracker;

    public CallOverlaySettingsData(CallOverlayPermissionView overlayView, FeatureSettingsState permissionsManager, RuntimePermissionsSnackbarPresenter permissionsTracker) {
        this.overlayView = overlayView;
        this.permissionsManager = permissionsManager;
        this.permissionsTracker = permissionsTracker;
    }

    public static final class ToggleActionSwitchMap {
        public static final int[] $SwitchMap$settingsstate$FeatureSettingsState$ToggleAction;

        static {
            // The array is sized to the enum, and any slot that no case fills stays 0, meaning no
            // match. Each NoSuchFieldError catch lets class initialisation finish when a constant
            // is absent at runtime.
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
