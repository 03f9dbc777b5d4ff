/*
 * Implements RuntimePermissions for the MAPS permission type on a FragmentActivity. isGranted
 * checks the permission at once. request starts the request through the
 * RuntimePermissionsProcessor and maps each AndroidPermissionResult to its resultType. That
 * mapping uses one shared, stateless mapper instance.
 */
package agenda.map;

import androidx.fragment.app.FragmentActivity;

import permissions.PermissionType;
import app.dataset.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import location.api.FragmentInjector;
import permissionrequests.PermissionRequestsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.permission.AndroidPermissionResult;
import app.permission.MapEvent;
import app.permission.RuntimePermissionsProcessor;

public final class RuntimePermissionsProvider implements RuntimePermissions {
    public final FragmentActivity activity;
    public final RuntimePermissionsProcessor permissionsProcessor;

    public static final class PermissionResultMapper extends Lambda implements Function1 {
        /**
         * One shared instance; the mapper keeps no state, so every request can reuse it.
         */
        public static final PermissionResultMapper mapper = new PermissionResultMapper(1);

        public PermissionResultMapper(int arity) {
            super(arity);
        }

        @Override // functions.SingleArgFunction
        public final Object invoke(Object obj) {
            // Each AndroidPermissionResult is reduced to its resultType field.
            return ((AndroidPermissionResult) obj).resultType;
        }
    }

    public RuntimePermissionsProvider(FragmentActivity fragmentActivity, RuntimePermissionsProcessor runtimePermissionsProcessor) {
        // Both arguments are required; a null throws at construction rather than on first use.
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Intrinsics.checkNotNullParameter(runtimePermissionsProcessor, "runtimePermissionsProcessor");
        this.activity = fragmentActivity;
        this.permissionsProcessor = runtimePermissionsProcessor;
    }

    @Override // agenda.map.RuntimePermissions
    public final boolean isGranted() {
        return FragmentInjector.hasPermissions(PermissionType.MAPS, this.activity);
    }

    @Override // agenda.map.RuntimePermissions
    public final Observable<MapEvent> request() {
        PermissionType permission = PermissionType.MAPS;
        // Each result from requestAndAwait is reduced to its resultType, and the resulting stream
        // is returned as an Observable of MapEvent through an unchecked cast.
        return (Observable) PermissionRequestsKt.requestAndAwait(this.permissionsProcessor, this.activity, permission).map(new FunctionAdapter(23, PermissionResultMapper.mapper)::call_2);
    }
}
