/*
 * A Callable that looks up one user's entry in the owner's permission cache, so the lookup happens
 * when call runs rather than at construction.
 */
package app.permissions;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class UserPermissionsCall implements Callable {
    public final PermissionCache owner;
    public final long userId;

    public UserPermissionsCall(PermissionCache permissionCache, long j) {
        this.owner = permissionCache;
        this.userId = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PermissionCache permissionCache = this.owner;
        Intrinsics.checkNotNullParameter(permissionCache, "this$0");
        // The id is boxed so it can serve as the cache key.
        return permissionCache.cache.get(Long.valueOf(this.userId));
    }
}
