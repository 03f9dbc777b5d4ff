/*
 * A one-argument function that selects PermissionAction.COMMUNICATION for every
 * FilterAttribute.Visitable it gets, without reading that attribute.
 */
package com.selratia.base.telderen;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.permissions.PermissionAction;
import app.filters.FilterAttribute;

public final class CommunicationPermissionSelector extends Lambda implements Function1 {
    public static final CommunicationPermissionSelector INSTANCE = new CommunicationPermissionSelector(1);

    public CommunicationPermissionSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is only cast and null-checked, so the result never depends on which
        // attribute is passed.
        Intrinsics.checkNotNullParameter((FilterAttribute.Visitable) o, "it");
        return PermissionAction.COMMUNICATION;
    }
}
