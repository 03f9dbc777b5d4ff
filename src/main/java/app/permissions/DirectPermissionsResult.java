/*
 * Outcome of a direct permissions lookup, with nested Success and Failure cases. Success carries a
 * required permissions map, while Failure carries whatever cached map was available, possibly
 * null. Each case implements value equality, hashing and toString over its single map.
 */
package app.permissions;

import com.selratia.base.permissions.direct.DirectPermission;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class DirectPermissionsResult {

    public static final class Failure extends DirectPermissionsResult {
        /**
         * Null when nothing was cached; PermissionsFetchMapper passes null on a cache miss while
         * offline.
         */
        public final Map<Long, DirectPermission> cachedPermissions;

        public Failure(Map<Long, DirectPermission> map) {
            super();
            this.cachedPermissions = map;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            // areEqual treats two null maps as equal, so two Failures with no cached data compare
            // equal.
            return Intrinsics.areEqual(this.cachedPermissions, ((Failure) obj).cachedPermissions);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            Map<Long, DirectPermission> map = this.cachedPermissions;
            // A null map hashes to 0, matching the null-safe equals.
            if (map == null) {
                return 0;
            }
            return map.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Failure(cachedDirectPermissions=" + this.cachedPermissions + ")";
        }
    }

    public static final class Success extends DirectPermissionsResult {
        public final Map<Long, DirectPermission> permissions;

        public Success(Map<Long, DirectPermission> map) {
            super();
            // The map must be non-null; passing null throws here, at construction.
            Intrinsics.checkNotNullParameter(map, "directPermissions");
            this.permissions = map;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.permissions, ((Success) obj).permissions);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // No null branch is needed, since the constructor rejects null.
            return this.permissions.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Success(directPermissions=" + this.permissions + ")";
        }
    }
}
