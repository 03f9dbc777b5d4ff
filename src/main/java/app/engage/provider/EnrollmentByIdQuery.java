/*
 * Builds the SQL that reads one enrollment, chosen by the numeric last segment of the URI,
 * together with the name of its sequence. The enrollment columns and engage_sequences.name are
 * selected. Rows are filtered on engage_enrollments._id, and engage_sequences is joined where its
 * id equals the enrollment's sequence_id.
 */
package app.engage.provider;

import android.content.ContentUris;
import android.net.Uri;

import app.adapters.DispatchFunction;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.BaseContentProvider;

import sql.SqlQuery;
import sql.WhereClauses;

public final class EnrollmentByIdQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public EnrollmentByIdQuery(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        // ContentUris.parseId reads the trailing path segment as a long; a non-numeric last
        // segment makes it throw NumberFormatException.
        long parseId = ContentUris.parseId(uri);
        SqlQuery.SelectBuilder columns = SqlQuery.select();
        columns.selectColumn("engage_enrollments", "id");
        columns.selectColumn("engage_enrollments", "_id");
        columns.selectColumn("engage_enrollments", "created_at");
        SqlQuery.SelectBuilder selectBuilder = (SqlQuery.SelectBuilder) columns.selectColumn("engage_enrollments", "sequence_id")
                .selectColumn("engage_enrollments", "state")
                .selectColumn("engage_enrollments", "finished_at")
                .selectColumn("engage_sequences", "name");
        selectBuilder.setAlias("sequence_name_alias");
        WhereClauses.Condition idCondition = WhereClauses.column("engage_enrollments", "_id");
        idCondition.operator("==");
        // The parsed id goes into the SQL text as its decimal digits, so the query needs no
        // selection argument: for example, .../engage_enrollments/42 yields the condition _id ==
        // 42.
        idCondition.sql.append(String.valueOf(parseId));
        selectBuilder.where(idCondition);
        SqlQuery.JoinRef sequencesJoin = ((SqlQuery.SelectFrom) selectBuilder.from("engage_enrollments")).query.join("engage_sequences");
        WhereClauses.Condition sequenceCondition = DispatchFunction.buildQueryWithColumns("engage_sequences", "id", "==",
                "engage_enrollments", "sequence_id");
        SqlQuery.SelectBuilder.JoinOn sequencesJoinOn = (SqlQuery.SelectBuilder.JoinOn) sequencesJoin;
        // The ON condition compares two columns and has no placeholders, so an empty argument
        // array is passed.
        sequencesJoinOn.on(sequenceCondition, new Object[0]);
        // The join node is the end of the builder chain, so it is returned as the whole compiled
        // query.
        return sequencesJoinOn;
    }
}
