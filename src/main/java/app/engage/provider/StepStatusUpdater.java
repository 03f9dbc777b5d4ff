/*
 * Changes the status of enrollment steps, but only for steps that are still scheduled.
 * updateStatus builds the WHERE text "status == ? AND EXISTS (subquery)". The subquery joins
 * engage_task_step_properties to tasks, ties them to the outer engage_enrollment_steps row, and
 * matches tasks._id. The update then goes through the content resolver to the enrollment-steps
 * URI, with the scheduled code and the long argument as the two selection arguments.
 */
package app.engage.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import app.sequence.model.ExecutionStatus;

import com.selratia.base.provider.ProviderContract;

import contentops.ContentValuesHelper;
import query.QueryExecutor;
import query.SelectionBuilder;

import sql.SqlQuery;
import sql.WhereClauses;

import text.StringBuilderHelper;

public final class StepStatusUpdater {

    public final ContentResolver resolver;

    public StepStatusUpdater(ContentResolver contentResolver) {
        resolver = contentResolver;
    }

    /**
     * The long argument is bound to tasks._id, so the steps updated are those linked through
     * engage_task_step_properties to that task. For example, updateStatus(5, s) moves scheduled
     * steps tied to the task with _id 5 to s's code; if none match, zero rows change and no error
     * is raised.
     */
    public final void updateStatus(long enrollmentStepId, ExecutionStatus actionStatus) {
        final WhereClauses.Condition statusWhereClause = WhereClauses.field("status");
        statusWhereClause.operator("==");
        statusWhereClause.placeholder();
        // The calls write the clause left to right, so this AND must come between the status
        // placeholder and the EXISTS text appended below.
        statusWhereClause.operator("AND");
        SqlQuery.SelectBuilder existsQuery = SqlQuery.select();
        // EXISTS only needs to know whether one row exists, so the subquery stops after the first.
        existsQuery.setLimit(1);
        SqlQuery.JoinRef tasksJoin = ((SqlQuery.SelectFrom) existsQuery.from("engage_task_step_properties")).query.join("tasks");
        WhereClauses.Condition taskCondition = WhereClauses.column("engage_task_step_properties", "task_id");
        taskCondition.equalTo(WhereClauses.column("tasks", "id"));
        SqlQuery.SelectBuilder.JoinOn tasksJoinOn = (SqlQuery.SelectBuilder.JoinOn) tasksJoin;
        tasksJoinOn.on(taskCondition, new Object[0]);
        // engage_enrollment_steps is not joined inside the subquery, so this column refers to the
        // row being updated; that is what correlates the EXISTS with each step.
        WhereClauses.Condition stepCondition = WhereClauses.column("engage_enrollment_steps", "_id");
        stepCondition.equalTo(WhereClauses.column("engage_task_step_properties", "enrollment_step_local_id"));
        SqlQuery.SelectBuilder query = tasksJoinOn.query;
        query.where(stepCondition, new Object[0]);
        query.whereRaw("tasks._id =?");
        // The subquery is compiled to plain SQL and wrapped in EXISTS ( ... ); its unbound ?
        // becomes the second placeholder of the whole clause.
        String exists = StringBuilderHelper.appendToString(new StringBuilder("EXISTS ("), query.build().statement.compile().sql, ')');
        statusWhereClause.sql.append(exists);
        final Uri uri = ProviderContract.EngageEnrollmentStepsContract.CONTENT_URI;
        final String where = statusWhereClause.toSql();
        final SelectionBuilder where2 = new SelectionBuilder();
        final ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, actionStatus.getCode(), "status");
        // Argument order follows placeholder order: the scheduled status code fills status == ?,
        // and the id fills tasks._id =? inside EXISTS.
        where2.add(where, new String[]{ExecutionStatus.SCHEDULED.getCode(), String.valueOf(enrollmentStepId)});
        try {
            new QueryExecutor(1, resolver).update(uri, values, where2.selection(), where2.selectionArgs());
        } catch (final RemoteException ex) {
            // A RemoteException from the resolver call is rethrown unchecked, so callers of
            // updateStatus do not have to declare it.
            throw new RuntimeException("Unexpected exception: ", ex);
        }
    }
}
