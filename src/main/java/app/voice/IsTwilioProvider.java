/*
 * Predicate that tells whether a VoicePreference selects the TWILIO provider, by comparing
 * voiceProvider with that enum's name.
 */
package app.voice;

import com.selratia.base.api.model.VoicePreference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsTwilioProvider extends Lambda implements Function1 {

    public static final IsTwilioProvider INSTANCE = new IsTwilioProvider(1);

    public IsTwilioProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        VoicePreference voicePreference = (VoicePreference) obj;
        // A null preference throws here, while a null voiceProvider simply yields false through
        // areEqual.
        Intrinsics.checkNotNull(voicePreference);
        return Intrinsics.areEqual(voicePreference.voiceProvider, VoicePreference.VoiceProvider.TWILIO.getName());
    }
}
