/*
 * A FilterAttribute whose addCondition always hands off to joinTables, so subclasses write only
 * the joins; the compiled query is passed on as the builder.
 */
package filters;

import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import sql.SqlQuery;
import sql.WhereClauses;

public abstract class CachedFilterAttributeFetcher extends FilterAttribute {

    public CachedFilterAttributeFetcher(final String attributeName) {
        super(attributeName);
    }

    @Override
    public final boolean addCondition(final FilterableModel filterableModel,
                                      final SqlQuery.SqlCompiledQuery query,
                                      final WhereClauses.Condition condition,
                                      final boolean value) {
        // The boolean value becomes isOuterJoined; SortingQueryBuilder passes true so that rows
        // without a value are kept. The result is whatever joinTables returns.
        return joinTables(filterableModel, query, condition, value);
    }

    public abstract boolean joinTables(FilterableModel filterableModel,
                                       SqlQuery.Builder builder,
                                       WhereClauses.Condition condition,
                                       boolean isOuterJoined);
}
