/*
 * Registers the task and appointment reassignment error queries under interactions paths, and
 * offers addOwnerJoin to attach each error's owner from users.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import conditions.ColumnConditions;
import sql.SqlQuery.SelectBuilder.JoinBuilder;

public final class ReassignmentErrorsHandler extends BaseTableHandler {

    public static final JoinBuilder addOwnerJoin(final ReassignmentErrorsHandler reassignmentErrorsHandler, final sql.SqlQuery.SqlCompiledQuery sqlCompiledQuery) {
        // Joins users on reassignment_errors.owner_id = users.id onto the given query and returns
        // the join builder rather than the query.
        final sql.SqlQuery.JoinRef usersJoin = sqlCompiledQuery.join("users");
        final sql.WhereClauses.Condition ownerCondition = ColumnConditions.buildQueryWithColumns("reassignment_errors", "owner_id", "==", "users", "id");
        final JoinBuilder join = (JoinBuilder) usersJoin;
        join.onWithArgs(ownerCondition, new Object[0]);
        return join;
    }

    public ReassignmentErrorsHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, provider.ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
        // The notification centre's task and appointment reassignment errors.
        register(pathFor("interactions").appendSegment("reassignments"), new HandlerRegistrations().query(new TaskReassignmentErrorsHandler(this)));
        register(pathFor("interactions").appendSegment("entries"), new HandlerRegistrations().query(new AppointmentReassignmentErrorsHandler(this)));
    }
}
