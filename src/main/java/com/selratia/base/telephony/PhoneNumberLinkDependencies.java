/*
 * Holds what the phone-number link rebuild in TelephonyIntegrationManager uses: a context for the
 * content resolver, the matcher whose findCallables supplies the link rows, and the reporter that
 * receives the timing event.
 */
package com.selratia.base.telephony;

import android.content.Context;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberLinkDependencies {
    public final Context context;
    public final CallableMatcher resolver;
    public final GatheringReporter interactions;

    public PhoneNumberLinkDependencies(Context context, CallableMatcher callableMatcher, GatheringReporter gatheringReporter) {
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.context = context;
        this.resolver = callableMatcher;
        this.interactions = gatheringReporter;
    }
}
