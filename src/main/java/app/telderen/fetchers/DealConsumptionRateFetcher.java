/*
 * Computes the "deal_consumption_rate" attribute: the share of a deal's scope used by its external
 * orders, as a rounded percentage reported only in won stages. addCondition adds the same two left
 * joins and the same per-deal grouping as the consumption attribute, under the same
 * DealConsumptionFetcher_ aliases. getProjection selects the rate and the stage category, getTable
 * returns the rate only for won stages, ConsumptionRateFactory parses each row's JSON into
 * DealConsumptionRateAttributeData, and createResult maps rows by _id.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.filters.DealConsumptionRateAttributeData;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.GsonFactory;
import app.filters.MappedAttribute;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CaseInsensitiveCursor;
import com.selratia.base.util.CursorHelpers;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.WhereClauses;
import sql.WhereClauses.Clause;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class DealConsumptionRateFetcher extends FilterAttribute {

    public static final class ConsumptionRateFactory extends AttributeValueFactory {

        @Override
        public final Visitable toValue(CaseInsensitiveCursor cursor) {
            // Reads the attribute's column as JSON; a NULL column yields null from Gson and fails
            // at requireNonNull.
            final Object value = GsonFactory.gson.fromJson(CursorHelpers.getNullableString(cursor, attributeName),
                    DealConsumptionRateAttributeData.class);
            Objects.requireNonNull(value);
            return (Visitable) value;
        }

        public ConsumptionRateFactory(String attributeName) {
            super(attributeName);
        }

    }

    public DealConsumptionRateFetcher() {
        super("deal_consumption_rate");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlQuery, Condition condition, boolean negate) {
        final JoinBuilder joinRef = (JoinBuilder) sqlQuery.left().join("pipeline_stages");
        // The alias keeps the DealConsumptionFetcher_ prefix, and the raw SQL in getProjection and
        // getTable spells it out literally, so renaming one breaks the other.
        Condition appendQueryText = CursorRowMapper.createSlotQueryWithFilter(joinRef, "DealConsumptionFetcher_pipeline_stages", "DealConsumptionFetcher_pipeline_stages", "id", "==");
        appendQueryText.column("deals", "pipeline_stage_id");
        joinRef.on(appendQueryText);

        final SelectBuilder selectBuilder = joinRef.selectBuilder;
        // Left join, so deals without orders stay in the result with a TOTAL of 0.0.
        selectBuilder.left();
        final JoinBuilder ordersJoin = (JoinBuilder) selectBuilder.join("external_orders");

        appendQueryText = CursorRowMapper.createSlotQueryWithFilter(ordersJoin, "DealConsumptionFetcher_external_orders", "DealConsumptionFetcher_external_orders", "deal_id", "==");
        appendQueryText.column("deals", "id");
        ordersJoin.on(appendQueryText);

        // One row per deal, summing its external orders.
        ordersJoin.groupBy(WhereClauses.column("deals", "_id"));

        return false;
    }

    @Override
    public final Expression[] getProjection() {
        // Worked example: orders 150 and 600 with scope 1000 give TOTAL 750.0, then 0.75, then
        // 75.0 after ROUND. In SQLite a scope of 0 makes the division NULL.
        return new Expression[]{ WhereClauses.raw("ROUND(CAST(TOTAL(DealConsumptionFetcher_external_orders.value) AS DOUBLE) / deals.scope * 100)"), WhereClauses.column("DealConsumptionFetcher_pipeline_stages", "category") };
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new ConsumptionRateFactory(attributeName);
    }

    @Override
    public final Clause getTable() {
        final Condition expression = WhereClauses.caseExpression();
        final Condition notExpression = WhereClauses.column("DealConsumptionFetcher_pipeline_stages", "category");
        notExpression.op("!=");
        // Stages whose category is not won get NULL through the CASE, so only won deals carry a
        // rate for sorting and filtering.
        notExpression.literal(ProviderContract.PipelineCategory.WON.getValue());
        expression.when(notExpression);
        expression.then(WhereClauses.nullValue());
        expression.otherwise(WhereClauses.raw("ROUND(CAST(TOTAL(DealConsumptionFetcher_external_orders.value) AS DOUBLE) / deals.scope * 100)"));
        return expression;
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> allNotificationUris, Bundle result) {
        final LinkedHashMap data = cursor.toLinkedMap(new SortOrder("_id", 2), new CursorMapper(4, this));
        return new MappedAttribute<>(attributeName, allNotificationUris, data);
    }

}
