package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.selratia.base.emails.setup.EmailProfileSetupRepository;

/**
 * Marks an email setup attempt as a connection error (the data transport's case merged into this
 * class stays with the served library).
 */
public final class TransportContextUpdater implements io.reactivex.functions.Action {

    public final Object owner;

    public final long nextRequestMs;

    public TransportContextUpdater(EmailProfileSetupRepository emailProfileSetupRepository, long nextRequestMs) {
        this.owner = emailProfileSetupRepository;
        this.nextRequestMs = nextRequestMs;
    }

    @Override
    public void run() {
        EmailProfileSetupRepository emailProfileSetupRepository = (EmailProfileSetupRepository) this.owner;
        Intrinsics.checkNotNullParameter(emailProfileSetupRepository, "this$0");
        // Here nextRequestMs holds the setup request id passed to updateAttemptResult.
        emailProfileSetupRepository.updateAttemptResult(this.nextRequestMs, null, CollectionsKt.listOf(SetupErrorCode.CONNECTION_ERROR.getCode()));
    }
}
