/*
 * Predicate that accepts lead statuses whose isUnqualified flag is set;
 * IxtaBexLeadsSource.sumCounts uses its INSTANCE to total those statuses, as the complement of
 * NotFlaggedPredicate.
 */
package app.leads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.api.model.LeadStatus;

import kotlin.jvm.functions.Function1;

public final class FlaggedPredicate extends Lambda<Boolean> implements Function1<LeadStatus, Boolean> {
    public static final FlaggedPredicate INSTANCE = new FlaggedPredicate(1);

    public FlaggedPredicate(int arity) {
        super(arity);
    }

    @Override
    public Boolean invoke(LeadStatus stage) {
        Intrinsics.checkNotNullParameter(stage, "it");
        return Boolean.valueOf(stage.isUnqualified);
    }
}
