/*
 * Zero-argument function that opens the enrollment screen for a finished step. invoke reads the
 * step's local enrollment id, builds the intent with the lead context's activity and the stored
 * URI, and starts it from that activity. It returns Unit because only the side effect matters.
 */
package com.selratia.base.ui.details.leads;

import android.app.Activity;
import android.net.Uri;

import com.selratia.base.engage.enrollment.EnrollmentActivity;

import app.enrollment2.EnrollmentStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnrollmentByIdLaunchAction extends Lambda<Object> implements Function0<Object> {

    public final LeadContext leadContext;

    public final EnrollmentStep.FinishedStep step;

    public final Uri uri;

    public EnrollmentByIdLaunchAction(LeadContext leadContext, EnrollmentStep.FinishedStep step, Uri uri) {
        // Arity zero matches Function0.
        super(0);
        this.leadContext = leadContext;
        this.step = step;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        long localEnrollmentId = step.localEnrollmentId;
        Activity activity = leadContext.activity;
        activity.startActivity(EnrollmentActivity.IntentFactory.createIntent(activity, localEnrollmentId, uri));
        return Unit.INSTANCE;
    }
}
