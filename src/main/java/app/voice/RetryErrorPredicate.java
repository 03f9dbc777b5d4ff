/*
 * Decides whether a failed registration is worth retrying. An IOException always is. A
 * RegistrationException is retried only when its error code is in
 * VoiceErrorCodes.RETRYABLE_ERROR_CODES, and any other error is not retried.
 */
package app.voice;

import com.twilio.voice.RegistrationException;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RetryErrorPredicate extends Lambda<Boolean> implements Function1<Throwable, Boolean> {

    public static final RetryErrorPredicate INSTANCE = new RetryErrorPredicate(1);

    public RetryErrorPredicate(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(Throwable th2) {
        Throwable th3 = th2;
        Intrinsics.checkNotNullParameter(th3, "error");
        if (th3 instanceof IOException) {
            return Boolean.TRUE;
        }
        // Example: a RegistrationException with code 31503 gives true, and one with code 20104
        // gives false because that code is not in the set.
        return Boolean.valueOf((th3 instanceof RegistrationException) && VoiceErrorCodes.RETRYABLE_ERROR_CODES.contains(Integer.valueOf(((RegistrationException) th3).getErrorCode())));
    }
}
