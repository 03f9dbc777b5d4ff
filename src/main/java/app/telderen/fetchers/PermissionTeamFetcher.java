/*
 * Provides the name of teams whose owner_id equals the model's id. joinTables joins teams under
 * the TABLE_NAME alias, keeping only rows whose owner_id matches filterableModel.getId().
 * team_name is then projected and used for sorting, with getNullOrdering returning LOCALIZED.
 * createResult reads team_name into an insertion-ordered map wrapped in a ValueToStringConverter.
 * Unlike the other single-join fetchers, it sets the alias directly and builds its join condition
 * without CursorRowMapper.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.google.common.collect.ImmutableSet;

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

public final class PermissionTeamFetcher extends CachedFilterAttributeFetcher {

    private static final String TABLE_NAME = "PermissionTeamFetcher";

    public static final Condition teamNameColumn = WhereClauses.column(TABLE_NAME, "team_name");

    public PermissionTeamFetcher() {
        super("permission_team");
    }

    @Override
    public boolean joinTables(final FilterableModel filterableModel,
                              final SqlQuery.Builder builder,
                              final Condition Condition,
                              final boolean isOuterJoined) {

        final JoinBuilder teamJoin = (JoinBuilder) builder.getRoot().join("teams");
        // The alias makes teamNameColumn and getTable, which both use TABLE_NAME, resolve to this
        // join.
        teamJoin.alias(TABLE_NAME);

        final Condition teamRoleIdCondition = WhereClauses.column(TABLE_NAME, "owner_id");
        // Compares owner_id with the model's id, so the join keeps only teams owned by that id; if
        // several teams match, each contributes a row.
        teamRoleIdCondition.equalTo(filterableModel.getId());
        teamJoin.on(teamRoleIdCondition);

        return false;
    }

    @Override
    public Expression[] getProjection() {
        return new Expression[] {teamNameColumn};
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
        return WhereClauses.column(TABLE_NAME, "team_name");
    }

    @Override
    public QueryResult createResult(final SafeCursor safeCursor,
                                    final ImmutableSet<Uri> agendaNotificationUris,
                                    final Bundle extras) {
        // Reads team_name, the one column getProjection selects.
        final LinkedHashMap values = SelectorFunction.queryLinkedMap(teamNameColumn.getColumnName(), safeCursor, new SortOrder(BaseColumns._ID, 2));
        return new ValueToStringConverter(attributeName, agendaNotificationUris, values, 0);
    }
}
