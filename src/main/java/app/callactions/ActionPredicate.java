/*
 * Boolean predicate in two variants, run as a Kotlin one-argument function. Variant 0 tests
 * whether an Optional holds a non-null value. Any other variant tests whether a permission action
 * set allows UPDATE. The two shared instances are used as stream mappers by ActionStatesLoader.
 */
package app.callactions;

import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionPredicate extends Lambda implements Function1 {
    public static final ActionPredicate hasValue = new ActionPredicate(1, 0);
    public static final ActionPredicate canUpdate = new ActionPredicate(1, 1);
    public final int variant;

    /**
     * Arity goes to Lambda; both shared instances pass 1 because invoke takes one argument.
     */
    public ActionPredicate(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        // Only 0 is matched, so canUpdate's 1 and any other number fall to the UPDATE check.
        switch (variant) {
            case 0:
                {
                    Optional optional = (Optional) value;
                    return OptionalKt.orNull(optional) != null;
                }
            default:
                {
                    ParcelableActionsSet parcelableActionsSet = (ParcelableActionsSet) value;
                    return parcelableActionsSet.hasAction(PermissionAction.UPDATE);
                }
        }
    }
}
