/*
 * Turns a SafetyNet verify-apps response into one of two analytics events, enabled or disabled,
 * and tracks it with a null second argument. As a one-argument Kotlin function it returns Unit.
 */
package app.session;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import analytics.Analytics;
import analytics.AnalyticsEvent;

import kotlin.NoWhenBranchMatchedException;

public final class VerifyAppsResultHandler extends Lambda implements Function1 {
    public final Analytics $analytics;

    public VerifyAppsResultHandler(Analytics analytics) {
        super(1);
        this.$analytics = analytics;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a VerifyAppsUserResponse; any other type fails here with a
        // ClassCastException.
        boolean enabled = ((com.google.android.gms.safetynet.SafetyNetApi.VerifyAppsUserResponse) obj).isVerifyAppsEnabled();
        AnalyticsEvent.EventPayload verifyAppsEvent;
        if (enabled) {
            verifyAppsEvent = VerifyAppsEnabledEvent.INSTANCE;
        } else {
            if (enabled) {
                throw new NoWhenBranchMatchedException();
            }
            verifyAppsEvent = VerifyAppsDisabledEvent.INSTANCE;
        }
        this.$analytics.track(verifyAppsEvent, null);
        return Unit.INSTANCE;
    }
}
