/*
 * A one-argument function that maps an optional VoicePreference to the account's remaining credit.
 * It returns creditLeftForAccount when it is present, and BigDecimal.ZERO when the optional is
 * empty or that field is null. A null argument is rejected by the Intrinsics check. INSTANCE is a
 * shared instance with arity 1.
 */
package app.voice2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.VoicePreference;
import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;

import optional.Optional;

public final class AvailableCredits extends Lambda implements Function1 {
    public static final AvailableCredits INSTANCE = new AvailableCredits(1);

    public AvailableCredits(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        Optional optionalVoicePreferences = (Optional) p1;
        BigDecimal bigDecimal;
        Intrinsics.checkNotNullParameter(optionalVoicePreferences, "optionalVoicePreferences");
        VoicePreference voice = (VoicePreference) optionalVoicePreferences.orNull();
        // Both missing cases fall back to zero, so callers comparing credit never receive null.
        if (voice == null || (bigDecimal = voice.creditLeftForAccount) == null) {
            return BigDecimal.ZERO;
        }
        return bigDecimal;
    }
}
