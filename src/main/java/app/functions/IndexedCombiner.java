package app.functions;

import app.voicestate.VoicePreferencesMapper;

import com.google.common.base.Optional;

/**
 * Combining steps chosen by kind; 23, the only kind built, decides whether the voice client runs:
 * voice is on and the account has the voice feature, and the account's voice preference names the
 * app's voice provider.
 */
public final class IndexedCombiner implements rx.functions.Func2 {
    public final int kind;

    public IndexedCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call(Object voiceOn, Object voicePreference) {
        Optional preference = (Optional) voicePreference;
        return (Boolean) voiceOn && preference.isPresent() && (Boolean) VoicePreferencesMapper.INSTANCE.invoke(preference.get());
    }
}
