/*
 * Holds the collaborators the working-list handlers use for reporting: the GatheringReporter
 * receives buildActivityUiReport calls with the stored activity, and the router receives
 * reportFirstUse calls. Only interactions, analytics and activity are checked for null on
 * construction.
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import analytics.Analytics;
import app.analytics.GatheringReporter;

public final class ObleTorNavigator implements ObleTorRouterContract {
    public final Activity activity;
    public final Analytics analytics;
    public final GatheringReporter interactions;
    public final FireflyNotifier router;

    public ObleTorNavigator(GatheringReporter interactions, FireflyNotifier router, Analytics analytics, Activity activity) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.interactions = interactions;
        this.router = router;
        this.analytics = analytics;
        this.activity = activity;
    }
}
