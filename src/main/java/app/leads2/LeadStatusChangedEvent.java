/*
 * Packs a lead status change into one combined analytics event. It pairs a named
 * lead_status_changed event carrying a single value parameter with a payload event built from the
 * same three arguments and tagged as a UI interaction.
 */
package app.leads2;

import com.selratia.base.gathering.GatheringContext;
import app.error.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

public final class LeadStatusChangedEvent extends AnalyticsEvent.CombinedEvent {
    public LeadStatusChangedEvent(boolean isNew, boolean isUnqualified, app.analytics.events.LeadStatusChangedEvent.LeadChangeSource changedOn) {
        super(new AnalyticsEvent.EventName("lead_status_changed", createParams(isNew, isUnqualified, changedOn)), new AnalyticsEvent.EventPayload(new app.analytics.events.LeadStatusChangedEvent(isNew, isUnqualified, changedOn), GatheringContext.InteractionType.UI));
    }

    private static AnalyticsParams createParams(boolean isNew, boolean isUnqualified, app.analytics.events.LeadStatusChangedEvent.LeadChangeSource changedOn) {
        Intrinsics.checkNotNullParameter(changedOn, "changedOn");
        AnalyticsParams params = AppUtils.createMapHolder();
        // isNew takes priority over isUnqualified: (true, true) gives new, (false, true) gives
        // unqualified, and (false, false) gives other; changedOn is only null-checked here.
        String str = "other";
        if (isNew) {
            str = "new";
        } else if (isUnqualified) {
            str = "unqualified";
        }
        AppUtils.putValue(params, "value", str);
        return params;
    }
}
