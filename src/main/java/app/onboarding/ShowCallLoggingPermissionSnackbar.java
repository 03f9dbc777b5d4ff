/*
 * Fragment action, carried by a Canceled effect, that shows the call-logging permission snackbar
 * on the fragment's view through the handler's snackbar presenter. If the fragment has no view it
 * does nothing, since the snackbar needs a view to attach to.
 */
package app.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;

import permissions.PermissionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowCallLoggingPermissionSnackbar extends Lambda<Unit> implements Function1<Fragment, Unit> {
    public final CallLoggingEffectHandler handler;

    public ShowCallLoggingPermissionSnackbar(CallLoggingEffectHandler handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Unit invoke(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "it");

        CallLoggingEffectHandler handler = this.handler;
        handler.getClass();
        View view = fragment.getView();
        if (view != null) {
            handler.snackbarPresenter.showSnackbar(view, com.selratia.base.R.string.runtime_permissions_snackbar_message_call_logging, PermissionType.CALL_LOGGING);
        }
        return Unit.INSTANCE;
    }
}
