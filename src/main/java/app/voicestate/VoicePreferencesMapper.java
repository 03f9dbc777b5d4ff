/*
 * Maps a voice preference to a boxed Boolean that tells whether its provider name matches the
 * Twilio provider's name.
 */
package app.voicestate;

import com.selratia.base.api.model.VoicePreference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Whether the account's voice preference routes calls through the app's voice provider (Twilio).
 */
public final class VoicePreferencesMapper extends Lambda implements Function1 {

    public static final VoicePreferencesMapper INSTANCE = new VoicePreferencesMapper();

    public VoicePreferencesMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        VoicePreference preference = (VoicePreference) obj;
        // Matches by string equality on the name; areEqual accepts a null voiceProvider without
        // throwing.
        return Intrinsics.areEqual(preference.voiceProvider, VoicePreference.VoiceProvider.TWILIO.getName());
    }
}
