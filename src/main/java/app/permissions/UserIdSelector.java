/*
 * A shared one-argument function that maps a PermissionSet to its permissionMask, boxed as a Long;
 * a null argument throws.
 */
package app.permissions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class UserIdSelector extends Lambda implements Function1 {
    public static final UserIdSelector instance = new UserIdSelector(1);

    public UserIdSelector(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        PermissionSet permissionSet = (PermissionSet) obj;
        Intrinsics.checkNotNullParameter(permissionSet, "it");
        // For a set with mask 12, this returns 12L.
        return Long.valueOf(permissionSet.permissionMask);
    }
}
