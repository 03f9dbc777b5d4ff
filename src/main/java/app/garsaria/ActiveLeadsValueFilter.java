package app.garsaria;

import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.values.ActiveLeadsStatuses;

import filters.FilterQueryVisitor;

import kotlin.jvm.internal.Intrinsics;

// Tells whether an Any parameter selects exactly the active leads statuses
public final class ActiveLeadsValueFilter extends FilterQueryVisitor {

    /**
     * Gives true only when the Any's values equal the active leads statuses; other parameter kinds
     * use the default visitor result.
     */
    @Override
    public final Boolean visitAny(Any parameter) {
        return Intrinsics.areEqual(parameter.getValues(), ActiveLeadsStatuses.INSTANCE);
    }
}
