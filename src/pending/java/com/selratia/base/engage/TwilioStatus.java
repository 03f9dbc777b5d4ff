package com.selratia.base.engage;

import adapters.FunctionAdapter;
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
        Optional isTwilio = state.map(new FunctionAdapter(TwilioCheck.INSTANCE, 25));
        Boolean fallback = Boolean.FALSE;
        Boolean twilio = (Boolean) isTwilio.orElse(fallback);
        Intrinsics.checkNotNullExpressionValue(twilio, "isTwilio(...)");
        if (twilio) {
            Boolean activated = (Boolean) state.map(new FunctionAdapter(TwilioActivationCheck.INSTANCE, 26)).orElse(fallback);
            Intrinsics.checkNotNullExpressionValue(activated, "hasTwilioActivated(...)");
            if (activated && z10) {
                return true;
            }
        }
        return false;
    }
}
