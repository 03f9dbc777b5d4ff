/*
 * Loader behind CachedValues.createPermissions. Each invoke() asks permittedPermissions for the
 * item types the current user may create, which queries the provider once per item type whenever a
 * user is present.
 */
package com.selratia.base.util;

import com.selratia.base.api.model.Account;
import com.selratia.base.permissions.PermissionAction;
import com.google.common.base.Optional;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreatePermissionsLoader extends Lambda implements Function0 {
    /**
     * Arity 0 matches the no-argument invoke() of Function0.
     */
    public static final CreatePermissionsLoader INSTANCE = new CreatePermissionsLoader(0);

    public CreatePermissionsLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        ResettableSupplier<Optional<Account>> currentAccount = CachedValues.currentAccount;
        return CachedValues.permittedPermissions(PermissionAction.CREATE);
    }
}
