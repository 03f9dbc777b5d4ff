/*
 * Sends a discovery event for an action item only on the first call that finds its flag unset.
 * reportFirstUse checks a per-item flag in one preference store. If the flag is not set, it builds
 * a report that includes the impression count stored for that item in a second store, and then
 * sets the flag. Both stores are keyed by the action item's enum name.
 */
package app.working;

import android.app.Activity;
import android.content.SharedPreferences;

import app.analytics.GatheringReporter;
import app.analytics.events.DiscoveryFuxEvent;
import app.dashboard.ActionItem;
import app.dashboard.FireflyFuxPreferences;
import app.dashboard.FireflyImpressionsPreferences;
import com.selratia.base.api.model.EntityType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FireflyNotifier {

    public final Activity activity;

    public final FireflyImpressionsPreferences impressionsPreferences;

    public final FireflyFuxPreferences fuxPreferences;

    public final GatheringReporter interactions;

    /**
     * Deferred report that reads the impression count when invoked, not when built.
     */
    final class ReportAction extends Lambda<Unit> implements Function0<Unit> {

        public final ActionItem firefly;

        public final EntityType entityType;

        public ReportAction(ActionItem actionItem, EntityType entityType) {
            super(0);
            this.firefly = actionItem;
            this.entityType = entityType;
        }

        @Override
        public final Unit invoke() {
            FireflyNotifier fireflyNotifier = FireflyNotifier.this;
            GatheringReporter gatheringReporter = fireflyNotifier.interactions;
            FireflyImpressionsPreferences fireflyImpressionsPreferences = fireflyNotifier.impressionsPreferences;
            ActionItem actionItem = this.firefly;
            Intrinsics.checkNotNullParameter(actionItem, "firefly");
            String name = actionItem.name();
            // A missing count reads as 0, so an item that was never counted reports zero
            // impressions.
            int impressions = fireflyImpressionsPreferences.preferences.getInt(name, 0);
            EntityType type = this.entityType;
            DiscoveryFuxEvent discoveryFuxEvent = new DiscoveryFuxEvent(actionItem, type, impressions);
            gatheringReporter.buildActivityUiReport(fireflyNotifier.activity, discoveryFuxEvent);
            return Unit.INSTANCE;
        }
    }

    public FireflyNotifier(Activity activity, FireflyImpressionsPreferences fireflyImpressionsPreferences, FireflyFuxPreferences fireflyFuxPreferences, GatheringReporter gatheringReporter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.activity = activity;
        this.impressionsPreferences = fireflyImpressionsPreferences;
        this.fuxPreferences = fireflyFuxPreferences;
        this.interactions = gatheringReporter;
    }

    // Reports the firefly only the first time it is seen.
    public final void reportFirstUse(ActionItem actionItem, EntityType entityType) {
        Intrinsics.checkNotNullParameter(actionItem, "firefly");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Function0<Unit> reportAction = new ReportAction(actionItem, entityType);
        FireflyFuxPreferences fireflyFuxPreferences = this.fuxPreferences;
        // getClass() throws on a null preference store before any reporting; the constructor does
        // not check this field.
        fireflyFuxPreferences.getClass();
        String name = actionItem.name();
        SharedPreferences sharedPreferences = fireflyFuxPreferences.preferences;
        // A stored true under the item name means the item was already reported, so the method
        // returns without reporting or writing.
        if (sharedPreferences.getBoolean(name, false)) {
            return;
        }
        // The report runs before the flag is written, so if it throws the flag stays unset and a
        // later call tries again.
        reportAction.invoke();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNull(editor);
        editor.putBoolean(actionItem.name(), true);
        // apply() persists asynchronously, but the in-memory preferences see true at once, so an
        // immediate second call already returns early.
        editor.apply();
    }
}
