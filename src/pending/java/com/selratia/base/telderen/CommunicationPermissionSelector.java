package com.selratia.base.telderen;

import com.selratia.base.permissions.PermissionAction;
import app.filters.FilterAttribute;

/**
 * One-argument function that rejects a null input and otherwise always returns the communication
 * permission action.
 */
public final class CommunicationPermissionSelector extends fv.l_2 implements ev.l_2 {
    public static final CommunicationPermissionSelector INSTANCE = new CommunicationPermissionSelector(1);

    public CommunicationPermissionSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        fv.k_2.f((FilterAttribute.Visitable) o, "it");
        return PermissionAction.COMMUNICATION;
    }
}
