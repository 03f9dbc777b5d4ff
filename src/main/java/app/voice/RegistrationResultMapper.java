/*
 * Converts a registration result into a Completable. A Success becomes a Completable that is
 * already complete. A Failure becomes a Completable that errors with the SDK's
 * RegistrationException. The mapper holds no state, so the single INSTANCE serves every call.
 */
package app.voice;

import com.twilio.voice.RegistrationException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegistrationResultMapper extends Lambda<io.reactivex.Completable> implements Function1<VoiceSdkClient.RegistrationResult, io.reactivex.Completable> {

    public static final RegistrationResultMapper INSTANCE = new RegistrationResultMapper(1);

    public RegistrationResultMapper(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final io.reactivex.Completable invoke(VoiceSdkClient.RegistrationResult registrationResult) {
        Intrinsics.checkNotNullParameter(registrationResult, "result");
        io.reactivex.Completable completable;
        if (registrationResult instanceof VoiceSdkClient.RegistrationResult.Success) {
            completable = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
        } else {
            if (!(registrationResult instanceof VoiceSdkClient.RegistrationResult.Failure)) {
                // Reached for any result that is neither a Success nor a Failure, in the same way
                // as an exhaustive Kotlin when.
                throw new NoWhenBranchMatchedException();
            }
            RegistrationException registrationException = ((VoiceSdkClient.RegistrationResult.Failure) registrationResult).error;
            // This check cannot fail for a Failure built through its constructor, because that
            // constructor already rejects a null error.
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(registrationException, "error is null");
            completable = new io.reactivex.internal.operators.completable.CompletableError(registrationException);
        }
        return completable;
    }
}
