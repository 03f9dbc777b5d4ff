/*
 * Counts rows of the product templates content URI on each invocation, querying through the
 * resolver of MetadataSyncDependencies.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import query.QueryBuilder;

// Counts the product templates that are not marked as deleted.
public final class DeletedFlagQuery extends Lambda implements Function1 {
    public final MetadataSyncDependencies dependencies;

    public DeletedFlagQuery(final MetadataSyncDependencies metadataSyncDependencies) {
        super(1);
        this.dependencies = metadataSyncDependencies;
    }

    @Override
    public final Object invoke(final Object o) {
        // The Unit argument serves only as a trigger and must be non-null.
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        final QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.ProductTemplatesUri.CONTENT_URI);
        // Binds the integer 0 to the single placeholder in the selection.
        queryBuilder.selection.where("deleted_flag=?", new Integer[]{0});
        // A new QueryBuilder is made per call, so no selection state carries over between
        // invocations.
        return CursorHelpers.countRows(this.dependencies.resolver, queryBuilder);
    }
}
