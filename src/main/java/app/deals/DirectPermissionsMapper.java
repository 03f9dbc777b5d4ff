/*
 * Turns the result of a direct-permissions fetch into an Optional permission map keyed by Long
 * ids, so callers see one shape whether the fetch succeeded or failed.
 */
package app.deals;

import app.permissions.DirectPermissionsResult;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DirectPermissionsMapper extends Lambda<Optional<Map<Long, DirectPermission>>> implements Function1<DirectPermissionsResult, Optional<Map<Long, DirectPermission>>> {
    /**
     * Keeps no state, so one shared instance is enough; loadEntities uses it when mapping the
     * fetched permissions.
     */
    public static final DirectPermissionsMapper INSTANCE = new DirectPermissionsMapper(1);

    public DirectPermissionsMapper(int i) {
        super(i);
    }

    @Override
    public final Optional<Map<Long, DirectPermission>> invoke(DirectPermissionsResult directPermissionsResult) {
        final Optional<Map<Long, DirectPermission>> fromNullable;
        Intrinsics.checkNotNullParameter(directPermissionsResult, "result");
        // On success the fresh map is used; on failure the cached map stands in. A null in either
        // case becomes an empty Optional.
        if (directPermissionsResult instanceof  DirectPermissionsResult.Success) {
            fromNullable = OptionalKt.fromNullable(((DirectPermissionsResult.Success)directPermissionsResult).permissions);
        } else {
            if (!(directPermissionsResult instanceof DirectPermissionsResult.Failure)) {
                // Any result other than Success or Failure throws.
                throw new NoWhenBranchMatchedException();
            }
            fromNullable = OptionalKt.fromNullable(((DirectPermissionsResult.Failure)directPermissionsResult).cachedPermissions);
        }
        return fromNullable;
    }
}
