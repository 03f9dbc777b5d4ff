package app.voicestate;

import com.selratia.base.api.model.VoicePreference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Whether the user may place calls in the app: the voice preference is not read-only.
 */
public final class VoiceModeMapper extends Lambda implements Function1 {

    public static final VoiceModeMapper INSTANCE = new VoiceModeMapper();

    public VoiceModeMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return !((VoicePreference) obj).readOnlyCalls;
    }
}
