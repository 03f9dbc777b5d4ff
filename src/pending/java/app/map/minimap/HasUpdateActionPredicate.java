package app.map.minimap;

import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;

import ev.Function1;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

/**
 * True when the permission set contains UPDATE, and false otherwise, so it gates the log-a-visit
 * action.
 */
public final class HasUpdateActionPredicate extends Lambda implements Function1 {
    public static final HasUpdateActionPredicate INSTANCE = new HasUpdateActionPredicate(1);

    @Override
    public final Object invoke(Object it) {
        ParcelableActionsSet actions = (ParcelableActionsSet)it;
        Intrinsics.f(actions, "it");
        return actions.hasAction(PermissionAction.UPDATE);
    }

    public HasUpdateActionPredicate(int arity) {
        super(arity);
    }
}
