/*
 * Decides whether Twilio SMS counts as active from an optional voice state and a caller-supplied
 * flag.
 */
package com.selratia.base.engage;

import app.reactive.FeatureObserver;
import optional.Optional;
import kotlin.jvm.internal.Intrinsics;
import app.voice.VoiceStateMapper;
import app.voice.IsTwilioProvider;

public final class TwilioStatus {
    public final FeatureObserver settings;

    public TwilioStatus(FeatureObserver featureObserver) {
        this.settings = featureObserver;
    }

    /**
     * Returns true only when the state is present, IsTwilioProvider maps it to true, SMS_ACTIVATED
     * maps it to true and z10 is true; an empty Optional falls back to false at both checks.
     */
    public static boolean hasTwilioActivated(Optional state, boolean z10) {
        Optional isTwilio = state.map(IsTwilioProvider.INSTANCE::invoke);
        Boolean fallback = Boolean.FALSE;
        Boolean twilio = (Boolean) isTwilio.orElse(fallback);
        Intrinsics.checkNotNullExpressionValue(twilio, "isTwilio(...)");
        if (twilio) {
            // Evaluated only after the Twilio check passes, so a non-Twilio state never reaches
            // SMS_ACTIVATED.
            Boolean activated = (Boolean) state.map(VoiceStateMapper.SMS_ACTIVATED::invoke).orElse(fallback);
            Intrinsics.checkNotNullExpressionValue(activated, "hasTwilioActivated(...)");
            if (activated && z10) {
                return true;
            }
        }
        return false;
    }
}
