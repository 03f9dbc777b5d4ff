package app.settings.voice;

import android.view.View;

import com.selratia.base.R;
import com.selratia.base.ui.settings.voice.VoiceSettingsFragment;

import runtimepermissions.PermissionGroup;

import settingsstate.PermissionToggle;

/**
 * Handles permission toggle actions by their ordinal: 0 enables voice, 1 disables it, 2 shows the
 * permission snackbar.
 */
public final class VoiceSettingsStateHandler extends fv.l_2 implements ev.l_2 {
    public final VoiceSettingsFragment $fragment;
    public final VoiceSettingsDependencies $this_with;

    public VoiceSettingsStateHandler(VoiceSettingsDependencies voiceSettingsDependencies, VoiceSettingsFragment voiceSettingsFragment) {
        super(1);
        this.$this_with = voiceSettingsDependencies;
        this.$fragment = voiceSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PermissionToggle.Action action = (PermissionToggle.Action) obj;
        fv.k_2.c(action);
        final VoiceSettingsDependencies voiceSettingsDependencies = this.$this_with;
        // Dispatch depends on the order of the Action enum constants; reordering them changes the
        // behaviour. Ordinals above 2 do nothing.
        int ordinal = action.ordinal();
        if (ordinal == 0) {
            voiceSettingsDependencies.voiceRepository.setEnabled(true);
            // Both enable and disable mark the config as set after saving the preference.
            voiceSettingsDependencies.syncRunner.markConfigured();
        } else if (ordinal == 1) {
            voiceSettingsDependencies.voiceRepository.setEnabled(false);
            voiceSettingsDependencies.syncRunner.markConfigured();
        } else if (ordinal == 2) {
            View view = this.$fragment.getView();
            // The fragment's view must exist when ordinal 2 arrives.
            fv.k_2.c(view);
            voiceSettingsDependencies.snackbarHelper.showSnackbar(view, R.string.runtime_permissions_snackbar_message_voice_v2, PermissionGroup.VOICE);
        }
        return ru.n_2.a;
    }
}
