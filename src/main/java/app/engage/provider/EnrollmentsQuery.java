package app.engage.provider;

import android.net.Uri;

import app.adapters.DispatchFunction;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.BaseContentProvider;

import kotlin.jvm.internal.Intrinsics;

import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Builds the list query behind the engage_enrollments/list route: every enrollment of one
 * resource, given by the resource_type and resource_id query parameters, with its sequence name.
 * The enrollment columns and engage_sequences.name are selected. applyResourceFilter narrows the
 * rows to that resource, and engage_sequences is joined where its id equals the enrollment's
 * sequence_id. No order or limit is set.
 */
public final class EnrollmentsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final EnrollmentTableHandler enrollmentsHandler;

    public EnrollmentsQuery(EnrollmentTableHandler enrollmentTableHandler) {
        enrollmentTableHandler.super();
        this.enrollmentsHandler = enrollmentTableHandler;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        final Uri contentUri = ProviderContract.EngageEnrollmentsContract.CONTENT_URI;
        final String queryParameter = uri.getQueryParameter("resource_type");
        // resource_id must be present and a decimal long; otherwise Long.parseLong throws
        // NumberFormatException.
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
        // A missing resource_type throws NullPointerException here rather than producing an
        // unfiltered list.
        Intrinsics.checkNotNull(queryParameter);
        SqlQuery.JoinRef sequencesJoin = EnrollmentTableHandler.applyResourceFilter(enrollmentsHandler, selectBuilder, queryParameter, long1)
                .from("engage_enrollments").join("engage_sequences");
        WhereClauses.Condition sequenceCondition = DispatchFunction.buildQueryWithColumns("engage_sequences", "id", "==",
                "engage_enrollments", "sequence_id");
        SqlQuery.SelectBuilder.JoinOn sequencesJoinOn = (SqlQuery.SelectBuilder.JoinOn) sequencesJoin;
        sequencesJoinOn.on(sequenceCondition, new Object[0]);
        // The join node ends the builder chain and is returned as the compiled query.
        return sequencesJoinOn;
    }
}
