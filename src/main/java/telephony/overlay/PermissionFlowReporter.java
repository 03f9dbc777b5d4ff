package telephony.overlay;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import permissions.PermissionType;

/**
 * Reports each step of the revoked-permissions flow (settings entered, feature enable attempted,
 * permissions granted) that a settings screen's PermissionStateTracker follows, as one named
 * interaction per feature and step.
 */
public final class PermissionFlowReporter implements PermissionStateHost {
    public final GatheringReporter reporter;

    public PermissionFlowReporter(GatheringReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void reportStateChange(PermissionType permissionType, PermissionState permissionState) {
        Intrinsics.checkNotNullParameter(permissionType, "permissionType");
        Intrinsics.checkNotNullParameter(permissionState, "permissionState");
        reporter.track(() -> permissionType.name() + "_" + permissionState.name());
    }
}
