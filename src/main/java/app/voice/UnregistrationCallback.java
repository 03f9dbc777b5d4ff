/*
 * Receives Twilio unregistration results and ignores both outcomes after checking that the
 * exception and both tokens are non-null. A null argument makes the Kotlin check throw; otherwise
 * neither success nor failure has any effect.
 */
package app.voice;

import com.twilio.voice.RegistrationException;
import com.twilio.voice.UnregistrationListener;
import kotlin.jvm.internal.Intrinsics;

public final class UnregistrationCallback implements UnregistrationListener {
    @Override
    public final void onError(RegistrationException exception, final String accessToken, final String fcmToken) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
    }

    @Override
    public final void onUnregistered(final String accessToken, final String fcmToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
    }
}
