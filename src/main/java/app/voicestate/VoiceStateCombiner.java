package app.voicestate;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Voice is available when the user turned it on, the account has the voice feature and the voice
 * preference names the app's provider.
 */
public final class VoiceStateCombiner extends Lambda implements Function3 {

    public static final VoiceStateCombiner INSTANCE = new VoiceStateCombiner();

    public VoiceStateCombiner() {
        super(3);
    }

    @Override
    public final Object invoke(Object voiceEnabled, Object voiceFeature, Object voiceProvider) {
        return (Boolean) voiceEnabled && (Boolean) voiceFeature && (Boolean) voiceProvider;
    }
}
