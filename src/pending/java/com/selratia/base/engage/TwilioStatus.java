package com.selratia.base.engage;

import app.reactive.FeatureObserver;
import optional.Optional;
import kotlin.jvm.internal.Intrinsics;
import voice.TwilioActivationCheck;
import voice.TwilioCheck;

public final class TwilioStatus {
    public final FeatureObserver settings;

    public TwilioStatus(FeatureObserver featureObserver) {
        this.settings = featureObserver;
    }

    /**
     * Returns true only when the state is present, reports Twilio, reports it activated, and z10
     * is true; an empty state yields false.
     */
    public static boolean hasTwilioActivated(Optional state, boolean z10) {
        Optional isTwilio = state.map(TwilioCheck.INSTANCE::invoke);
        Boolean fallback = Boolean.FALSE;
        Boolean twilio = (Boolean) isTwilio.orElse(fallback);
        Intrinsics.checkNotNullExpressionValue(twilio, "isTwilio(...)");
        if (twilio) {
            Boolean activated = (Boolean) state.map(TwilioActivationCheck.INSTANCE::invoke).orElse(fallback);
            Intrinsics.checkNotNullExpressionValue(activated, "hasTwilioActivated(...)");
            if (activated && z10) {
                return true;
            }
        }
        return false;
    }
}
