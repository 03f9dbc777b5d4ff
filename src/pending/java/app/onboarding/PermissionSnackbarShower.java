package app.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.permissions2.PermissionKind;
import app.permissions2.RuntimePermissionsSnackbarPresenter;

/**
 * Shows the voice permission snackbar on the given fragment's view.
 */
public final class PermissionSnackbarShower extends fv.l_2 implements ev.l_2 {
    public final VoicePermissionActionHandler handler;

    public PermissionSnackbarShower(VoicePermissionActionHandler voicePermissionActionHandler) {
        super(1);
        this.handler = voicePermissionActionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        Fragment fragment = (Fragment) obj;
        fv.k_2.f(fragment, "fragment");
        RuntimePermissionsSnackbarPresenter runtimePermissionsSnackbarPresenter = this.handler.snackbarHelper;
        View view = fragment.getView();
        // The fragment must already have a view, or this throws.
        fv.k_2.c(view);
        runtimePermissionsSnackbarPresenter.showSnackbar(view, com.selratia.base.R.string.runtime_permissions_snackbar_message_voice_v2, PermissionKind.VOICE);
        return ru.n_2.a;
    }
}
