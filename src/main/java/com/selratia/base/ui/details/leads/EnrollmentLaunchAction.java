/*
 * Zero-argument function that opens the enrollment screen for an active step. It reads the
 * enrollment id through the step's getter, builds the intent with the lead context's activity and
 * the stored URI, and starts it from that activity. It returns Unit.
 */
package com.selratia.base.ui.details.leads;

import android.app.Activity;
import android.net.Uri;

import com.selratia.base.engage.enrollment.EnrollmentActivity;

import app.enrollment2.EnrollmentStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnrollmentLaunchAction extends Lambda<Object> implements Function0<Object> {

    public final LeadContext leadContext;

    public final EnrollmentStep.ActiveStep step;

    public final Uri uri;

    public EnrollmentLaunchAction(LeadContext leadContext, EnrollmentStep.ActiveStep step, Uri uri) {
        // Arity zero matches Function0.
        super(0);
        this.leadContext = leadContext;
        this.step = step;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        long localEnrollmentId = step.getLocalEnrollmentId();
        Activity activity = leadContext.activity;
        activity.startActivity(EnrollmentActivity.IntentFactory.createIntent(activity, localEnrollmentId, uri));
        return Unit.INSTANCE;
    }
}
