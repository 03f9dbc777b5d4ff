/*
 * Wraps each registration error in an analytics event and sends it through the voice client's
 * reporter. It returns Unit so that it can serve as a Kotlin one-argument callback.
 */
package app.voice;

import app.analytics.events.TwilioRegistrationErrorEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorReporter extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final VoiceClientImpl voiceClient;

    public ErrorReporter(VoiceClientImpl voiceClientImpl) {
        super(1);
        this.voiceClient = voiceClientImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable registrationError) {
        this.voiceClient.reporter.report(new TwilioRegistrationErrorEvent(registrationError));
        return Unit.INSTANCE;
    }
}
