/*
 * Supplies a deal's loss reason as a string attribute. joinTables joins loss_reasons under the
 * TABLE_NAME alias and matches its id against deals.loss_reason_id. The name column of that joined
 * row is projected and sorted on, and createResult collects it into an insertion-ordered map
 * wrapped in a ValueToStringConverter. Unlike the currency fetcher, it also overrides
 * getNullOrdering to return the LOCALIZED collation.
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

public final class DealLossReasonFetcher extends CachedFilterAttributeFetcher {

    private static final String TABLE_NAME = "DealLossReasonFetcher";

    public static final Condition nameColumn = WhereClauses.column(TABLE_NAME, "name");

    public DealLossReasonFetcher() {
        super("loss_reason");
    }

    @Override
    public boolean joinTables(final FilterableModel filterableModel,
                              final SqlQuery.Builder builder,
                              final Condition condition,
                              final boolean isOuterJoined) {
        final JoinBuilder lossReasonsRef = (JoinBuilder) builder.getRoot().join("loss_reasons");
        Condition onCondition = CursorRowMapper.createSlotQueryWithFilter(
                lossReasonsRef,
                TABLE_NAME,
                TABLE_NAME,
                "id",
                "==");
        // Links the alias's id column to deals.loss_reason_id, so the projected name belongs to
        // the reason the deal refers to.
        onCondition.referencing("deals", "loss_reason_id");
        lossReasonsRef.on(onCondition);

        return false;
    }

    @Override
    public Expression[] getProjection() {
        return new Expression[] {nameColumn};
    }

    @Override
    public AttributeValueFactory parseAttribute(final Cursor cursor) {
        return new StringAttributeFactory(attributeName);
    }

    /**
     * Returns the LOCALIZED collation, as DealSourceFetcher and both permission fetchers do;
     * DealCurrencyFetcher and PipelineFetcher do not override this method.
     */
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
        // Keys come from nameColumn, so they match the single column getProjection selects; both
        // must be changed together.
        final LinkedHashMap values = SelectorFunction.queryLinkedMap(nameColumn.getColumnName(), safeCursor, new SortOrder(BaseColumns._ID, 2));
        return new ValueToStringConverter(attributeName, agendaNotificationUris, values, 0);
    }
}
