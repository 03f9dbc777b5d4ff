package fetchers;

import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Completes a visits query into the last visit of each resource: the visits joined with their
 * associations, one row per resource id and type.
 */
public final class VisitFetcher {
    public static SqlQuery.SqlStatement build(SqlQuery.SelectBuilder visits) {
        SqlQuery.JoinBuilder join = visits.join("visit_associations");
        WhereClauses.Condition joinCondition = WhereClauses.column("visit_associations", "visit_id");
        joinCondition.equalTo(WhereClauses.column("visits", "id"));
        ((SqlQuery.SelectBuilder.JoinCondition) join).on(joinCondition, new Object[0]);
        SqlQuery.SelectBuilder grouped = ((SqlQuery.SelectBuilder.JoinCondition) join).builder;
        grouped.groupBy(WhereClauses.column("visit_associations", "resource_id"), WhereClauses.column("visit_associations", "resource_type"));
        return grouped;
    }

    private VisitFetcher() {
    }
}
