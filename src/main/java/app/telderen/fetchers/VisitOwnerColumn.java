/*
 * Exposes who created the latest visit of a record, with that user's name and avatar URL.
 * addCondition builds a grouped subquery over visits joined to visit_associations and joins it as
 * VisitOwnerDataFetcher_visits on resource_id. It then joins users and user_avatars on that
 * subquery's creator_id, and it must do so in this order, because the later conditions refer to
 * the visits alias. createResult keys rows through VisitOwnerIdMapper and builds values with
 * VisitOwnerRowMapper, and sorting uses the user name with the LOCALIZED collation.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.UserAttributeData;
import app.adapters.DispatchFunction;

import agenda.CursorRowMapper;
import cursors.SafeCursor;
import sql.SqlQuery;
import sql.WhereClauses;

public final class VisitOwnerColumn extends FilterAttribute {
    /**
     * Public so that VisitOwnerRowMapper can read the same columns back by their raw SQL text.
     */
    public static final WhereClauses.Condition OWNER_ID_COLUMN = WhereClauses.qualifiedColumn("VisitOwnerDataFetcher_users", "id");
    public static final WhereClauses.Condition USER_NAME_COLUMN = WhereClauses.qualifiedColumn("VisitOwnerDataFetcher_users", "name");
    public static final WhereClauses.Condition AVATAR_URL_COLUMN = WhereClauses.qualifiedColumn("VisitOwnerDataFetcher_avatars", "upload_url");

    public VisitOwnerColumn() {
        super("last_visit_creator");
    }

    @Override // app.filters.FilterAttribute
    public final boolean addCondition(FilterableModel filterableModel, SqlQuery.SqlCompiledQuery builder, WhereClauses.Condition condition, boolean isRefactorOrDebug) {
        if (isRefactorOrDebug) {
            builder.getBuilder();
        }
        // The subquery gives one row per resource with the creator_id of its latest visit, picked
        // by selecting max(visited_at).
        SqlQuery.SelectBuilder lastVisits = SqlQuery.select();
        lastVisits.column("visit_associations", "resource_id");
        lastVisits.column("visits", "creator_id");
        // The alias gives the column a fixed name, so the users and avatars joins can refer to
        // VisitOwnerDataFetcher_visits.creator_id.
        lastVisits.alias("creator_id");
        lastVisits.column(WhereClauses.max(WhereClauses.qualifiedColumn("visits", "visited_at")));
        SqlQuery.SelectBuilder.JoinBuilder join = ((SqlQuery.SelectBuilder.JoinBuilder) ((SqlQuery.SelectQuery) lastVisits.from("visits")).selectBuilder.join("visit_associations"));
        // Links each association row to its visit by matching visit_associations.visit_id with
        // visits.id.
        join.addWhere(DispatchFunction.buildQueryWithColumns("visit_associations", "visit_id", "==", "visits", "id"), new Object[0]);
        // The resource type comes from the model being filtered, so only visits attached to that
        // kind of record are counted.
        join.addWhere(DispatchFunction.buildQuery("visit_associations", "resource_type", "=="), filterableModel.getResourceType());
        // Only primary associations count, so a visit that is linked to a record only secondarily
        // does not make its creator that record's last visitor.
        join.addWhere(DispatchFunction.buildQuery("visit_associations", "is_primary", "=="), 1);
        WhereClauses.Condition notDeleted = DispatchFunction.buildQuery("visits", "deleted_flag", "==");
        SqlQuery.SelectBuilder visitsQuery = join.selectBuilder;
        // Deleted visits are excluded, with 0 bound as the argument of the deleted_flag ==
        // condition.
        visitsQuery.where(notDeleted, new Integer[]{0});
        // Grouping by resource_id gives one row per resource, alongside max(visited_at).
        visitsQuery.groupBy(WhereClauses.qualifiedColumn("visit_associations", "resource_id"));
        SqlQuery.SelectBuilder.JoinBuilder visitsJoin = ((SqlQuery.SelectBuilder.JoinBuilder) builder.joinCompiled(visitsQuery));
        WhereClauses.Condition whereQuery = CursorRowMapper.createSlotQueryWithFilter(visitsJoin, "VisitOwnerDataFetcher_visits", "VisitOwnerDataFetcher_visits", "resource_id", "==");
        // The subquery's resource_id is matched against the id column of the model's table.
        whereQuery.setRight(filterableModel.getTableName(), "id");
        visitsJoin.addWhere(whereQuery);
        if (isRefactorOrDebug) {
            visitsJoin.resolve();
        }
        SqlQuery.SelectBuilder.JoinBuilder usersJoin = ((SqlQuery.SelectBuilder.JoinBuilder) visitsJoin.selectBuilder.join("users"));
        // The users alias is matched on VisitOwnerDataFetcher_visits.creator_id ==
        // VisitOwnerDataFetcher_users.id, so this join must follow the visits join that defines
        // that alias.
        WhereClauses.Condition usersWhere = CursorRowMapper.createSlotQueryWithFilter(usersJoin, "VisitOwnerDataFetcher_users", "VisitOwnerDataFetcher_visits", "creator_id", "==");
        usersWhere.setRight("VisitOwnerDataFetcher_users", "id");
        usersJoin.addWhere(usersWhere);
        SqlQuery.SelectBuilder usersQuery = usersJoin.selectBuilder;
        usersQuery.getBuilder();
        SqlQuery.SelectBuilder.JoinBuilder avatarsJoin = ((SqlQuery.SelectBuilder.JoinBuilder) usersQuery.join("user_avatars"));
        // Avatars are matched on the same creator_id, against user_avatars.user_id.
        WhereClauses.Condition avatarsWhere = CursorRowMapper.createSlotQueryWithFilter(avatarsJoin, "VisitOwnerDataFetcher_avatars", "VisitOwnerDataFetcher_visits", "creator_id", "==");
        avatarsWhere.setRight("VisitOwnerDataFetcher_avatars", "user_id");
        avatarsJoin.addWhere(avatarsWhere);
        return false;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Expression[] getProjection() {
        return new WhereClauses.Expression[]{OWNER_ID_COLUMN, USER_NAME_COLUMN, AVATAR_URL_COLUMN};
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.AttributeValueFactory parseAttribute(Cursor c) {
        return new EnumAttributeReader(UserAttributeData.class, this.attributeName);
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.Collation getNullOrdering() {
        return WhereClauses.Collation.LOCALIZED;
    }

    @Override // app.filters.FilterAttribute
    public final WhereClauses.SortKey getTable() {
        // Sorts by the user name column that is also projected as USER_NAME_COLUMN.
        return WhereClauses.qualifiedColumn("VisitOwnerDataFetcher_users", "name");
    }

    @Override // app.filters.FilterAttribute
    public final FilterAttribute.QueryResult createResult(SafeCursor cursor, ImmutableSet<Uri> uri, Bundle extras) {
        CursorMapper idFunction = new CursorMapper(17, VisitOwnerIdMapper.INSTANCE);
        // Each row is keyed by the _id read through VisitOwnerIdMapper and turned into
        // UserAttributeData by the shared VisitOwnerRowMapper instance.
        return new MappedAttribute<>(this.attributeName, uri, cursor.toMap(idFunction, VisitOwnerRowMapper.INSTANCE::invoke));
    }
}
