/*
 * Handles each TelephonySettingsPresenter action from the calls-and-text settings screen through
 * the presenter's collaborators. Enabling opts in and starts the initial scan, and disabling only
 * opts out. The go-to-settings action shows a telephony-permission snackbar on the fragment's
 * view.
 */
package telephony.overlay;

import android.view.View;

import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.settings.state.TelephonySettingsPresenter;

import kotlin.Unit;

import permissions.PermissionType;

public final class TelephonyActionHandler extends Lambda implements Function1 {
    public final CallsAndTextSettingsFragment $fragment;
    public final TelephonyIntegrationPresenter $presenter;

    public TelephonyActionHandler(TelephonyIntegrationPresenter telephonyIntegrationPresenter, CallsAndTextSettingsFragment callsAndTextSettingsFragment) {
        super(1);
        this.$presenter = telephonyIntegrationPresenter;
        this.$fragment = callsAndTextSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TelephonySettingsPresenter.Action action = (TelephonySettingsPresenter.Action) obj;
        // A null action throws before the switch is reached.
        Intrinsics.checkNotNull(action);
        TelephonyIntegrationPresenter presenter = this.$presenter;
        CallsAndTextSettingsFragment fragment = this.$fragment;
        switch (action) {
            case ENABLE:
                presenter.toggle.setTelephonyIntegrationOptedIn(true);
                // The opt-in flag is set before startInitialScan is called.
                presenter.telephonyIntegrationLauncher.startInitialScan();
                break;
            case DISABLE:
                presenter.toggle.setTelephonyIntegrationOptedIn(false);
                break;
            case SHOW_GO_TO_SETTINGS:
                View view = fragment.getView();
                // The fragment must have a view at this point; a fragment without one throws here.
                Intrinsics.checkNotNull(view);
                PermissionType permissionType = PermissionType.TELEPHONY_INTEGRATION;
                presenter.snackbarPresenter.showSnackbar(view, com.selratia.base.R.string.runtime_permissions_snackbar_message_telephony_integration, permissionType);
                break;
            // Any other action is ignored, and every path returns Unit.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
