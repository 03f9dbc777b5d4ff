/*
 * Wraps a non-null DirectPermissionsResult in an Optional for use as a one-argument function. The
 * shared INSTANCE is built with arity 1, and because result is null-checked first, fromNullable
 * always gets a non-null value.
 */
package app.agenda2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.permissions.DirectPermissionsResult;

import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

public final class PermissionResultMapper extends Lambda<Optional<DirectPermissionsResult>> implements Function1<DirectPermissionsResult, Optional<DirectPermissionsResult>> {

    public static final PermissionResultMapper INSTANCE = new PermissionResultMapper(1);

    public PermissionResultMapper(int arity) {
        super(arity);
    }

    @Override
    public Optional<DirectPermissionsResult> invoke(DirectPermissionsResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return OptionalKt.fromNullable(result);
    }
}
