package app.voice;

import app.shared.DataHolder2;

/**
 * Groups the voice preferences and the shared settings holder.
 */
public final class VoiceDependencies {

    public final VoicePreferences preferences;
    public final DataHolder2 settings;

    public VoiceDependencies(VoicePreferences voicePreferences, DataHolder2 dataHolder2) {
        this.preferences = voicePreferences;
        this.settings = dataHolder2;
    }

    /** Whether the user has voice turned on, at once and after each change of the setting. */
    public final rx.Observable<Boolean> observe() {
        return preferences.voiceEnabled.observeValue();
    }
}
