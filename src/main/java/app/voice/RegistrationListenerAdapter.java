/*
 * Bridges the SDK's registration callbacks into an RxJava Single. Both outcomes complete the
 * Single through onSuccess: one with a Success result and the other with a Failure result, each
 * carrying the tokens used. A failed registration therefore arrives as a value, not as a Single
 * error.
 */
package app.voice;

import com.twilio.voice.RegistrationException;
import com.twilio.voice.RegistrationListener;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationListenerAdapter implements RegistrationListener {

    public final io.reactivex.SingleEmitter emitter;

    public RegistrationListenerAdapter(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // com.twilio.voice.RegistrationListener
    public final void onError(RegistrationException registrationException, String str, String str2) {
        Intrinsics.checkNotNullParameter(registrationException, "registrationException");
        Intrinsics.checkNotNullParameter(str, "accessToken");
        Intrinsics.checkNotNullParameter(str2, "fcmToken");
        // Emitting the failure through onSuccess keeps the Single from erroring.
        // RegistrationResultMapper is what turns a Failure into an error.
        this.emitter.onSuccess(new VoiceSdkClient.RegistrationResult.Failure(registrationException, str, str2));
    }

    @Override // com.twilio.voice.RegistrationListener
    public final void onRegistered(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "accessToken");
        Intrinsics.checkNotNullParameter(str2, "fcmToken");
        // The tokens are passed through unchanged, so the result shows which access token and FCM
        // token were registered.
        this.emitter.onSuccess(new VoiceSdkClient.RegistrationResult.Success(str, str2));
    }
}
