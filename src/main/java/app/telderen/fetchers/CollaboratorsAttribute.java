/*
 * Provides the users who take part in a resource as a multi-valued filter attribute. addCondition
 * joins participations and users to the model table and left-joins user avatars, then fixes the
 * order of the rows. createResult groups the rows by "_id" into a multimap, so one resource can
 * carry several collaborators.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableSet;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.filters.CollectionAttributeProvider;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.ValueToStringConverter;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.SqlQuery.JoinStep;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.SqlQuery.Statement;
import sql.WhereClauses;
import sql.WhereClauses.Collation;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.WhereClauses.Table;

import java.util.Map;

public final class CollaboratorsAttribute extends FilterAttribute {
    /**
     * These columns come from the users and user_avatars joins made in addCondition, so the
     * projection is valid only after that method has run.
     */
    public static final Condition userIdColumn = WhereClauses.column("users", "id");
    public static final Condition userNameColumn = WhereClauses.column("users", "name");
    public static final Condition userAvatarUrlColumn = WhereClauses.column("user_avatars", "upload_url");

    public CollaboratorsAttribute() {
        super("collaborators");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery sqlCompiledQuery, Condition condition, boolean z) {
        // Links users to participations on users.id == participations.participant_id, and
        // participations to the model row on resource_id == <model table>.id.
        JoinStep joinStep = sqlCompiledQuery.join("participations").join("users");
        Condition buildQueryWithColumns = DispatchFunction.buildQueryWithColumns("users", "id", "==", "participations", "participant_id");
        Object[] objArr = new Object[0];
        JoinBuilder joinBuilder = (JoinBuilder) joinStep;
        joinBuilder.on(buildQueryWithColumns, objArr);
        Condition resourceIdCondition = WhereClauses.column("participations", "resource_id");
        resourceIdCondition.op("==");
        resourceIdCondition.appendColumn(filterableModel.getTableName(), "id");
        joinBuilder.on(resourceIdCondition);
        // Also limits participations to the ids returned by a subquery for the model whose WHERE
        // is the incoming filter condition, so only resources that match the filter contribute
        // collaborators.
        Condition resourceIdInCondition = WhereClauses.column("participations", "resource_id");
        Statement statement = SelectorFunction.bindAndGet(filterableModel, SqlQuery.newQuery(), "id");
        Object[] objArr2 = new Object[0];
        SelectBuilder subquery = ((SelectQuery) statement).builder;
        subquery.where(condition, objArr2);
        resourceIdInCondition.inQuery(subquery.build());
        joinBuilder.on(resourceIdInCondition);
        // Keeps only participations of this model's resource type, bound as an argument, whose
        // deleted_flag equals 0.
        joinBuilder.on(DispatchFunction.buildQuery("participations", "resource_type", "=="), filterableModel.getResourceType());
        joinBuilder.on(DispatchFunction.buildQuery("participations", "deleted_flag", "=="), 0);
        SelectBuilder selectBuilder = joinBuilder.selectBuilder;
        // Avatars are left-joined on user_avatars.user_id == users.id, so a user with no avatar
        // row is still returned with a null upload_url.
        selectBuilder.left();
        JoinStep avatarsJoin = selectBuilder.join("user_avatars");
        Condition avatarCondition = DispatchFunction.buildQueryWithColumns("user_avatars", "user_id", "==", "users", "id");
        Object[] objArr3 = new Object[0];
        JoinBuilder avatarsJoinBuilder = (JoinBuilder) avatarsJoin;
        avatarsJoinBuilder.on(avatarCondition, objArr3);
        // Sort keys are added in this order: is_current_user with " DESC" (higher values first),
        // then the localized-collation name, then users.id, with orderDirection set to " ASC"
        // after the last key.
        Condition currentUserColumn = WhereClauses.column("users", "is_current_user");
        SelectBuilder p = avatarsJoinBuilder.selectBuilder;
        p.addSortOrder(currentUserColumn);
        p.orderDirection = " DESC";
        Condition d = WhereClauses.column("users", "name");
        Collation collation = Collation.LOCALIZED;
        // Appends " COLLATE LOCALIZED" because the enum's name() is the constant's name.
        d.sql.append(" COLLATE ").append(collation.name());
        p.addSortOrder(d);
        p.addSortOrder(WhereClauses.column("users", "id"));
        p.orderDirection = " ASC";
        // This is the only fetcher shown here whose addCondition returns true.
        return true;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{userIdColumn, userNameColumn, userAvatarUrlColumn};
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor cursor) {
        return new CollectionAttributeProvider(this.attributeName);
    }

    @Override
    public final Table getTable() {
        throw new UnsupportedOperationException("Sorting by collaborators is not supported");
    }

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> uris, Bundle bundle) {
        // A multimap keeps every collaborator row under the same "_id" key instead of overwriting
        // earlier ones; asMap turns it into a map from key to collection.
        Map map = safeCursor.toMultimap(new SortOrder("_id", 2), new CursorRowMapper(15)).asMap();
        return new ValueToStringConverter(this.attributeName, uris, map, 2);
    }
}
