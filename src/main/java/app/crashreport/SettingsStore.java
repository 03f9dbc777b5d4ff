/*
 * Reports a background error twice. It first records it as a non-fatal through
 * ArrayUtils.recordNonFatal, then hands a CrashEvent tagged "background_service" to the reporter's
 * buildErrorReport.
 */
package app.crashreport;

import app.analytics.GatheringReporter;
import app.analytics.events.CrashEvent;
import kotlin.jvm.internal.Intrinsics;
import app.helpers.ArrayUtils;

public final class SettingsStore {
    public final GatheringReporter interactions;

    /**
     * Both constructors store only the reporter and reject a null one.
     */
    public SettingsStore(GatheringReporter interactions, ArrayUtils logger) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
    }

    public SettingsStore(GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
    }

    public void reportError(Throwable th2) {
        // A null throwable is rejected before either report is made.
        Intrinsics.checkNotNullParameter(th2, "t");
        ArrayUtils.recordNonFatal(th2);
        this.interactions.buildErrorReport(new CrashEvent(true, "background_service", th2));
    }
}
