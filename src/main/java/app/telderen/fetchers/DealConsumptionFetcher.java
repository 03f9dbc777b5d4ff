/*
 * Computes the "deal_consumption" attribute: the total value of a deal's external orders, reported
 * only for deals in a won pipeline stage. addCondition left-joins pipeline_stages and
 * external_orders onto deals and groups by deals._id, so each deal stays a single row.
 * getProjection then selects the order total, the deal currency and the stage category, and
 * getTable yields the total only for won stages. ConsumptionFactory rebuilds each row's value from
 * JSON, and createResult maps the cursor by _id.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.filters.DealConsumptionAttributeData;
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

public final class DealConsumptionFetcher extends FilterAttribute {

    public static final class ConsumptionFactory extends AttributeValueFactory {

        @Override
        public final Visitable toValue(CaseInsensitiveCursor cursor) {
            // The column named by attributeName is parsed as JSON with Gson. A NULL column makes
            // fromJson return null, which requireNonNull turns into a NullPointerException.
            final Object value = GsonFactory.gson.fromJson(CursorHelpers.getNullableString(cursor, attributeName),
                    DealConsumptionAttributeData.class);
            Objects.requireNonNull(value);
            return (Visitable) value;
        }

        public ConsumptionFactory(String attributeName) {
            super(attributeName);
        }

    }

    public DealConsumptionFetcher() {
        super("deal_consumption");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlQuery, Condition condition, boolean negate) {
        final JoinBuilder joinRef = (JoinBuilder) sqlQuery.left().join("pipeline_stages");
        // Aliases pipeline_stages as DealConsumptionFetcher_pipeline_stages and matches its id to
        // deals.pipeline_stage_id; the raw TOTAL strings below rely on these exact alias
        // spellings.
        Condition appendQueryText = CursorRowMapper.createSlotQueryWithFilter(joinRef, "DealConsumptionFetcher_pipeline_stages", "DealConsumptionFetcher_pipeline_stages", "id", "==");
        appendQueryText.column("deals", "pipeline_stage_id");
        joinRef.on(appendQueryText);

        final SelectBuilder selectBuilder = joinRef.selectBuilder;
        // left() applies to the next join, so a deal with no external orders still keeps one row.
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
        // SQLite's TOTAL returns 0.0 rather than NULL when a deal has no orders. Orders worth 200
        // and 300 give 500.0.
        return new Expression[]{ WhereClauses.raw("TOTAL(DealConsumptionFetcher_external_orders.value)"), WhereClauses.column("deals", "currency"), WhereClauses.column("DealConsumptionFetcher_pipeline_stages", "category") };
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new ConsumptionFactory(attributeName);
    }

    @Override
    public final Clause getTable() {
        final Condition expression = WhereClauses.caseExpression();
        final Condition notExpression = WhereClauses.column("DealConsumptionFetcher_pipeline_stages", "category");
        notExpression.op("!=");
        // Any category other than won makes the CASE yield NULL, so those deals sort and filter as
        // having no consumption.
        notExpression.literal(ProviderContract.PipelineCategory.WON.getValue());
        expression.when(notExpression);
        expression.then(WhereClauses.nullValue());
        expression.otherwise(WhereClauses.raw("TOTAL(DealConsumptionFetcher_external_orders.value)"));
        return expression;
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> allNotificationUris, Bundle result) {
        final LinkedHashMap data = cursor.toLinkedMap(new SortOrder("_id", 2), new CursorMapper(3, this));
        return new MappedAttribute<>(attributeName, allNotificationUris, data);
    }

}
