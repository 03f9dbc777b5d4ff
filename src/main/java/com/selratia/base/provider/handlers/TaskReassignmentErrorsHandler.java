/*
 * Builds the query that lists reassignment errors for tasks. It selects the error fields with the
 * user name and task content from reassignment_errors, keeps the task entity type, joins tasks by
 * local id while dropping deleted tasks, and hands the builder to
 * ReassignmentErrorsHandler.addOwnerJoin. Unlike the appointment query there are no counts and no
 * grouping.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import app.adapters.DispatchFunction;
import sync.reassignment.RelatedEntityType;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class TaskReassignmentErrorsHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    /**
     * Enclosing handler; also passed to the static addOwnerJoin when the query is built.
     */
    public final ReassignmentErrorsHandler reassignmentQueries;

    public TaskReassignmentErrorsHandler(ReassignmentErrorsHandler reassignmentQueries) {
        reassignmentQueries.super();
        this.reassignmentQueries = reassignmentQueries;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder selectClause = SqlQuery.select();
        selectClause.addColumn("reassignment_errors", "entity_local_id");
        selectClause.addColumn("reassignment_errors", "owner_id");
        selectClause.addColumn("reassignment_errors", "happened_at");
        // users.name is selected here; the users table is expected to come from the owner join
        // that is added last.
        SqlQuery.SelectBuilder addedColumn = (SqlQuery.SelectBuilder) selectClause.addColumn("reassignment_errors", "source").addColumn("reassignment_errors", "resources").addColumn("users", "name");
        SwitchFunction.addPairs(addedColumn, "name", "tasks", "content", "content");

        SqlQuery.SelectQuery from = addedColumn.from("reassignment_errors");
        ReassignmentErrorsHandler reassignmentErrorsHandler = reassignmentQueries;

        WhereClauses.Condition entityType = WhereClauses.qualified("reassignment_errors", "related_entity_type");
        entityType.setOperator("==");
        // The task code is set on the condition, so it goes with an empty argument array.
        entityType.setValue(RelatedEntityType.TASK.getCode());
        Object[] noArguments = new Object[0];
        SqlQuery.SelectBuilder where = ((SqlQuery.SelectQueryImpl) from).builder;
        where.where(entityType, noArguments);

        SqlQuery.JoinRef joinRef = where.join("tasks");
        WhereClauses.Condition column = WhereClauses.qualified("tasks", "_id");
        column.setOperator("==");
        // Compares tasks._id with the column entity_local_id written as raw text, not bound as a
        // value.
        column.text.append("entity_local_id");
        Object[] objArr = new Object[0];
        SqlQuery.SelectBuilder.JoinBuilder join = (SqlQuery.SelectBuilder.JoinBuilder) joinRef;
        join.on(column, objArr);

        // The built condition ends in a placeholder that is bound to 0 below, keeping only tasks
        // that are not flagged deleted.
        WhereClauses.Condition notDeleted = DispatchFunction.buildQuery("tasks", "deleted_flag", "==");
        Integer[] notDeletedArgs = {0};
        SqlQuery.SelectBuilder builder = join.builder;
        builder.where(notDeleted, notDeletedArgs);

        // The result of addOwnerJoin is returned as the compiled query without taking its builder
        // field.
        return ReassignmentErrorsHandler.addOwnerJoin(reassignmentErrorsHandler, builder);
    }
}
