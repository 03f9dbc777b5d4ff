package com.selratia.base.telderen;

import com.selratia.base.permissions.PermissionAction;
import app.filters.FilterAttribute;

/**
 * One-argument function that ignores its non-null input and always returns the communication
 * permission action.
 */
public final class CommunicationPermissionMapper extends fv.l_2 implements ev.l_2 {
    public static final CommunicationPermissionMapper INSTANCE = new CommunicationPermissionMapper(1);

    public CommunicationPermissionMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        fv.k_2.f((FilterAttribute.Visitable) o, "it");
        return PermissionAction.COMMUNICATION;
    }
}
