/*
 * Normalizes a DirectPermissionsResult into an Optional permission map, so the contact query can
 * go ahead whether the fetch succeeded or failed.
 */
package contacts2;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.util.OptionalKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.permissions.DirectPermissionsResult;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class DirectPermissionsMapper extends Lambda implements Function1 {

    /**
     * The mapper holds no state, so this one shared instance serves every fetch. Arity 1 matches
     * Function1.
     */
    public static final DirectPermissionsMapper INSTANCE = new DirectPermissionsMapper(1);

    public DirectPermissionsMapper(int arity) {
        super(arity);
    }

    // Both a success and a failure carry a permission map.
    @Override
    public final Object invoke(Object obj) {
        Map<Long, DirectPermission> map;
        DirectPermissionsResult directPermissionsResult = (DirectPermissionsResult) obj;
        Intrinsics.checkNotNullParameter(directPermissionsResult, "result");
        if (directPermissionsResult instanceof DirectPermissionsResult.Success) {
            map = ((DirectPermissionsResult.Success) directPermissionsResult).permissions;
        } else {
            if (!(directPermissionsResult instanceof DirectPermissionsResult.Failure)) {
                // Guards against any subtype of DirectPermissionsResult other than Success and
                // Failure.
                throw new NoWhenBranchMatchedException();
            }
            map = ((DirectPermissionsResult.Failure) directPermissionsResult).cachedPermissions;
        }
        // A Failure without a cached map gives an empty Optional. ContactEntitiesFunction then
        // queries with no direct-permission filter and marks the result as offline fallback.
        return OptionalKt.fromNullable(map);
    }
}
