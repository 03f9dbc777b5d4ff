/*
 * Finds the permission group name for the single user whose id filterableModel supplies.
 * joinTables joins users under the alias PermissionGroupFetcher_users, restricted to that id. It
 * then joins permissions_groups through that users join under the TABLE_NAME alias, matching the
 * group's id to the user's group_id. The group name is projected and sorted on, and createResult
 * reads it into an insertion-ordered map wrapped in a ValueToStringConverter.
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
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.WhereClauses;
import sql.WhereClauses.Collation;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.SortExpression;

import java.util.LinkedHashMap;

public final class PermissionGroupFetcher extends CachedFilterAttributeFetcher {

    /**
     * Alias given to the permissions_groups join; nameColumn and getTable both read through it.
     */
    private static final String TABLE_NAME = "PermissionGroupFetcher_permissions_groups";

    public static final Condition nameColumn = WhereClauses.column(TABLE_NAME, "name");

    public PermissionGroupFetcher() {
        super("permission_group");
    }

    @Override
    public boolean joinTables(final FilterableModel filterableModel,
                              final SqlQuery.Builder builder,
                              final Condition Condition,
                              final boolean isOuterJoined) {

        final JoinBuilder userJoin = (JoinBuilder) builder.getRoot().join("users");
        // This alias must match the literal used in userIdCondition and in the referencing call
        // below; all three are separate strings.
        userJoin.alias("PermissionGroupFetcher_users");
        final Condition userIdCondition = WhereClauses.column("PermissionGroupFetcher_users", "id");
        // Limits the users join to the user with the model's id, so the group found is that user's
        // group.
        userIdCondition.equalTo(filterableModel.getId());
        userJoin.on(userIdCondition);

        final SelectBuilder userSelect = userJoin.selectBuilder;
        userSelect.getRoot();
        // Joined through the users join's own select builder, so the group is reached from the
        // user row and matched on its group_id.
        final JoinBuilder permissionsGroupsRef = (JoinBuilder) userSelect.join("permissions_groups");
        Condition onCondition = CursorRowMapper.createSlotQueryWithFilter(
                permissionsGroupsRef,
                TABLE_NAME,
                TABLE_NAME,
                "id",
                "==");

        onCondition.referencing("PermissionGroupFetcher_users", "group_id");
        permissionsGroupsRef.on(onCondition);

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
        final LinkedHashMap values = SelectorFunction.queryLinkedMap(nameColumn.getColumnName(), safeCursor, new SortOrder(BaseColumns._ID, 2));
        return new ValueToStringConverter(attributeName, agendaNotificationUris, values, 0);
    }
}
