/*
 * A one-argument function that ignores the filter attribute it gets and always answers
 * PermissionAction.COMMUNICATION.
 */
package com.selratia.base.telderen;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.permissions.PermissionAction;
import app.filters.FilterAttribute;

public final class CommunicationPermissionMapper extends Lambda implements Function1 {
    public static final CommunicationPermissionMapper INSTANCE = new CommunicationPermissionMapper(1);

    public CommunicationPermissionMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Visitable argument throws ClassCastException here and null throws from the check;
        // the value is not used after that.
        Intrinsics.checkNotNullParameter((FilterAttribute.Visitable) o, "it");
        return PermissionAction.COMMUNICATION;
    }
}
