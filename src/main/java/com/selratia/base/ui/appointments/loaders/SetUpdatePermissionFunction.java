/*
 * A one-argument function that grants update permission to its argument and returns Unit. Two
 * shared instances exist, and kind selects the argument's type: 0 treats it as a context item, and
 * any other value treats it as an invitation.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

public final class SetUpdatePermissionFunction extends Lambda implements Function1 {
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
            case 0:
                ((ContextItem) p1).setUpdatePermission(true);
                return Unit.INSTANCE;
            default: {
                Invitation invitation = (Invitation) p1;
                // A null invitation is rejected with an exception naming the parameter before the
                // permission is set.
                Intrinsics.checkNotNullParameter(invitation, "invitation");
                invitation.setUpdatePermission(true);
                return Unit.INSTANCE;
            }
        }
    }
}
