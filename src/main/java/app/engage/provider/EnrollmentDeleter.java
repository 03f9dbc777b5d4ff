/*
 * Flags as deleted the tasks that are linked to the steps of one enrollment. markDeleted builds a
 * subquery over engage_task_step_properties, which is joined to engage_enrollment_steps and then
 * to engage_enrollments. The subquery is narrowed to the enrollment whose local _id fills a
 * placeholder and becomes the filter on the task "id" field. The update then goes through the
 * content resolver to the task content URI, setting deleted_flag to true.
 */
package app.engage.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import app.adapters.DispatchFunction;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;

import contentops.ContentValuesHelper;
import query.QueryExecutor;
import query.SelectionBuilder;

import sql.SqlQuery;
import sql.WhereClauses;

public final class EnrollmentDeleter {

    public final ContentResolver resolver;

    public EnrollmentDeleter(ContentResolver contentResolver) {
        resolver = contentResolver;
    }

    /**
     * enrollmentId is matched against engage_enrollments._id, the local row id, not the id column
     * that the enrollment-step join uses.
     */
    public final void markDeleted(final long enrollmentId) {
        final WhereClauses.Condition where = WhereClauses.field("id");
        SqlQuery.JoinRef stepsJoin = ((SqlQuery.SelectFrom) ValueMapper.buildFilter("engage_task_step_properties", "task_id",
                "engage_task_step_properties")).query.join("engage_enrollment_steps");
        WhereClauses.Condition stepCondition = WhereClauses.column("engage_task_step_properties", "enrollment_step_local_id");
        stepCondition.equalTo(WhereClauses.column("engage_enrollment_steps", "_id"));
        SqlQuery.SelectBuilder.JoinOn stepsJoinOn = (SqlQuery.SelectBuilder.JoinOn) stepsJoin;
        stepsJoinOn.on(stepCondition, new Object[0]);
        SqlQuery.JoinRef enrollmentsJoin = stepsJoinOn.query.join("engage_enrollments");
        WhereClauses.Condition enrollmentCondition = DispatchFunction.buildQueryWithColumns("engage_enrollment_steps",
                "enrollment_id", "==", "engage_enrollments", "id");
        SqlQuery.SelectBuilder.JoinOn enrollmentsJoinOn = (SqlQuery.SelectBuilder.JoinOn) enrollmentsJoin;
        enrollmentsJoinOn.on(enrollmentCondition, new Object[0]);
        SqlQuery.SelectBuilder query = enrollmentsJoinOn.query;
        // The ? is left unbound here (empty array); its value is supplied once, as the selection
        // argument at the update, so the final WHERE text must keep exactly one placeholder.
        query.whereRaw("engage_enrollments._id =?", new Object[0]);
        where.subquery(query.build());
        final Uri uri = ProviderContract.TaskContract.CONTENT_URI;
        final String where2 = where.toSql();
        final SelectionBuilder where3 = new SelectionBuilder();
        final ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, Boolean.TRUE, "deleted_flag");
        // The enrollment id is bound as its decimal string; for example, 17 becomes "17" and fills
        // the single ? inside the subquery.
        where3.add(where2, new String[]{String.valueOf(enrollmentId)});
        try {
            new QueryExecutor(1, resolver).update(uri, values, where3.selection(), where3.selectionArgs());
        } catch (final RemoteException ex) {
            // A RemoteException from the resolver call is rethrown unchecked, so callers of
            // markDeleted do not have to declare it.
            throw new RuntimeException("Unexpected exception: ", ex);
        }
    }
}
