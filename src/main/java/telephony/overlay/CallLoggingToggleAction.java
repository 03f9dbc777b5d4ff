/*
 * Handles a toggle request for call logging on the calls-and-text settings screen, branching on
 * the ToggleAction's raw ordinal. The enabling branch stores true, starts
 * CallLoggingPreferenceChangeService with the same flag, then asks for the draw-overlay permission
 * if call logging needs it and it is missing. Only when no request is made, and the screen was
 * opened for call logging, does it advance the permission tracker from attempted to granted. The
 * disabling branch stores false and starts the service with false. The third branch shows the call
 * logging permission snackbar over the fragment's view. Every path returns Unit.
 */
package telephony.overlay;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;
import com.selratia.base.voice.CallLoggingPreferenceChangeService;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import listeners.FuxListener;

import permissions.PermissionType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import settingsstate.FeatureSettingsState;

public final class CallLoggingToggleAction extends Lambda implements Function1 {
    /**
     * Supplies the logging preferences and the snackbar presenter.
     */
    public final CallsAndTextSettingsData $settingsHelper;
    public final CallsAndTextSettingsFragment $fragment;
    /**
     * Used only by the enabling branch.
     */
    public final PermissionStateTracker $permissionState;

    public CallLoggingToggleAction(CallsAndTextSettingsData callsAndTextSettingsData, CallsAndTextSettingsFragment callsAndTextSettingsFragment, PermissionStateTracker permissionStateTracker) {
        super(1);
        this.$settingsHelper = callsAndTextSettingsData;
        this.$fragment = callsAndTextSettingsFragment;
        this.$permissionState = permissionStateTracker;
    }

    @Override
    public final Object invoke(Object obj) {
        FeatureSettingsState.ToggleAction toggleAction = (FeatureSettingsState.ToggleAction) obj;
        Intrinsics.checkNotNull(toggleAction);
        CallsAndTextSettingsData settingsHelper = this.$settingsHelper;
        int ordinal = toggleAction.ordinal();
        Fragment fragment = this.$fragment;
        CallLoggingPreferences prefs = settingsHelper.prefs;
        // The switch uses the enum's declaration order directly, not the switch map arrays, so
        // reordering the enum constants changes which branch runs.
        switch (ordinal) {
            case 0: {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // The stored preference and the service's intent extra carry the same value.
                prefs.setCallLogging(true);
                Intent intent = new Intent(context, CallLoggingPreferenceChangeService.class);
                intent.putExtra("extra_is_call_logging_enabled", true);
                context.startService(intent);
                PermissionType callLogging = PermissionType.CALL_LOGGING;
                // When a request is made, the break below skips the tracker update. The state then
                // advances only if the permission was already granted at the time of the toggle.
                if (callLogging.needsOverlayPermission()) {
                    Context overlayContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(overlayContext, "requireContext(...)");
                    if (!Settings.canDrawOverlays(overlayContext)) {
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        FuxListener.requestOverlayPermission(activity);
                        break;
                    }
                }
                PermissionStateTracker permissionState = this.$permissionState;
                // The tracker is touched only when the screen was opened for CALL_LOGGING. Even
                // then, transitionState does nothing unless its current state is
                // FEATURE_ENABLE_ATTEMPTED.
                if (permissionState.navigatedFromFeature != callLogging) {
                    break;
                }
                permissionState.transitionState(PermissionStateHost.PermissionState.FEATURE_ENABLE_ATTEMPTED, PermissionStateHost.PermissionState.PERMISSIONS_GRANTED);
                break;
            }
            case 1: {
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // Disabling does no permission checks.
                prefs.setCallLogging(false);
                Intent intent = new Intent(context, CallLoggingPreferenceChangeService.class);
                intent.putExtra("extra_is_call_logging_enabled", false);
                context.startService(intent);
                break;
            }
            case 2: {
                View view = fragment.getView();
                // With no view this throws, whereas the overlay toggle simply skips the snackbar.
                Intrinsics.checkNotNull(view);
                PermissionType callLogging = PermissionType.CALL_LOGGING;
                settingsHelper.permissionsTracker.showSnackbar(view, R.string.runtime_permissions_snackbar_message_call_logging, callLogging);
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
