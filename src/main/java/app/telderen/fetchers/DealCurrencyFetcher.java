/*
 * Supplies the currency of deals as a filter attribute. joinTables joins currencies under the
 * alias held in TABLE_NAME and ties its iso column to deals.currency; getProjection selects that
 * iso column and getTable sorts on it. createResult then reads the iso values into an
 * insertion-ordered map and wraps it in a ValueToStringConverter. Every member goes through the
 * one alias string, so changing it in one place but not the others breaks the join or the column
 * lookup.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import com.selratia.base.util.SelectorFunction;
import cursors.SafeCursor;
import cursors.SortOrder;
import filters.CachedFilterAttributeFetcher;
import app.filters.FilterableModel;
import app.filters.StringAttributeFactory;
import app.filters.ValueToStringConverter;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.SortExpression;

import java.util.LinkedHashMap;

public final class DealCurrencyFetcher extends CachedFilterAttributeFetcher {

    /**
     * Used as the join alias, not as a real table name; isoColumn, getTable and the join condition
     * all refer to it.
     */
    private static final String TABLE_NAME = "DealCurrencyFetcher";

    public static final Condition isoColumn = WhereClauses.column(TABLE_NAME, "iso");

    public DealCurrencyFetcher() {
        super("currency");
    }

    @Override
    public boolean joinTables(final FilterableModel filterableModel,
                              final SqlQuery.Builder builder,
                              final Condition condition,
                              final boolean isOuterJoined) {
        final JoinBuilder currenciesRef = (JoinBuilder) builder.getRoot().join("currencies");
        Condition onCondition = CursorRowMapper.createSlotQueryWithFilter(
                currenciesRef,
                TABLE_NAME,
                TABLE_NAME,
                "iso",
                "==");
        // Points the join condition at deals.currency, so each deal row is matched to the currency
        // whose iso equals deals.currency.
        onCondition.referencing("deals", "currency");
        currenciesRef.on(onCondition);

        return false;
    }

    @Override
    public Expression[] getProjection() {
        return new Expression[] {isoColumn};
    }

    @Override
    public AttributeValueFactory parseAttribute(final Cursor cursor) {
        return new StringAttributeFactory(attributeName);
    }

    @Override
    public SortExpression getTable() {
        return WhereClauses.column(TABLE_NAME, "iso");
    }

    @Override
    public QueryResult createResult(final SafeCursor safeCursor,
                                    final ImmutableSet<Uri> agendaNotificationUris,
                                    final Bundle extras) {
        // Reads back the same column that getProjection selects, so the two must change together
        // or the cursor will not carry the column read here.
        final LinkedHashMap values = SelectorFunction.queryLinkedMap(isoColumn.getColumnName(), safeCursor, new SortOrder(BaseColumns._ID, 2));
        return new ValueToStringConverter(attributeName, agendaNotificationUris, values, 0);
    }
}
