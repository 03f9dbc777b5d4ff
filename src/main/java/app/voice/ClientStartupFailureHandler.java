/*
 * Handles a failure while the voice client starts. Every error is first reported to the settings
 * store. A registration error with code 20104 then leads to a token refresh. Any other error is
 * logged as a startup failure, and registration is turned off.
 */
package app.voice;

import com.twilio.voice.RegistrationException;

import app.analytics.events.AnalyticsEventType;

import app.crashreport.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientStartupFailureHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final VoiceClientImpl voiceClient;

    public ClientStartupFailureHandler(VoiceClientImpl voiceClientImpl) {
        super(1);
        this.voiceClient = voiceClientImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable startupError) {
        Throwable throwable = startupError;
        VoiceClientImpl voiceClientImpl = this.voiceClient;
        SettingsStore settingsStore = voiceClientImpl.settings;
        // A null error throws here, before anything is reported.
        Intrinsics.checkNotNull(throwable);
        settingsStore.reportError(throwable);
        // error 20104 means the access token expired, so a new one is requested
        if ((throwable instanceof RegistrationException) && ((RegistrationException) throwable).getErrorCode() == 20104) {
            voiceClientImpl.tokenProvider.refreshToken();
        } else {
            voiceClientImpl.reporter.report(AnalyticsEventType.VoiceClientStartupFailed);
            // Registration is turned off only on this branch, so an error that leads to a token
            // refresh leaves the state unchanged.
            voiceClientImpl.setState(VoiceRegistration.Status.OFF);
        }
        return Unit.INSTANCE;
    }
}
