/*
 * Checked exception whose message must be non-null; the text is kept in its own field, and
 * getMessage returns that field, which matches what the superclass was given.
 */
package com.selratia.base.permissions.inverse;

import kotlin.jvm.internal.Intrinsics;

public final class InversePermissionInvalidResponse extends Exception {
    public final String message;

    public InversePermissionInvalidResponse(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
