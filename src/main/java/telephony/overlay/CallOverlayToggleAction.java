/*
 * Handles a toggle request for the call overlay, branching on the ToggleAction's raw ordinal. The
 * enabling branch sets the overlay flag first and then asks for the draw-overlay permission if it
 * is needed and not yet granted. If that permission is still missing later, the run method in
 * CallsAndTextLambdas switches the flag back off. The disabling branch only clears the flag. The
 * third branch shows the overlay permission snackbar when the fragment has a view. Unlike the
 * logging toggle, it starts no service and involves no permission tracker.
 */
package telephony.overlay;

import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import listeners.FuxListener;

import permissions.PermissionType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import settingsstate.FeatureSettingsState;

public final class CallOverlayToggleAction extends Lambda implements Function1 {
    public final CallOverlaySettingsData $settingsHelper;
    public final CallsAndTextSettingsFragment $fragment;

    public CallOverlayToggleAction(CallOverlaySettingsData callOverlaySettingsData, CallsAndTextSettingsFragment callsAndTextSettingsFragment) {
        super(1);
        this.$settingsHelper = callOverlaySettingsData;
        this.$fragment = callsAndTextSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FeatureSettingsState.ToggleAction toggleAction = (FeatureSettingsState.ToggleAction) obj;
        Intrinsics.checkNotNull(toggleAction);
        CallOverlaySettingsData settingsHelper = this.$settingsHelper;
        int ordinal = toggleAction.ordinal();
        Fragment fragment = this.$fragment;
        CallOverlayPermissionView overlayView = settingsHelper.overlayView;
        switch (ordinal) {
            case 0:
                // The flag is set before the permission outcome is known, so the setting turns on
                // while the request is still pending.
                overlayView.setEnabled(true);
                if (PermissionType.CALL_OVERLAY.needsOverlayPermission()) {
                    FragmentActivity activity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    // The activity serves as the Context for the overlay check.
                    if (!Settings.canDrawOverlays(activity)) {
                        FuxListener.requestOverlayPermission(activity);
                    }
                }
                break;
            case 1:
                overlayView.setEnabled(false);
                break;
            case 2: {
                View view = fragment.getView();
                // Without a view the snackbar is silently skipped.
                if (view != null) {
                    PermissionType callOverlay = PermissionType.CALL_OVERLAY;
                    settingsHelper.permissionsTracker.showSnackbar(view, R.string.runtime_permissions_snackbar_message_call_overlay, callOverlay);
                }
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
