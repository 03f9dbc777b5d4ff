/*
 * Single-argument lambda that maps a VoiceRegistration.Status to true exactly when it is READY;
 * any other status, or null, gives false.
 */
package app.voice;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadyStateCheck extends Lambda implements Function1 {
    public static final ReadyStateCheck INSTANCE = new ReadyStateCheck(1);

    @Override
    public final Object invoke(Object it) {
        return (VoiceRegistration.Status) it == VoiceRegistration.Status.READY;
    }

    public ReadyStateCheck(int arity) {
        super(arity);
    }
}
