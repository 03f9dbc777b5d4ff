/*
 * Supplies a deal's source name as a string attribute. joinTables joins sources under the
 * TABLE_NAME alias, with its id matched to deals.source_id. The alias's name column is then
 * projected, used for sorting and read back by createResult into an insertion-ordered map wrapped
 * in a ValueToStringConverter. getNullOrdering returns the LOCALIZED collation.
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
import sql.WhereClauses.Collation;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.SortExpression;

import java.util.LinkedHashMap;

public final class DealSourceFetcher extends CachedFilterAttributeFetcher {

    /**
     * Serves as the join alias. The name column is rebuilt from it in getProjection, getTable and
     * createResult instead of being kept in a field, so all three must use the same column name.
     */
    private static final String TABLE_NAME = "DealSourceFetcher";

    public DealSourceFetcher() {
        super("source");
    }

    @Override
    public boolean joinTables(final FilterableModel filterableModel,
                              final SqlQuery.Builder builder,
                              final Condition condition,
                              final boolean isOuterJoined) {
        final JoinBuilder sourcesRef = (JoinBuilder) builder.getRoot().join("sources");

        Condition onCondition = CursorRowMapper.createSlotQueryWithFilter(
                sourcesRef,
                TABLE_NAME,
                TABLE_NAME,
                "id",
                "==");

        // Ties the joined source row to the deal through deals.source_id.
        onCondition.referencing("deals", "source_id");
        sourcesRef.on(onCondition);

        return false;
    }

    @Override
    public Expression[] getProjection() {
        return new Expression[] {WhereClauses.column(TABLE_NAME, "name")};
    }

    @Override
    public AttributeValueFactory parseAttribute(final Cursor cursor) {
        return new StringAttributeFactory(attributeName);
    }

    @Override
    public Collation getNullOrdering() {
        return Collation.LOCALIZED;
    }

    @Override
    public SortExpression getTable() {
        return WhereClauses.column(TABLE_NAME, "name");
    }

    @Override
    public QueryResult createResult(final SafeCursor safeCursor,
                                    final ImmutableSet<Uri> agendaNotificationUris,
                                    final Bundle extras) {
        // Looks up the same name column as getProjection; if one changes and the other does not,
        // the map is read from a column the cursor lacks.
        final LinkedHashMap values = SelectorFunction.queryLinkedMap(WhereClauses.column(TABLE_NAME, "name").getColumnName(), safeCursor, new SortOrder(BaseColumns._ID, 2));
        return new ValueToStringConverter(attributeName, agendaNotificationUris, values, 0);
    }
}
