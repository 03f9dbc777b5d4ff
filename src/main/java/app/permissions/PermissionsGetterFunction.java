/*
 * A zero-argument Kotlin function reference whose invoke casts its bound receiver to
 * DirectPermissionsReader and returns that reader's direct permissions.
 */
package app.permissions;

import kotlin.jvm.internal.FunctionReference;

import kotlin.jvm.functions.Function0;

public final class PermissionsGetterFunction extends FunctionReference implements Function0 {
    public PermissionsGetterFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override // Function0
    public final Object invoke() {
        // A receiver of any other type throws ClassCastException.
        return ((DirectPermissionsReader) this.receiver).getDirectPermissions();
    }
}
