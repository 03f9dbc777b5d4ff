/*
 * Defines the "owner" filter attribute for any filterable model. addCondition joins users as
 * OwnerFetcher on the model's owner-id column and left-joins user_avatars on that same column. The
 * projection reads owner id, name and avatar upload_url, getTable uses the owner name for sorting
 * and filtering, and createResult maps rows by _id into a MappedAttribute. The table and column
 * come from the FilterableModel, so the same fetcher works for any model that reports them.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import agenda.CursorRowMapper;
import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.UserAttributeData;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.WhereClauses;
import sql.WhereClauses.Clause;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Collation;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;

import java.util.LinkedHashMap;

public final class OwnerFetcher extends FilterAttribute {

    public static final Condition ownerIdColumn;
    public static final Condition ownerNameColumn;
    public static final Condition ownerAvatarUrlColumn;

    public OwnerFetcher() {
        super("owner");
    }

    @Override
    public final boolean addCondition(FilterableModel model, SqlCompiledQuery query, Condition condition, boolean negated) {
        // No left() precedes this join, unlike the avatar join below, so it uses the builder's
        // default join type.
        final JoinBuilder joinBuilder = (JoinBuilder) query.join("users");
        final Condition ownerIdEquals = CursorRowMapper.createSlotQueryWithFilter(joinBuilder, "OwnerFetcher", "OwnerFetcher", "id", "==");
        // The owner column comes from the model, so the condition reads <model table>.<owner
        // column> == OwnerFetcher.id.
        ownerIdEquals.column(model.tableName(), model.ownerIdColumn());
        joinBuilder.on(ownerIdEquals);
        final SelectBuilder selectBuilder = joinBuilder.selectBuilder;
        // The avatar join is a left join, so owners without an avatar row still appear, with a
        // NULL upload_url.
        selectBuilder.left();
        final JoinRef avatarsJoinRef = selectBuilder.join("user_avatars");
        final Condition userIdEquals = WhereClauses.column("user_avatars", "user_id");
        userIdEquals.op("==");
        // Matched on the model's owner column, which equals OwnerFetcher.id through the first
        // join.
        userIdEquals.column(model.tableName(), model.ownerIdColumn());
        final JoinBuilder avatarsJoin = (JoinBuilder) avatarsJoinRef;
        avatarsJoin.onWithArgs(userIdEquals);
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{ownerIdColumn, ownerNameColumn, ownerAvatarUrlColumn};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new EnumAttributeReader(UserAttributeData.class, attributeName);
    }

    @Override
    public final Collation getNullOrdering() {
        return Collation.LOCALIZED;
    }

    @Override
    public final Clause getTable() {
        return WhereClauses.column("OwnerFetcher", "name");
    }

    @Override
    public final QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> allNotificationUris, Bundle result) {
        final LinkedHashMap data = cursor.toLinkedMap(new SortOrder("_id", 2), new CursorRowMapper(25));
        final String attributeName = this.attributeName;
        return new MappedAttribute<>(attributeName, allNotificationUris, data);
    }

    static {
        ownerIdColumn = WhereClauses.column("OwnerFetcher", "id");
        ownerNameColumn = WhereClauses.column("OwnerFetcher", "name");
        // The avatar URL reads the unaliased user_avatars table, as joined in addCondition.
        ownerAvatarUrlColumn = WhereClauses.column("user_avatars", "upload_url");
    }

}
