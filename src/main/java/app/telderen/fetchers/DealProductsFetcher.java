/*
 * Provides the product names of deals, where one deal can carry several products. joinTables joins
 * product_orders to deals, admitting only deal ids that pass the caller's filter condition, and
 * then joins products onto those orders while excluding deleted ones. The product name and the
 * order's booking_id are projected. createResult groups the rows into a multimap before handing
 * them to a ProductInfoCollectionJsonFormatter. getTable refuses sorting.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.selratia.base.provider.handlers.ValueMapper;
import com.google.common.collect.ImmutableSet;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import filters.CachedFilterAttributeFetcher;
import app.filters.EnumAttributeReader;
import app.filters.FilterableModel;
import app.filters.ProductInfoCollectionJsonFormatter;
import app.filters.ProductNamesAttributeData;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.SortExpression;

import java.util.Map;

public final class DealProductsFetcher extends CachedFilterAttributeFetcher {

    /**
     * Both columns name real tables, not aliases, so they depend on joinTables joining under
     * exactly these table names.
     */
    public static final Condition nameColumn = WhereClauses.column("products", "name");
    public static final Condition bookingColumn = WhereClauses.column("product_orders", "booking_id");

    public DealProductsFetcher() {
        super("products");
    }

    @Override
    public boolean joinTables(final FilterableModel filterableModel,
                              final SqlQuery.Builder builder,
                              final Condition condition,
                              final boolean isOuterJoined) {
        final JoinBuilder productOrdersRef = (JoinBuilder) builder.join("product_orders");

        // Filter product list by filters for the deals view
        Condition productOrderDealIdSubquery = WhereClauses.column("product_orders", "deal_id");
        // Builds a select of deals.id from deals and narrows it with the incoming condition, so
        // the IN subquery only admits order rows whose deal passes the current deal filter.
        SqlQuery.Statement dealsFilter = ValueMapper.buildFilter("deals", "id", "deals");
        SelectBuilder dealsSelect = ((SqlQuery.SelectStatement) dealsFilter).selectBuilder;
        dealsSelect.where(condition, new Object[0]);
        productOrderDealIdSubquery.inSubquery(dealsSelect.build());

        productOrdersRef.on(productOrderDealIdSubquery, new Object[0]);
        // Besides the subquery test, each order row is tied by deal_id to the deal row of the
        // outer query.
        productOrdersRef.on(DispatchFunction.buildQueryWithColumns("product_orders", "deal_id", "==", "deals", "id"));

        final JoinBuilder productRef = (JoinBuilder) productOrdersRef.selectBuilder.join("products");
        productRef.on(DispatchFunction.buildQueryWithColumns("products", "products_order_id", "==", "product_orders", "id"), new Object[0]);
        // Skip products flagged as deleted
        productRef.on(DispatchFunction.buildQuery("products", "deleted_flag", "=="), 0);

        // Returns true, whereas every other fetcher in this package returns false from joinTables.
        return true;
    }

    @Override
    public Expression[] getProjection() {
        return new Expression[] {nameColumn, bookingColumn};
    }

    @Override
    public AttributeValueFactory parseAttribute(final Cursor cursor) {
        return new EnumAttributeReader(ProductNamesAttributeData.class, attributeName);
    }

    @Override
    public SortExpression getTable() {
        // A caller asking to sort by this attribute gets this exception instead of a sort
        // expression.
        throw new UnsupportedOperationException("Sorting by products is not supported");
    }

    @Override
    public QueryResult createResult(final SafeCursor safeCursor,
                                    final ImmutableSet<Uri> agendaNotificationUris,
                                    final Bundle extras) {
        // Groups the rows into a multimap and exposes it as a Map of collections, so one key can
        // hold several product rows.
        final Map multimapAsMap =
                safeCursor.toMultimap(
                        new SortOrder(BaseColumns._ID, 2),
                        new CursorRowMapper(27)).asMap();
        return new ProductInfoCollectionJsonFormatter(attributeName,
                                                      agendaNotificationUris,
                                                      multimapAsMap);
    }
}
