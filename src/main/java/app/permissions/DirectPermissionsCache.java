/*
 * Serves direct permissions through a ResettableSupplier built over the reader's
 * getDirectPermissions call, wrapped in PermissionsGetterFunction.
 */
package app.permissions;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.util.ResettableSupplier;

import java.util.Map;

public final class DirectPermissionsCache implements DirectPermissionsSource {
    public final ResettableSupplier<Map<Long, DirectPermission>> permissions;

    public DirectPermissionsCache(DirectPermissionsReader reader) {
        // The getter is an arity-0 function reference bound to the reader; the name and signature
        // strings only describe the referenced method.
        PermissionsGetterFunction getter = new PermissionsGetterFunction(0, reader, DirectPermissionsReader.class, "getPermissions", "getPermissions()Ljava/util/Map;", 0);
        this.permissions = new ResettableSupplier<>(getter);
    }

    @Override // app.permissions.DirectPermissionsSource
    public final Map<Long, DirectPermission> getDirectPermissions() {
        return this.permissions.get();
    }
}
