/*
 * Function object that maps a SetupResult to a Completable running a SetupTask for it. The task is
 * keyed by the row id of the EmailSetupRequest captured at construction, rather than by a bare
 * local id. Nothing runs until the Completable is subscribed.
 */
package com.selratia.base.emails.setup;

import app.dispatch2.EmailSetupRequest;
import app.dispatch2.SetupTask;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class SetupResultMapper extends Lambda implements Function1 {
    public final EmailSetupRequest $clock;
    public final EmailProfileSetupRepository this$0;

    public SetupResultMapper(EmailProfileSetupRepository emailProfileSetupRepository, EmailSetupRequest emailSetupRequest) {
        super(1);
        this.this$0 = emailProfileSetupRepository;
        this.$clock = emailSetupRequest;
    }

    @Override
    public final Object invoke(Object o) {
        EmailProfileSetupApi.SetupResult setupResult = (EmailProfileSetupApi.SetupResult) o;
        Intrinsics.checkNotNullParameter(setupResult, "result");
        // getRowId is read each time invoke runs, not when the mapper is built.
        return new CompletableFromAction(new SetupTask(setupResult, this.this$0, this.$clock.getRowId(), 0));
    }
}
