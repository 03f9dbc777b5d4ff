package com.selratia.base.ui.appointments.loaders;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

/**
 * Marks an item as updatable, with kind 0 meaning a ContextItem and any other kind meaning an
 * Invitation.
 */
public final class SetUpdatePermissionFunction extends fv.l_2 implements ev.l_2 {
    public static final SetUpdatePermissionFunction SET_CONTEXT_ITEM_PERMISSION;
    public static final SetUpdatePermissionFunction SET_INVITATION_PERMISSION;
    public final int kind;

    public SetUpdatePermissionFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    static {
        SET_CONTEXT_ITEM_PERMISSION = new SetUpdatePermissionFunction(1, 0);
        SET_INVITATION_PERMISSION = new SetUpdatePermissionFunction(1, 1);
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            // The permission is always set to true here and is never read from a permissions
            // source.
            case 0:
                ((ContextItem) p1).setUpdatePermission(true);
                return ru.n_2.a;
            // Every kind other than 0 falls through to the Invitation cast.
            default: {
                Invitation invitation = (Invitation) p1;
                fv.k_2.f(invitation, "invitation");
                invitation.setUpdatePermission(true);
                return ru.n_2.a;
            }
        }
    }
}
