/*
 * Bundles the collaborators VoiceSettingsStateHandler acts on: the feature settings state, the
 * voice preferences written when voice is toggled, the config store marked configured afterwards,
 * and the presenter that shows the permission snackbar.
 */
package app.settings.voice;

import app.permissions2.RuntimePermissionsSnackbarPresenter;

import settingsstate.FeatureSettingsState;

import app.voice.VoicePreferences;

import app.onboarding.VoiceConfigStore;

public final class VoiceSettingsDependencies {
    public final RuntimePermissionsSnackbarPresenter snackbarHelper;
    public final FeatureSettingsState permissionState;
    public final VoiceConfigStore syncRunner;
    public final VoicePreferences voiceRepository;

    public VoiceSettingsDependencies(FeatureSettingsState permissionToggle, VoicePreferences voicePreferences, VoiceConfigStore voiceConfigStore, RuntimePermissionsSnackbarPresenter runtimePermissionsSnackbarPresenter) {
        this.permissionState = permissionToggle;
        this.voiceRepository = voicePreferences;
        this.syncRunner = voiceConfigStore;
        this.snackbarHelper = runtimePermissionsSnackbarPresenter;
    }
}
