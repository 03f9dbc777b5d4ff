/*
 * Turns a set of deal local ids into an intersection of UPDATE permission queries on deals, one
 * per distinct user id stored on those deal rows. It reads the user_id column through the shared
 * content resolver, reduces it to a set and builds one query leaf per id. PotentialOwnerResolver
 * calls invoke when it resolves permission sources, so the provider query runs at that point.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.collections.CollectionsKt;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.inverse.InversePermissionQueryParams;
import com.selratia.base.permissions.inverse.PermissionQuery;
import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;
import java.util.Set;

import cursors.SortOrder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import query.QueryBuilder;

public final class DealsAccessLoader extends Lambda<PermissionQuery.Intersection> implements Function0<PermissionQuery.Intersection> {

    public final PotentialOwnerResolver loader;
    public final UsersFilter.UsersWithUpdateAccessToDeals deals;

    public DealsAccessLoader(final PotentialOwnerResolver loader, final UsersFilter.UsersWithUpdateAccessToDeals deals) {
        super(0);
        this.loader = loader;
        this.deals = deals;
    }

    @Override
    public PermissionQuery.Intersection invoke() {
        final ContentResolverHolder resolver = loader.resolver;
        final Set<Long> dealLocalIds = deals.getDealLocalIds();
        final QueryBuilder builder = new QueryBuilder(ProviderContract.BookingInsertUri.CONTENT_URI);
        builder.projection("user_id");
        builder.whereIn("_id", dealLocalIds);
        // toSet drops repeated user ids, so deals that share a user yield one query; for example
        // user ids 7, 7, 9 give two leaves.
        final Iterable userIds = (builder.query(resolver.contentResolver))
                .toFluentIterable(new SortOrder("user_id", 2)).toSet();
        final ArrayList queries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userIds, 10));
        // Ids come out of the set as Number and are widened to long for the query params.
        for (Number number : (Iterable<Number>) userIds) {
            final long userId = number.longValue();
            queries.add(new PermissionQuery.Query(new InversePermissionQueryParams(PermissionAction.UPDATE,
                    PermissionItemType.DEALS, userId)));
        }
        return new PermissionQuery.Intersection(queries);
    }
}
