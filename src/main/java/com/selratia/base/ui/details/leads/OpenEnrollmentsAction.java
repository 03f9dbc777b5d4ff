/*
 * Zero-argument function that starts the enrollments screen for the stored URI from the lead
 * context's activity and returns Unit.
 */
package com.selratia.base.ui.details.leads;

import android.app.Activity;
import android.net.Uri;

import com.selratia.base.engage.enrolled.EnrollmentsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenEnrollmentsAction extends Lambda<Object> implements Function0<Object> {

    public final LeadContext leadContext;

    public final Uri uri;

    public OpenEnrollmentsAction(LeadContext leadContext, Uri uri) {
        // Arity zero matches Function0; both values are fixed when the action is built.
        super(0);
        this.leadContext = leadContext;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        Activity activity = leadContext.activity;
        activity.startActivity(EnrollmentsActivity.IntentFactory.create(activity, uri));
        return Unit.INSTANCE;
    }
}
