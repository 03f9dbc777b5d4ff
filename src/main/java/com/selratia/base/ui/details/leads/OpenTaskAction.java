/*
 * Zero-argument function that opens the task behind an active enrollment step with a VIEW intent
 * on the task's provider URI, started from the lead context's activity.
 */
package com.selratia.base.ui.details.leads;

import android.content.Intent;

import com.selratia.base.provider.ProviderContract;

import app.enrollment2.EnrollmentStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenTaskAction extends Lambda<Object> implements Function0<Object> {

    public final EnrollmentStep.ActiveStep step;

    public final LeadContext leadContext;

    public OpenTaskAction(EnrollmentStep.ActiveStep step, LeadContext leadContext) {
        super(0);
        this.step = step;
        this.leadContext = leadContext;
    }

    @Override
    public final Object invoke() {
        // The step must be a TaskStep; any other active step makes this cast throw.
        Number taskLocalId = ((EnrollmentStep.ActiveStep.TaskStep) this.step).taskLocalId;
        // A null task id makes the call do nothing, while still returning Unit.
        if (taskLocalId != null) {
            long longValue = taskLocalId.longValue();
            Intent intent = new Intent("android.intent.action.VIEW",
                    ProviderContract.Tasks.forId(longValue));
            leadContext.activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
