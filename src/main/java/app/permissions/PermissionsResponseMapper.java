/*
 * A single Kotlin function class with two behaviors, chosen by kind. Kind 0 decodes a downloaded
 * permissions envelope into a Success result. Any other kind handles a Throwable: it ignores
 * IOExceptions, reports other errors through the owner's scheduler, and then returns Unit.
 */
package app.permissions;

import com.selratia.base.permissions.direct.DirectPermission;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.collections.MapsKt;

public final class PermissionsResponseMapper extends Lambda implements Function1 {
    /**
     * 0 selects decoding; every other value selects error handling.
     */
    public final int kind;
    public final PermissionCache owner;

    public PermissionsResponseMapper(PermissionCache permissionCache, int i) {
        super(1);
        this.kind = i;
        this.owner = permissionCache;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Decodes the downloaded user ids and permission sets into a map of direct permissions.
                PermissionsResponseEnvelope response = (PermissionsResponseEnvelope) obj;
                Intrinsics.checkNotNullParameter(response, "response");
                PermissionsResponse data = response.getData();
                List<Long> userIds = data.getUserIds();
                List<List<Object>> permissionSets = data.getPermissionSets();
                Intrinsics.checkNotNullParameter(userIds, "encodedUserIds");
                Intrinsics.checkNotNullParameter(permissionSets, "encodedPermissionSets");
                // User ids pass through IdsArray before PermissionMasks pairs them with the
                // encoded sets, which gives a map from key to a numeric mask.
                LinkedHashMap decoded = PermissionMasks.buildPermissionMasks(new com.selratia.base.util.IdsArray(userIds).values(), permissionSets);
                // Capacity is sized from the decoded count so the copy does not rehash, and the
                // decoded map's insertion order is kept.
                Map permissions = new LinkedHashMap<>(MapsKt.mapCapacity(decoded.size()));
                for (Map.Entry entry : (Set<Map.Entry>) decoded.entrySet()) {
                    Object key = entry.getKey();
                    long mask = ((Number) entry.getValue()).longValue();
                    // Each numeric mask is wrapped as a DirectPermission; for example, a value of
                    // 5 becomes new DirectPermission(5).
                    permissions.put(key, new DirectPermission(mask));
                }
                return new DirectPermissionsResult.Success(permissions);
            }
            default: {
                Throwable failure = (Throwable) obj;
                Intrinsics.checkNotNull(failure);
                PermissionCache permissionCache = this.owner;
                // I/O failures return Unit without being reported.
                if (failure instanceof IOException) {
                    return Unit.INSTANCE;
                }
                permissionCache.scheduler.reportError(failure);
                return Unit.INSTANCE;
            }
        }
    }
}
