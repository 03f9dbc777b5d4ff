/*
 * Callback that, given a fragment, shows the voice runtime-permission snackbar on the fragment's
 * root view through the handler's snackbar presenter. VoicePermissionActionHandler wraps it in a
 * Canceled effect when a permission was denied forever.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.view.View;

import androidx.fragment.app.Fragment;

import permissions.PermissionType;
import app.permissions2.RuntimePermissionsSnackbarPresenter;

public final class PermissionSnackbarShower extends Lambda implements Function1 {
    public final VoicePermissionActionHandler handler;

    public PermissionSnackbarShower(VoicePermissionActionHandler voicePermissionActionHandler) {
        super(1);
        this.handler = voicePermissionActionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        Fragment fragment = (Fragment) obj;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        RuntimePermissionsSnackbarPresenter runtimePermissionsSnackbarPresenter = this.handler.snackbarHelper;
        View view = fragment.getView();
        // The fragment must already have a view; checkNotNull throws if this runs before the view
        // is created or after it is destroyed.
        Intrinsics.checkNotNull(view);
        runtimePermissionsSnackbarPresenter.showSnackbar(view, com.selratia.base.R.string.runtime_permissions_snackbar_message_voice_v2, PermissionType.VOICE);
        return Unit.INSTANCE;
    }
}
