/*
 * Follows a permission flow for the feature named in the fragment's
 * "navigated_from_permissions_revoked_notification" argument. It starts in
 * FEATURE_DISABLED_DUE_TO_REVOKED_PERMISSIONS only when that feature is CALL_LOGGING, and with a
 * null state otherwise. transitionState moves to the next state and reports it to the host only
 * when the current state matches the expected one; any other call does nothing.
 */
package telephony.overlay;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import permissions.PermissionType;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionStateTracker {
    public PermissionStateHost.PermissionState currentState;
    public final PermissionStateHost host;
    public final PermissionType navigatedFromFeature;

    public PermissionStateTracker(PermissionStateHost host2, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.host = host2;
        Bundle arguments = fragment.getArguments();
        PermissionType permissionType = null;
        String permissionTypeName = arguments != null ? arguments.getString("navigated_from_permissions_revoked_notification") : null;
        if (permissionTypeName != null) {
            // An argument that names no PermissionType constant makes valueOf throw
            // IllegalArgumentException.
            permissionType = PermissionType.valueOf(permissionTypeName);
        }
        this.navigatedFromFeature = permissionType;
        PermissionType permissionType2 = this.navigatedFromFeature;
        // Only arriving from a revoked call logging permission starts in the revoked state.
        this.currentState = (permissionType2 != null && (permissionType2 == PermissionType.CALL_LOGGING ? permissionType2 : null) != null) ? PermissionStateHost.PermissionState.FEATURE_DISABLED_DUE_TO_REVOKED_PERMISSIONS : null;
    }

    public final void transitionState(PermissionStateHost.PermissionState permissionState, PermissionStateHost.PermissionState permissionState2) {
        // If both the current state and the expected state are null, the states match; with no
        // feature set, the code then reaches the throw below.
        if (this.currentState == permissionState) {
            PermissionType permissionType = this.navigatedFromFeature;
            if (permissionType != null) {
                // The host is told about the change before the tracker's own state is updated.
                this.host.reportStateChange(permissionType, permissionState2);
                this.currentState = permissionState2;
                return;
            }
            throw new IllegalStateException("Required value was null.".toString());
        }
    }
}
