/*
 * Function object that turns the SetupResult emitted by submitSetup into a Completable. On
 * subscription, that Completable runs a SetupTask for the result against the repository and the
 * request's local id captured at construction. SetupRequestFactory creates one per request.
 */
package com.selratia.base.emails.setup;

import app.dispatch2.SetupTask;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class SetupLocalIdHandler extends Lambda implements Function1 {
    public final Long $requestLocalId;
    public final EmailProfileSetupRepository this$0;

    public SetupLocalIdHandler(EmailProfileSetupRepository emailProfileSetupRepository, Long requestLocalId) {
        super(1);
        this.this$0 = emailProfileSetupRepository;
        this.$requestLocalId = requestLocalId;
    }

    @Override
    public final Object invoke(Object o) {
        EmailProfileSetupApi.SetupResult setupResult = (EmailProfileSetupApi.SetupResult) o;
        Intrinsics.checkNotNullParameter(setupResult, "result");
        // The SetupTask runs only when the returned Completable is subscribed. The captured local
        // id is unboxed here, so it must be non-null.
        return new CompletableFromAction(new SetupTask(setupResult, this.this$0, ((Number) this.$requestLocalId).longValue(), 0));
    }
}
