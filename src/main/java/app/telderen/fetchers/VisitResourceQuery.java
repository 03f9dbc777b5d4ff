package app.telderen.fetchers;

/**
 * The visit subqueries of the last-visit attributes: visits joined to the resources they are
 * associated with, one row per resource.
 */
final class VisitResourceQuery {

    private VisitResourceQuery() {
    }

    /**
     * Joins the visits of the given query to their associations (deleted associations left out)
     * and groups the rows per associated resource, so aggregates such as max(visited_at) are taken
     * over each resource's visits.
     */
    static sql.SqlQuery.SqlCompiledQuery perResource(sql.SqlQuery.SelectBuilder visitsQuery) {
        sql.SqlQuery.SelectBuilder.JoinBuilder join = (sql.SqlQuery.SelectBuilder.JoinBuilder) visitsQuery.join("visit_associations");
        sql.WhereClauses.Condition visitId = sql.WhereClauses.column("visit_associations", "visit_id");
        visitId.operator("==");
        visitId.setRight("visits", "id");
        join.onWithArgs(visitId);
        sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column("visit_associations", "deleted_flag");
        notDeleted.operator("==");
        notDeleted.expression.append(String.valueOf(0));
        join.onWithArgs(notDeleted);
        return join.builder.groupBy(sql.WhereClauses.column("visit_associations", "resource_id"), sql.WhereClauses.column("visit_associations", "resource_type"));
    }
}
