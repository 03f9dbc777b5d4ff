/*
 * Complement of FlaggedPredicate: accepts lead statuses whose isUnqualified flag is false, so the
 * two sums in LeadCountsMapper split the statuses between two groups.
 */
package app.leads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.api.model.LeadStatus;

import kotlin.jvm.functions.Function1;

public final class NotFlaggedPredicate extends Lambda<Boolean> implements Function1<LeadStatus, Boolean> {
    public static final NotFlaggedPredicate INSTANCE = new NotFlaggedPredicate(1);

    public NotFlaggedPredicate(int arity) {
        super(arity);
    }

    @Override
    public Boolean invoke(LeadStatus stage) {
        Intrinsics.checkNotNullParameter(stage, "it");
        return !stage.isUnqualified;
    }
}
