/*
 * Four shared Function1 instances, each reading one boolean flag from a VoicePreference chosen by
 * variant. Two return the flag negated and two return it as is.
 */
package com.selratia.base.ui.voice;

import com.selratia.base.api.model.VoicePreference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallFlagPredicate extends Lambda implements Function1 {
    public static final CallFlagPredicate NOT_READ_ONLY_CALLS = new CallFlagPredicate(1, 0);
    public static final CallFlagPredicate NOT_BLOCKED_GSM_INTEGRATION = new CallFlagPredicate(1, 1);
    public static final CallFlagPredicate TEXTING_ENABLED = new CallFlagPredicate(1, 2);
    public static final CallFlagPredicate INCOMING_BLOCKED = new CallFlagPredicate(1, 3);

    public final int variant;

    /**
     * arity goes to Kotlin's Lambda base. All four constants pass 1, matching the single
     * VoicePreference argument.
     */
    public CallFlagPredicate(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any variant other than 0, 1 or 2 reaches the default branch and reads incomingBlocked,
        // which is the branch INCOMING_BLOCKED (3) relies on.
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(!((VoicePreference) obj).readOnlyCalls);
            case 1:
                return Boolean.valueOf(!((VoicePreference) obj).blockedGsmIntegration);
            case 2:
                return Boolean.valueOf(((VoicePreference) obj).textingEnabled);
            default:
                return Boolean.valueOf(((VoicePreference) obj).incomingBlocked);
        }
    }
}
