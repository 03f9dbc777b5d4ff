package app.voice;

import app.shared.DataHolder2;

import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.util.ResettableSupplier;
import com.google.common.base.Optional;

/**
 * What decides whether voice runs: the holder of the voice dependencies (its first slot holds a
 * holder whose first slot is the VoiceDependencies) and the source of the account's voice
 * preference.
 */
public final class VoiceSyncInputs {
    public final DataHolder2 holder;
    public final SettingsSource settingsSource;

    public VoiceSyncInputs(DataHolder2 holder, SettingsSource settingsSource) {
        this.holder = holder;
        this.settingsSource = settingsSource;
    }

    /** The account's voice preference, recomputed when the cached values are reset. */
    public static final class SettingsSource {
        public final ResettableSupplier<Optional<VoicePreference>> store;

        public SettingsSource(ResettableSupplier<Optional<VoicePreference>> store) {
            this.store = store;
        }
    }
}
