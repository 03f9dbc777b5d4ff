/*
 * Function object that receives a setup request's local id, calls markSetupStarted on the
 * repository's progress tracker, and returns Unit.
 */
package com.selratia.base.emails.setup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetupCompleteHandler extends Lambda implements Function1 {
    public final EmailProfileSetupRepository this$0;

    public SetupCompleteHandler(EmailProfileSetupRepository emailProfileSetupRepository) {
        super(1);
        this.this$0 = emailProfileSetupRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Long requestLocalId = (Long) o;
        this.this$0.progressTracker.markSetupStarted();
        return Unit.INSTANCE;
    }
}
