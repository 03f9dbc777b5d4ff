/*
 * Shows a snackbar with a settings action. The action's click goes to a DispatchingClickListener
 * that carries this presenter and the permission usage.
 */
package app.permissions2;

import permissions.PermissionType;
import android.view.View;

import app.chat.DispatchingClickListener;
import app.sync4.CrossProcessSyncStorage;

import com.selratia.base.R;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimePermissionsSnackbarPresenter {
    public final CrossProcessSyncStorage navigator;

    public RuntimePermissionsSnackbarPresenter(CrossProcessSyncStorage crossProcessSyncStorage) {
        this.navigator = crossProcessSyncStorage;
    }

    public final void showSnackbar(View view, int i, PermissionType permissionUsage) {
        Intrinsics.checkNotNullParameter(permissionUsage, "usage");
        // The message is a string resource id resolved through the view's resources. A positive
        // duration passed to Snackbar.make is a custom length in milliseconds, so 4000 shows it
        // for four seconds.
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(i), 4000);
        snackbar.setAction(R.string.runtime_permissions_snackbar_action_settings, new DispatchingClickListener(21, this, permissionUsage));
        snackbar.show();
    }
}
