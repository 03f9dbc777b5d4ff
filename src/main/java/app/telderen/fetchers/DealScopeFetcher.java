/*
 * Provides a deal's scope value together with the iso code of its currency. joinTables joins
 * currencies under the alias TABLE_NAME plus "_currencies", matched against deals.currency. The
 * projection reads deals.scope directly and iso from that alias. createResult converts each row
 * through a CursorRowMapper into an ordered map wrapped in a MappedAttribute. Sorting uses
 * deals.normalized_scope rather than the projected scope column.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import filters.CachedFilterAttributeFetcher;
import app.filters.EnumAttributeReader;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.ScopeCurrencyAttributeData;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.SortExpression;

public final class DealScopeFetcher extends CachedFilterAttributeFetcher {

    private static final String TABLE_NAME = "DealScopeFetcher";

    /**
     * Read straight from deals, so this column needs no join of its own.
     */
    public static final Condition scopeColumn = WhereClauses.column("deals", "scope");
    /**
     * The alias must match the one built in joinTables, TABLE_NAME with "_currencies" appended,
     * which gives "DealScopeFetcher_currencies".
     */
    public static final Condition currencyIsoColumn = WhereClauses.column(TABLE_NAME + "_currencies", "iso");

    public DealScopeFetcher() {
        super("decimal_value");
    }

    @Override
    public boolean joinTables(final FilterableModel filterableModel,
                              final SqlQuery.Builder builder,
                              final Condition condition,
                              final boolean isOuterJoined) {

        final JoinBuilder currenciesRef = (JoinBuilder) builder.getRoot().join("currencies");
        Condition onCondition = CursorRowMapper.createSlotQueryWithFilter(
                currenciesRef,
                TABLE_NAME + "_currencies",
                TABLE_NAME + "_currencies",
                "iso",
                "==");

        onCondition.referencing("deals", "currency");
        currenciesRef.on(onCondition);

        return false;
    }

    @Override
    public Expression[] getProjection() {
        return new Expression[] {scopeColumn, currencyIsoColumn};
    }

    @Override
    public AttributeValueFactory parseAttribute(final Cursor cursor) {
        return new EnumAttributeReader(ScopeCurrencyAttributeData.class, attributeName);
    }

    @Override
    public SortExpression getTable() {
        // Sorts on deals.normalized_scope, a column that is not part of the projection.
        return WhereClauses.column("deals", "normalized_scope");
    }

    @Override
    public QueryResult createResult(final SafeCursor safeCursor,
                                    final ImmutableSet<Uri> agendaNotificationUris,
                                    final Bundle extras) {
        // Two columns are projected here, and rows are converted by a CursorRowMapper instead of
        // being read as a single column through SelectorFunction.queryLinkedMap.
        return new MappedAttribute<>(attributeName,
                                     agendaNotificationUris,
                                     safeCursor.toLinkedMap(
                                             new SortOrder(BaseColumns._ID, 2),
                                             new CursorRowMapper(22)));
    }
}
