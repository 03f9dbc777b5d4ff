/*
 * A one-argument predicate that is true when a permission action set contains UPDATE.
 */
package app.map.minimap;

import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HasUpdateActionPredicate extends Lambda implements Function1 {
    /**
     * The predicate has no state, so one shared instance can serve every mapping.
     */
    public static final HasUpdateActionPredicate INSTANCE = new HasUpdateActionPredicate(1);

    @Override
    public final Object invoke(Object it) {
        ParcelableActionsSet actions = (ParcelableActionsSet)it;
        // A null set fails this check; an argument of another type has already failed at the cast
        // above.
        Intrinsics.checkNotNullParameter(actions, "it");
        return actions.hasAction(PermissionAction.UPDATE);
    }

    public HasUpdateActionPredicate(int arity) {
        super(arity);
    }
}
