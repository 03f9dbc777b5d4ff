/*
 * Builds the read query for the users table and registers it with the provider's URI routing. The
 * constructor prepares a person-only condition, then adds the users path to the UriMatcher and
 * maps it to a UserCursorQuery. UserCursorQuery.buildQuery selects distinct users with their
 * avatar upload_url and narrows the rows one of two ways. When the URI carries both user_state and
 * user_identity_type, it parses the filter parameters into UsersQueryParams and limits users.id to
 * an id subquery; otherwise it applies the person-only condition. Smart filters from the URI run
 * last, just before compiling.
 */
package com.selratia.base.provider.handlers;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.google.common.collect.Iterables;
import kotlin.text.StringsKt;
import kotlin.collections.EmptySet;
import com.selratia.base.api.model.User;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.permissions.SubordinateIdsLoader;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.FluentIterable;
import app.permissions.DirectPermissionsSource;
import app.filters.FilterableModel;
import app.enums.ActorType;
import app.filtering.loaders.DispatchPredicate;
import provider.ChangeUriResolver;
import conditions.ColumnConditions;
import app.telderen.SmartFilterQueryHandler;
import sql.WhereClauses;
import sql.SqlQuery;
import com.google.common.base.Joiner;
import provider.uris.CurrentUserTable;
import provider.uris.UsersQueryParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class UserQueryHandler extends BaseTableHandler {
    /**
     * Default restriction of users.identity_type to the PERSON code, used whenever the URI lacks
     * the explicit filter parameters.
     */
    public final WhereClauses.Condition personCondition;
    /**
     * Applies URI-driven filters for FilterableModel.USER onto the finished join.
     */
    public final SmartFilterQueryHandler smartFilterQueryHandler;
    /**
     * Source of the per-user permission map that a permission filter is matched against.
     */
    public final DirectPermissionsSource directPermissionsSource;
    /**
     * Loads subordinate user ids from the readable database when subordinates_only is set.
     */
    public final SubordinateIdsLoader subordinateIdsLoader;

    /**
     * Builds the users cursor query: every users column plus the avatar upload_url, left joined on
     * users.id == user_avatars.user_id and selected distinct.
     */
    public static final class UserCursorQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
        /**
         * Outer handler that supplies database access, the filter collaborators and the default
         * condition.
         */
        public final UserQueryHandler handler;

        public UserCursorQuery(UserQueryHandler handler) {
            handler.super();
            this.handler = handler;
        }

        @Override
        public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
            SqlQuery.SelectBuilder base = ((SqlQuery.SelectBuilder.AllColumns) SqlQuery.select().allColumns()).ofTable("users");
            base.addColumn("user_avatars", "upload_url");
            base.as("upload_url");
            SqlQuery.SelectBuilder from = ((SqlQuery.SelectQuery) base.from("users")).builder;
            from.distinct();
            // The left join keeps users with no user_avatars row; their upload_url comes back
            // NULL.
            from.left();
            SqlQuery.JoinRef join = from.join("user_avatars");
            WhereClauses.Condition avatarCondition = ColumnConditions.buildQueryWithColumns("users", "id", "==", "user_avatars", "user_id");
            Object[] noArgs = new Object[0];
            SqlQuery.SelectBuilder.JoinBuilder joinBuilder = (SqlQuery.SelectBuilder.JoinBuilder) join;
            joinBuilder.joinOn(avatarCondition, noArgs);
            // Explicit filtering starts only when both parameter names are present. With either
            // one missing, the permission, subordinate and forced-id parameters are ignored as
            // well, and only the person-only condition applies.
            boolean hasParams = uri.getQueryParameterNames()
                    .containsAll(CollectionsKt.listOf(new String[]{"user_state", "user_identity_type"}));
            Set forcedUserIds = null;
            UsersQueryParams params = null;
            if (hasParams) {
                String stateParameter = uri.getQueryParameter("user_state");
                Set userStates;
                if (stateParameter != null) {
                    // Comma-separated Status2 names. Each part must match a constant exactly or
                    // valueOf throws, and repeated names collapse in the set.
                    Iterable parts = (Iterable) StringsKt.split(stateParameter, new char[]{','}, false, 0);
                    int capacity = CollectionsKt.collectionSizeOrDefault(parts, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (String part : (Iterable<String>) parts) {
                        list.add(CurrentUserTable.Status2.valueOf(part));
                    }
                    userStates = CollectionsKt.toSet(list);
                } else {
                    userStates = null;
                }
                String identityTypeParameter = uri.getQueryParameter("user_identity_type");
                Set identityTypes;
                if (identityTypeParameter != null) {
                    // Same parsing for ActorType names, with the same exact-match rule.
                    Iterable parts = (Iterable) StringsKt.split(identityTypeParameter, new char[]{','}, false, 0);
                    int capacity = CollectionsKt.collectionSizeOrDefault(parts, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (String part : (Iterable<String>) parts) {
                        list.add(ActorType.valueOf(part));
                    }
                    identityTypes = CollectionsKt.toSet(list);
                } else {
                    identityTypes = null;
                }
                String permissionParameter = uri.getQueryParameter("user_permissions_filter");
                UsersQueryParams.PermissionFilter permissionFilter;
                if (permissionParameter != null) {
                    // Format: "<permission id>,<boolean>"
                    List parts = StringsKt.split(permissionParameter, new String[]{","}, false, 0);
                    // Fewer than two parts makes get(1) throw, and a non-numeric id makes
                    // parseLong throw. The flag is true only for "true" in any letter case. For
                    // example, "42,true" gives DirectPermission(42) paired with true.
                    String permissionId = (String) parts.get(0);
                    String flag = (String) parts.get(1);
                    DirectPermission permission = new DirectPermission(Long.parseLong(permissionId));
                    boolean parseBoolean = Boolean.parseBoolean(flag);
                    permissionFilter = new UsersQueryParams.PermissionFilter(permission, parseBoolean);
                } else {
                    permissionFilter = null;
                }
                // subordinates_only defaults to false when absent.
                boolean booleanQueryParameter = uri.getBooleanQueryParameter("subordinates_only", false);
                String forcedUserIdParameter = uri.getQueryParameter("forced_user_id");
                if (forcedUserIdParameter != null) {
                    // forced_user_id is parsed as comma-separated longs. It stays null when
                    // absent, which later means no OR branch is added.
                    Iterable parts = (Iterable) StringsKt.split(forcedUserIdParameter, new char[]{','}, false, 0);
                    int capacity = CollectionsKt.collectionSizeOrDefault(parts, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    for (String part : (Iterable<String>) parts) {
                        list.add(Long.valueOf(Long.parseLong(part)));
                    }
                    forcedUserIds = CollectionsKt.toSet(list);
                }
                EmptySet emptySet = EmptySet.INSTANCE;
                Set states = userStates == null ? emptySet : userStates;
                Set types = identityTypes == null ? emptySet : identityTypes;
                params = new UsersQueryParams(states, types, permissionFilter, booleanQueryParameter, forcedUserIds);
            }
            UserQueryHandler handler = this.handler;
            if (params != null) {
                SqlQuery.SelectBuilder idSelect = SqlQuery.select();
                idSelect.column("id");
                SqlQuery.TableSelection usersTable = idSelect.from("users");
                CurrentUserTable.Status2 deactivated = CurrentUserTable.Status2.DEACTIVATED;
                Set<CurrentUserTable.Status2> userStates = params.state;
                // Deactivated and deleted users are excluded unless their state is requested.
                // user_state=DEACTIVATED,DELETED adds neither check, while user_state=DELETED
                // still requires deactivated 0.
                if (!userStates.contains(deactivated)) {
                    WhereClauses.Condition condition = EngageValueFunction.condition("deactivated", "==");
                    Integer[] integers = {0};
                    ((SqlQuery.SelectQuery) usersTable).where(condition, integers);
                }
                if (!userStates.contains(CurrentUserTable.Status2.DELETED)) {
                    WhereClauses.Condition condition = EngageValueFunction.condition("deleted", "==");
                    Integer[] integers = {0};
                    ((SqlQuery.SelectQuery) usersTable).where(condition, integers);
                }
                // identity_type must be one of the requested types, each turned into a string by
                // ValueMapper(7) before going into the IN list.
                WhereClauses.Condition identityCondition = WhereClauses.column("identity_type");
                identityCondition.isIn(WhereClauses.stringValues((String[]) FluentIterable.from(params.identityTypes)
                        .transform(new ValueMapper(7)).toArray(String.class)));
                Object[] noArgs1 = new Object[0];
                SqlQuery.SelectQuery query = (SqlQuery.SelectQuery) usersTable;
                query.where(identityCondition, noArgs1);
                UsersQueryParams.PermissionFilter permissionFilter = params.permissions;
                if (permissionFilter != null) {
                    // Keeps the ids whose entries in the direct permission map pass the
                    // DispatchPredicate built from the filter. users.id must be among those keys.
                    Set permittedIds = com.google.common.collect.Maps.filterValues(handler.directPermissionsSource.getDirectPermissions(),
                            new DispatchPredicate(11, permissionFilter)).keySet();
                    WhereClauses.Condition idCondition = WhereClauses.column("id");
                    idCondition.isIn(WhereClauses.longValues((Number[]) Iterables.toArray(permittedIds, Long.class)));
                    query.where(idCondition);
                }
                if (params.subordinatesOnly) {
                    // Subordinate ids are loaded from the readable database at query-build time
                    // and inlined as an IN list.
                    SQLiteDatabase readableDatabase = handler.dbHelper.getReadableDatabase();
                    Set subordinateIds = handler.subordinateIdsLoader.loadSubordinateIds(readableDatabase);
                    WhereClauses.Condition idCondition = WhereClauses.column("id");
                    idCondition.isIn(WhereClauses.longValues((Number[]) Iterables.toArray(subordinateIds, Long.class)));
                    query.where(idCondition);
                }
                WhereClauses.Condition usersCondition = WhereClauses.tableColumn("users", "id");
                // The outer condition is users.id IN the id subquery, so every filter above
                // applies through that subquery.
                usersCondition.inQuery(query.builder.build());
                Set forcedIds = params.forcedUserIds;
                if (forcedIds != null) {
                    // Forced users are included regardless of the other filters
                    Long[] ids = Iterables.toArray(forcedIds, Long.class);
                    // forced_user_id=5,9 produces users.id IN (subquery) OR users.id IN (5, 9).
                    usersCondition.setOperator("OR");
                    usersCondition.column("users", "id");
                    usersCondition.isIn(WhereClauses.longValues(ids));
                }
                joinBuilder.where(usersCondition);
            } else {
                // Without explicit parameters, only people are listed.
                joinBuilder.where(handler.personCondition);
            }
            // Smart filters receive the URI and the join already carrying the user condition, and
            // they read from the readable database.
            handler.smartFilterQueryHandler.applyFilter("users", uri, joinBuilder, FilterableModel.USER,
                    handler.dbHelper.getReadableDatabase());
            return SqlQuery.select().compile(joinBuilder.builder.build());
        }
    }

    public UserQueryHandler(SQLiteOpenHelper sQLiteOpenHelper, ContentResolver contentResolver,
            ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver,
            SmartFilterQueryHandler smartFilterQueryHandler, DirectPermissionsSource directPermissionsSource,
            SubordinateIdsLoader subordinateIdsLoader) {
        super(sQLiteOpenHelper, contentResolver, changeUriResolver);
        // Built once here and shared by every query through personCondition.
        WhereClauses.Condition tableColumn = WhereClauses.tableColumn("users", "identity_type");
        tableColumn.eq(WhereClauses.value(ActorType.PERSON.getCode()));
        this.personCondition = tableColumn;
        this.smartFilterQueryHandler = smartFilterQueryHandler;
        this.directPermissionsSource = directPermissionsSource;
        this.subordinateIdsLoader = subordinateIdsLoader;
        com.selratia.base.provider.handlers.UriPath path = pathFor(User.class);
        Uri[] uris = new Uri[0];
        UserCursorQuery query = new UserCursorQuery(this);
        HashMap routes = this.handlers;
        // The match code equals the current number of routes and is read before the put, so the
        // matcher code and the handlers-map key are the same value.
        int code = routes.size();
        UriMatcher uriMatcher = this.uriMatcher;
        String pathString = Joiner.on("/").join((ArrayList) path.segments);
        // Register the users path and its query handler under the next free match code
        uriMatcher.addURI(authority, pathString, code);
        // The Route holds only the query handler: its four other handler arguments are null and
        // its Uri array is empty.
        routes.put(code, new BaseContentProvider.Route(contentResolver, query, null, null, null, null, uris));
    }
}
