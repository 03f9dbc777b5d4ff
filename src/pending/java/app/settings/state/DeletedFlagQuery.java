package app.settings.state;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import query.QueryBuilder;

// Counts the product templates that are not marked as deleted.
public final class DeletedFlagQuery extends fv.l_2 implements ev.l_2 {
    public final MetadataSyncDependencies dependencies;

    public DeletedFlagQuery(final MetadataSyncDependencies metadataSyncDependencies) {
        super(1);
        this.dependencies = metadataSyncDependencies;
    }

    @Override
    public final Object invoke(final Object o) {
        fv.k_2.f((ru.n_2) o, "it");
        final QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.ProductTemplatesUri.CONTENT_URI);
        // Rows with deleted_flag 0 count as live; any other value, null included, is excluded.
        queryBuilder.selection.where("deleted_flag=?", new Integer[]{0});
        return CursorHelpers.countRows(this.dependencies.resolver, queryBuilder);
    }
}
