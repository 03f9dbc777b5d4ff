/*
 * Builds a query of teams joined to users on teams.owner_id = users.id, with two optional
 * narrowings from the uri. Unless param_include_inactive is "1", a condition on users.deleted
 * built with 0 is added to the join. When param_items_type holds a comma-separated list, the items
 * are converted, looked up through IdsLookupHandler with the permissions source, and the resulting
 * ids limit user_id_alias through an IN list.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.google.common.collect.Iterables;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.FluentIterable;
import com.google.common.base.Splitter;
import app.permissions.DirectPermissionsSource;
import app.content.sources.SwitchFunction;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import sql.SqlQuery;
import sql.WhereClauses;

public final class TeamUsersQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final IdsLookupHandler helper;
    public final DirectPermissionsSource lookup;

    public TeamUsersQuery(IdsLookupHandler helper, DirectPermissionsSource lookup) {
        helper.super();
        this.helper = helper;
        this.lookup = lookup;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder query = SqlQuery.select();
        query.joinOn("users", "id");
        query.addColumn("user_id_alias");
        SqlQuery.JoinBuilder usersJoin = ((SqlQuery.SourceBuilderImpl) ((SqlQuery.SelectBuilder.AllColumns) query.all())
                .fromTable("teams")
                .from("teams")).builder
                .join("users");
        WhereClauses.Criterion ownerMatch = WhereClauses.column("teams", "owner_id");
        ownerMatch.equalTo(WhereClauses.column("users", "id"));
        SqlQuery.SelectBuilder.Join where = (SqlQuery.SelectBuilder.Join) usersJoin;
        where.on(ownerMatch, new Object[0]);

        final Uri baseUri = ProviderContract.UserUris.URI;
        // Only the exact string "1" skips the deleted condition; a missing parameter, "true" or
        // "0" all add it.
        if (!"1".equals(uri.getQueryParameter("param_include_inactive"))) {
            WhereClauses.Criterion deleted = WhereClauses.column("users", "deleted");
            SwitchFunction.appendEquals(0, deleted);
            where.on(deleted);
        }
        String itemsRaw = uri.getQueryParameter("param_items_type");
        List items;
        // A uri without param_items_type, or with an empty one, yields an empty items list.
        if (itemsRaw == null || itemsRaw.isEmpty()) {
            items = Collections.emptyList();
        } else {
            // Guava's Splitter keeps empty and untrimmed pieces, so "a,,b" gives three items, the
            // middle one empty. Each item is converted by EngageValueFunction(23).
            Splitter splitter = Splitter.on(",");
            items = FluentIterable.from(splitter.split(itemsRaw))
                    .transform(new EngageValueFunction(23)).toList();
        }
        // An empty items list skips the lookup entirely, so no user_id_alias condition is added.
        // Items that map to no ids still add the condition, with an empty list.
        if (!items.isEmpty()) {
            Set ids = IdsLookupHandler.lookupIds(helper, lookup, items);
            WhereClauses.Criterion aliasCriterion = WhereClauses.unqualifiedColumn("user_id_alias");
            aliasCriterion.in(WhereClauses.inList((Number[]) Iterables.toArray(ids, Long.class)));
            where.where(aliasCriterion);
        }
        // The join builder's query is built and then compiled through a fresh select.
        return SqlQuery.select().compile(where.builder.build());
    }

}
