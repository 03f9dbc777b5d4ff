/*
 * Three-argument Kotlin lambda that reports readiness as true only when voice is available, no GSM
 * call is in progress and no voice call is in progress. For example, (true, true, false) gives
 * false. Each argument is cast to Boolean and checked for null before they are combined.
 */
package app.voice;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadinessCombiner extends Lambda implements Function3 {
    public static final ReadinessCombiner INSTANCE = new ReadinessCombiner(3);

    @Override
    public final Object invoke(Object voiceAvailable, Object noGsmCallsInProgress, Object noVoiceCallInProgress) {
        final Boolean voice = (Boolean) voiceAvailable;
        final Boolean noGsmCalls = (Boolean) noGsmCallsInProgress;
        final Boolean noVoiceCall = (Boolean) noVoiceCallInProgress;
        Intrinsics.checkNotNullParameter(voice, "voiceAvailable");
        Intrinsics.checkNotNullParameter(noGsmCalls, "noGsmCallsInProgress");
        Intrinsics.checkNotNullParameter(noVoiceCall, "noVoiceCallInProgress");
        return voice && noGsmCalls && noVoiceCall;
    }

    public ReadinessCombiner(int arity) {
        super(arity);
    }
}
