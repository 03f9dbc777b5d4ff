/*
 * Reacts to a voice feature toggle action emitted for the voice settings screen. It enables or
 * disables voice in the preferences and marks the config store configured, or shows the voice
 * permission snackbar on the fragment's view. Any other action does nothing, and every call
 * returns Unit.
 */
package app.settings.voice;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import com.selratia.base.R;
import com.selratia.base.ui.settings.voice.VoiceSettingsFragment;

import permissions.PermissionType;

import settingsstate.FeatureSettingsState;

public final class VoiceSettingsStateHandler extends Lambda implements Function1 {
    public final VoiceSettingsFragment $fragment;
    public final VoiceSettingsDependencies $this_with;

    public VoiceSettingsStateHandler(VoiceSettingsDependencies voiceSettingsDependencies, VoiceSettingsFragment voiceSettingsFragment) {
        super(1);
        this.$this_with = voiceSettingsDependencies;
        this.$fragment = voiceSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FeatureSettingsState.ToggleAction action = (FeatureSettingsState.ToggleAction) obj;
        Intrinsics.checkNotNull(action);
        final VoiceSettingsDependencies voiceSettingsDependencies = this.$this_with;
        // Branches depend on enum order: ordinal 0 enables, 1 disables and 2 asks for permission,
        // so reordering ToggleAction constants changes behaviour.
        int ordinal = action.ordinal();
        if (ordinal == 0) {
            voiceSettingsDependencies.voiceRepository.setVoiceEnabled(true);
            // Marked configured after both enabling and disabling, so either explicit choice
            // counts as configuring voice.
            voiceSettingsDependencies.syncRunner.markConfigured();
        } else if (ordinal == 1) {
            voiceSettingsDependencies.voiceRepository.setVoiceEnabled(false);
            voiceSettingsDependencies.syncRunner.markConfigured();
        } else if (ordinal == 2) {
            View view = this.$fragment.getView();
            // The snackbar needs a view, so this branch fails if the fragment's view has not been
            // created or is already destroyed.
            Intrinsics.checkNotNull(view);
            voiceSettingsDependencies.snackbarHelper.showSnackbar(view, R.string.runtime_permissions_snackbar_message_voice_v2, PermissionType.VOICE);
        }
        return Unit.INSTANCE;
    }
}
