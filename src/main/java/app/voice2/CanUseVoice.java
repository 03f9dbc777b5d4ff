/*
 * A three-argument function that decides whether voice can be used. It returns true only when
 * voice is enabled on the device, the feature is enabled on the account, and the available credit
 * is above zero. Null arguments fail the Intrinsics checks.
 */
package app.voice2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

import java.math.BigDecimal;

public final class CanUseVoice extends Lambda implements Function3 {
    public static final CanUseVoice INSTANCE = new CanUseVoice(3);

    public CanUseVoice(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Boolean isVoiceEnabledOnDevice = (Boolean) p1;
        Boolean voiceFeatureEnabledOnAccount = (Boolean) p2;
        BigDecimal availableCredits = (BigDecimal) p3;
        Intrinsics.checkNotNullParameter(isVoiceEnabledOnDevice, "isVoiceEnabledOnDevice");
        Intrinsics.checkNotNullParameter(voiceFeatureEnabledOnAccount, "voiceFeatureEnabledOnAccount");
        Intrinsics.checkNotNullParameter(availableCredits, "availableCredits");
        // compareTo ignores scale, so a credit of 0.00 counts as zero and gives false, while 0.01
        // gives true.
        return isVoiceEnabledOnDevice && voiceFeatureEnabledOnAccount && availableCredits.compareTo(BigDecimal.ZERO) > 0;
    }
}
