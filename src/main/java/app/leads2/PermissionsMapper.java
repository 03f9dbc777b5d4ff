/*
 * Maps a direct-permissions fetch result to an optional map. It takes the fresh permissions on
 * success and the cached ones on failure, so a failed fetch can still supply cached data to the
 * lead query.
 */
package app.leads2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.permissions.DirectPermissionsResult;

import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class PermissionsMapper extends Lambda implements Function1 {
    public static final PermissionsMapper INSTANCE = new PermissionsMapper(1);

    public PermissionsMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        DirectPermissionsResult result = (DirectPermissionsResult) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        Map map;
        if (result instanceof DirectPermissionsResult.Success) {
            map = ((DirectPermissionsResult.Success) result).permissions;
        } else if (result instanceof DirectPermissionsResult.Failure) {
            map = ((DirectPermissionsResult.Failure) result).cachedPermissions;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The map may be null here. It is wrapped with fromNullable, and LeadEntitiesMapper
        // unwraps it with orNull.
        return OptionalKt.fromNullable(map);
    }
}
