/*
 * Maps an InverseQueryResult to an Optional of user ids; PotentialOwnerResolver applies it to the
 * resolved permission Single.
 */
package com.selratia.base.ui.appointments.loaders;

import com.selratia.base.permissions.inverse.InverseQueryResult;
import com.selratia.base.util.OptionalKt;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;

public final class ResultToIdsMapper extends Lambda implements Function1 {
    /**
     * One shared instance with arity 1 serves every call, since the mapper holds no state.
     */
    public static final ResultToIdsMapper instance = new ResultToIdsMapper(1);

    public ResultToIdsMapper(final int arity) {
        super(arity);
    }

    @Override
    public Object invoke(final Object o) {
        final InverseQueryResult result = (InverseQueryResult) o;
        final Set<Long> ids;
        if (result instanceof InverseQueryResult.Success) {
            ids = ((InverseQueryResult.Success) result).ids;
        } else if (result instanceof InverseQueryResult.Failure) {
            // A failed query still carries the ids known from the cache.
            ids = ((InverseQueryResult.Failure) result).cachedIds;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // fromNullable lets a result with null ids pass through as an Optional, which the resolver
        // reads back with orNull.
        return OptionalKt.fromNullable(ids);
    }
}
