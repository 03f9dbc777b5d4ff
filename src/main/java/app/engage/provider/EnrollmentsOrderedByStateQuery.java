package app.engage.provider;

import android.net.Uri;

import app.adapters.DispatchFunction;
import app.sequence.model.EnrollmentStatus;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.BaseContentProvider;

import kotlin.jvm.internal.Intrinsics;

import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Builds a query that returns a single enrollment of one resource, named by the resource_type and
 * resource_id query parameters, together with its sequence name and a count of that resource's
 * enrollments. The main select is narrowed with applyResourceFilter and joined to engage_sequences
 * on sequence_id. A second select, which counts engage_enrollments.id and is narrowed by the same
 * filter, is then joined in. Rows are ordered by a CASE over the state and then by id, and limited
 * to one row.
 */
public final class EnrollmentsOrderedByStateQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final EnrollmentTableHandler enrollmentsHandler;

    public EnrollmentsOrderedByStateQuery(EnrollmentTableHandler enrollmentTableHandler) {
        enrollmentTableHandler.super();
        this.enrollmentsHandler = enrollmentTableHandler;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        final Uri engageEnrollmentsVirtualPrimaryKeyUri = ProviderContract.EngageEnrollmentsContract.CONTENT_URI;
        final String queryParameter = uri.getQueryParameter("resource_type");
        // Long.parseLong throws NumberFormatException when resource_id is absent (null) or not a
        // decimal long.
        final long long1 = Long.parseLong(uri.getQueryParameter("resource_id"));
        SqlQuery.SelectBuilder columns = SqlQuery.select();
        columns.selectColumn("engage_enrollments", "id");
        columns.selectColumn("engage_enrollments", "_id");
        columns.selectColumn("engage_enrollments", "created_at");
        SqlQuery.SelectBuilder selectBuilder = (SqlQuery.SelectBuilder) columns.selectColumn("engage_enrollments", "sequence_id")
                .selectColumn("engage_enrollments", "state")
                .selectColumn("engage_enrollments", "finished_at")
                .selectColumn("engage_sequences", "name");
        selectBuilder.setAlias("sequence_name_alias");
        // The count column is exposed under enrollment_count_alias, the same alias that the count
        // select below gives itself, so the two are tied by this name.
        selectBuilder.setCountAlias("enrollment_count_alias");
        // A missing resource_type throws NullPointerException here, before any filter is built.
        Intrinsics.checkNotNull(queryParameter);
        final EnrollmentTableHandler enrollmentsHandler = this.enrollmentsHandler;
        SqlQuery.JoinRef sequencesJoin = EnrollmentTableHandler.applyResourceFilter(enrollmentsHandler, selectBuilder, queryParameter, long1)
                .from("engage_enrollments").join("engage_sequences");
        WhereClauses.Condition sequenceCondition = DispatchFunction.buildQueryWithColumns("engage_sequences", "id", "==",
                "engage_enrollments", "sequence_id");
        SqlQuery.SelectBuilder.JoinOn sequencesJoinOn = (SqlQuery.SelectBuilder.JoinOn) sequencesJoin;
        sequencesJoinOn.on(sequenceCondition, new Object[0]);
        SqlQuery.SelectBuilder query = sequencesJoinOn.query;
        query.left();
        SqlQuery.SelectBuilder countQuery = SqlQuery.select();
        countQuery.addColumn(WhereClauses.count(WhereClauses.column("engage_enrollments", "id")));
        countQuery.setAlias("enrollment_count_alias");
        SqlQuery.FromClause countFrom = countQuery.from("engage_enrollments");
        // The count select gets the same type and id filter, so the count covers only this
        // resource's enrollments, not the whole table.
        SqlQuery.OrderableQuery joined = query.join(
                EnrollmentTableHandler.applyResourceFilter(enrollmentsHandler, countFrom, queryParameter, long1));
        // Order by state: on hold, active, finished, then anything else.
        WhereClauses.Condition stateOrder = WhereClauses.caseWhen();
        WhereClauses.Condition onHold = WhereClauses.column("engage_enrollments", "state");
        onHold.operator("==");
        onHold.value(EnrollmentStatus.ON_HOLD.getCode());
        stateOrder.when(onHold);
        stateOrder.then(WhereClauses.literal(0));
        WhereClauses.Condition active = WhereClauses.column("engage_enrollments", "state");
        active.operator("==");
        active.value(EnrollmentStatus.ACTIVE.getCode());
        stateOrder.when(active);
        stateOrder.then(WhereClauses.literal(1));
        WhereClauses.Condition finished = WhereClauses.column("engage_enrollments", "state");
        finished.operator("==");
        finished.value(EnrollmentStatus.FINISHED.getCode());
        stateOrder.when(finished);
        stateOrder.then(WhereClauses.literal(2));
        stateOrder.otherwise(WhereClauses.literal(3));
        SqlQuery.OrderableQuery ordered = joined.orderBy(stateOrder);
        // Enrollments with the same state are ordered by id, which makes the choice of the one
        // returned row repeatable.
        SqlQuery.SelectBuilder result = (SqlQuery.SelectBuilder) ordered.orderBy(WhereClauses.column("engage_enrollments", "id"));
        result.suffix = " ASC";
        // Only the first row after ordering is kept, so the cursor holds at most one enrollment.
        result.limit(1);
        return result;
    }
}
