/*
 * Builds the permission-groups query. With no param_items_type, every group is returned. Otherwise
 * the comma-separated item types are turned into user ids through the lookup handler, with the
 * current user optionally removed. Only groups that are the group_id of at least one of those
 * users are kept, and a users.deleted condition applies unless inactive users are requested.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Predicate;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

import com.google.common.base.Enums;
import com.google.common.base.Predicates;
import com.google.common.base.Splitter;
import app.permissions.DirectPermissionsSource;
import app.content.sources.SwitchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class PermissionGroupsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final IdsLookupHandler lookupCustomEntityIdHandler;
    public final DirectPermissionsSource groupsSource;

    public PermissionGroupsQueryHandler(IdsLookupHandler lookupCustomEntityIdHandler, DirectPermissionsSource groupsSource) {
        // The qualified super call binds this handler to the lookup handler as its enclosing
        // provider.
        lookupCustomEntityIdHandler.super();
        this.lookupCustomEntityIdHandler = lookupCustomEntityIdHandler;
        this.groupsSource = groupsSource;
    }

    @Override
    public final SqlQuery.CompiledQuery buildQuery(Uri uri) {
        Uri groups = ProviderContract.PermissionGroupsUri.CONTENT_URI;
        String itemsType = uri.getQueryParameter("param_items_type");
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        // Empty pieces are skipped, so a missing parameter, an empty one or "A,,B" yields no empty
        // names.
        Iterator<String> it = Splitter.on(",").omitEmptyStrings().split(itemsType == null ? "" : itemsType).iterator();
        while (true) {
            Iterator<String> itRe = (Iterator) it;
            if (!itRe.hasNext()) {
                break;
            }
            // Each name must match a PermissionItemType constant exactly; for an unknown name,
            // get() on the absent Optional throws IllegalStateException.
            builder.add(Enums.getIfPresent(PermissionItemType.class, itRe.next()).get());
        }
        ImmutableList items = builder.build();
        SqlQuery.FromClause groupsQuery = SqlQuery.select().from("permissions_groups");
        if (!items.isEmpty()) {
            // The returned ids are matched below against users.id, so they are user ids.
            Set groupIds = IdsLookupHandler.lookupIds(this.lookupCustomEntityIdHandler, groupsSource, items);
            // Only the exact value "1" drops the current user's id from the set.
            if ("1".equals(uri.getQueryParameter("exclude_current_user"))) {
                Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                Predicate predicate = Predicates.equalTo(SessionPreferences.getCurrentUserId());
                groupIds = Sets.filter(groupIds, Predicates.not(predicate));
            }
            Long[] groupsIdsArray = (Long[]) groupIds.toArray(new Long[groupIds.size()]);
            SqlQuery.Builder groupsIdQuery = SqlQuery.select();
            // DISTINCT keeps each group_id once, however many of the listed users share it.
            groupsIdQuery.spec.selectDistinct = true;
            groupsIdQuery.column("group_id");
            SqlQuery.FromClause usersFrom = groupsIdQuery.from("users");
            WhereClauses.Condition userIds = WhereClauses.qualifiedColumn("users", "id");
            userIds.in(WhereClauses.inValues(groupsIdsArray));
            Object[] noArgs = new Object[0];
            SqlQuery.Builder usersQuery = ((SqlQuery.Clause) usersFrom).builder;
            usersQuery.where(userIds, noArgs);
            // Any value other than "1", or no value at all, adds the users.deleted condition.
            if (!"1".equals(uri.getQueryParameter("param_include_inactive"))) {
                WhereClauses.Condition notDeleted = WhereClauses.qualifiedColumn("users", "deleted");
                SwitchFunction.addLimit(0, notDeleted);
                usersQuery.where(notDeleted);
            }
            WhereClauses.Condition groupIdsCondition = WhereClauses.column("id");
            // Groups are then filtered to those whose id is IN the distinct group ids of the
            // selected users.
            groupIdsCondition.inSubquery(usersQuery.toSubquery());
            Object[] noGroupArgs = new Object[0];
            ((SqlQuery.Clause) groupsQuery).where(groupIdsCondition, noGroupArgs);
        }
        return groupsQuery;
    }
}
