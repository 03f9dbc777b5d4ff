/*
 * A one-argument function that tells whether the optional VoicePreference names TWILIO as its
 * provider, comparing voiceProvider with that constant's name.
 */
package app.voice2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.VoicePreference;
import kotlin.jvm.functions.Function1;

import optional.Optional;

public final class TwilioCheck extends Lambda implements Function1 {
    public static final TwilioCheck INSTANCE = new TwilioCheck(1);

    public TwilioCheck(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        Optional optionalVoicePreferences = (Optional) p1;
        Intrinsics.checkNotNullParameter(optionalVoicePreferences, "optionalVoicePreferences");
        VoicePreference voice = (VoicePreference) optionalVoicePreferences.orNull();
        // areEqual accepts nulls, so an empty optional compares null against the name instead of
        // throwing.
        return Intrinsics.areEqual(voice != null ? voice.voiceProvider : null, VoicePreference.VoiceProvider.TWILIO.getName());
    }
}
