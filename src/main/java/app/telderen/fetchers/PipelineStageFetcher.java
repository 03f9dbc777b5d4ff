/*
 * Defines the "close_date" attribute for deals, based on the deal's pipeline stage. addCondition
 * left-joins pipeline_stages on deals.pipeline_stage_id so that buildFetchQuery can read the
 * stage's active flag. The same CASE expression serves as the projection and as getTable.
 * createResult reads it back from the cursor into a map keyed by _id and wraps it in a
 * ValueToStringConverter, and parseAttribute supplies a DateFilterParser.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.adapters.DispatchFunction;
import app.filters.DateFilterParser;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.ValueToStringConverter;
import com.selratia.base.util.SelectorFunction;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.WhereClauses;
import sql.WhereClauses.Clause;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;

import java.util.LinkedHashMap;

public final class PipelineStageFetcher extends FilterAttribute {
    public PipelineStageFetcher() {
        super("close_date");
    }

    // Last stage change of the deal while its pipeline stage is inactive, NULL otherwise.
    public static Condition buildFetchQuery() {
        // Built fresh on each call, so all three uses get identical expressions. An inactive stage
        // (active = 0) with last_stage_change_at set yields that timestamp, and an active one
        // yields NULL.
        final Condition expression = WhereClauses.caseExpression();
        final Condition activeFunction = WhereClauses.column("pipeline_stages", "active");
        activeFunction.eq(WhereClauses.literal(0));
        expression.when(activeFunction);
        expression.then(WhereClauses.column("deals", "last_stage_change_at"));
        expression.otherwise(WhereClauses.nullValue());
        return expression;
    }

    @Override
    public final boolean addCondition(FilterableModel model, SqlCompiledQuery query, Condition condition, boolean negated) {
        // Left join: a deal with no matching stage has a NULL active flag, which fails the WHEN
        // test and yields NULL.
        final JoinBuilder joinBuilder = (JoinBuilder) query.left().join("pipeline_stages");
        final Condition rootCondition = DispatchFunction.buildQueryWithColumns("deals", "pipeline_stage_id", "==", "pipeline_stages", "id");
        joinBuilder.onWithArgs(rootCondition);
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{ buildFetchQuery() };
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new DateFilterParser(attributeName);
    }

    @Override
    public final Clause getTable() {
        return buildFetchQuery();
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> allNotificationUris, Bundle result) {
        final SortOrder sortOrder = new SortOrder("_id", 2);
        // queryLinkedMap receives the expression's SQL text, which matches the projected column
        // because both come from buildFetchQuery.
        final LinkedHashMap data = SelectorFunction.queryLinkedMap(buildFetchQuery().toSql(), cursor, sortOrder);
        final String attributeName = this.attributeName;
        return new ValueToStringConverter(attributeName, allNotificationUris, data, 0);
    }

}
