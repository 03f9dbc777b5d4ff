/*
 * Loads the users that can be offered as owners, narrowed by the filters in an
 * AppointmentPotentialOwnersSpec. Each filter becomes a permissions source, whose producer builds
 * a PermissionQuery, or an ids source, whose producer returns user ids directly. Permission
 * producers are intersected and resolved through the PermissionQueryResolver's source, and the id
 * producers are handed to one callable. When both kinds exist, their results are zipped on the
 * secondary scheduler. The resulting id set then limits a query of the users table, which excludes
 * the current user, run through the shared content resolver.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.collections.CollectionsKt;
import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.permissions.inverse.PermissionQuery;
import com.selratia.base.permissions.inverse.PermissionQueryResolver;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.ui.appointments.model.UserInfo;
import com.selratia.base.util.HasId;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tasks.IndexedCallable;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.internal.functions.Functions;
import app.reactive.DataSourceProvider;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Single;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleZipArray;
import provider.uris.CurrentUserTable;

public final class PotentialOwnerResolver {

    public final DataSourceProvider scheduler;
    public final PermissionQueryResolver permissions;
    public final ContentResolverHolder resolver;
    /**
     * currentUser supplies the id that CurrentUserAccessLoader puts into its queries.
     */
    public final HasId currentUser;

    public PotentialOwnerResolver(final ContentResolverHolder resolver,
                                  final PermissionQueryResolver permissions,
                                  final DataSourceProvider scheduler,
                                  final HasId currentUser) {
        this.resolver = resolver;
        this.permissions = permissions;
        this.scheduler = scheduler;
        this.currentUser = currentUser;
    }

    /**
     * Blocks the calling thread in blockingGet until the filtered ids are resolved, then runs the
     * user query synchronously.
     */
    public final UserInfoResult loadOwners(final AppointmentPotentialOwnersSpec spec) {
        FilteredIds filteredIds;

        final List<UsersFilter> filters = spec.getFilters();
        // With no filters, filteredIds stays null and every user except the current one is loaded.
        if (!filters.isEmpty()) {
            final Iterable<UsersFilter> filterIterable = filters;
            final ArrayList sources = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterIterable, 10));
            for (UsersFilter filter : filterIterable) {
                final OwnerSource source;
                // Each filter type maps to one loader. A UsersFilter subtype not listed here
                // throws NoWhenBranchMatchedException.
                if (filter instanceof UsersFilter.UsersWithUpdateAccessToInvitees) {
                    final UsersFilter.UsersWithUpdateAccessToInvitees invitees = (UsersFilter.UsersWithUpdateAccessToInvitees) filter;
                    source = new OwnerSource.PermissionsSource(
                            new InviteesAccessLoader(invitees, this)
                    );
                } else if (filter instanceof UsersFilter.UsersWithUpdateAccessToDeals) {
                    final UsersFilter.UsersWithUpdateAccessToDeals deals = (UsersFilter.UsersWithUpdateAccessToDeals) filter;
                    source = new OwnerSource.PermissionsSource(
                            new DealsAccessLoader(this, deals)
                    );
                } else if (filter instanceof UsersFilter.UsersThatDealsCanBeReassignedTo) {
                    final UsersFilter.UsersThatDealsCanBeReassignedTo reassignable = (UsersFilter.UsersThatDealsCanBeReassignedTo) filter;
                    source = new OwnerSource.IdsSource(
                            new ReassignableDealsAccessLoader(reassignable, this)
                    );
                } else if (filter instanceof UsersFilter.UsersFromUri) {
                    final UsersFilter.UsersFromUri uri = (UsersFilter.UsersFromUri) filter;
                    source = new OwnerSource.IdsSource(
                            new UsersUriAccessLoader(this, uri)
                    );
                } else if (filter instanceof UsersFilter.UsersWithUpdateAccessCurrentUserItems) {
                    source = new OwnerSource.PermissionsSource(
                            new CurrentUserAccessLoader(this)
                    );
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                sources.add(source);
            }

            // Permission sources are split out, and the list is set to null when empty so the
            // later branches can test for null.
            ArrayList permissionSources = new ArrayList<>();
            for (Object o : sources) {
                if (o instanceof OwnerSource.PermissionsSource) {
                    permissionSources.add(o);
                }
            }
            if (permissionSources.isEmpty()) {
                permissionSources = null;
            }
            Single permissionSingle;
            if (permissionSources != null) {
                final ArrayList producers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(permissionSources, 10));
                final Iterator iterator = permissionSources.iterator();
                while (iterator.hasNext()) {
                    // Each producer is invoked here on the calling thread, so the loaders' content
                    // resolver queries run before any Single is built.
                    producers.add((PermissionQuery) ((Function0) ((OwnerSource.PermissionsSource) iterator.next()).producer)
                            .invoke());
                }
                // Nesting every producer's query in one intersection combines the results of all
                // permission filters.
                final PermissionQuery.Intersection intersection = new PermissionQuery.Intersection(producers);
                final List leaves = PermissionQueryResolver.flatten(intersection);
                final EngageStepFunction stepFunction = new EngageStepFunction(leaves, permissions, intersection, 4);
                // The step function is built from the same leaves and intersection, with
                // permissions as its resolver.
                final Single resolved = permissions.source.queryPermissions(leaves, stepFunction);
                final CallbackAdapter mapper = new CallbackAdapter(15, ResultToIdsMapper.instance);
                // The mapped Single yields an Optional of ids through ResultToIdsMapper, which
                // takes the success ids or a failure's cached ids.
                permissionSingle = new SingleMap<>(resolved, mapper);
            } else {
                permissionSingle = null;
            }

            ArrayList idSources = new ArrayList<>();
            for (Object o : sources) {
                if (o instanceof OwnerSource.IdsSource) {
                    idSources.add(o);
                }
            }
            if (idSources.isEmpty()) {
                idSources = null;
            }
            Single idSingle;
            if (idSources != null) {
                // The id sources are passed to the callable rather than invoked here;
                // SingleFromCallable runs the callable only when subscribed.
                final IndexedCallable callable = new IndexedCallable(2, idSources);
                idSingle = new SingleFromCallable(callable);
            } else {
                idSingle = null;
            }

            if (permissionSingle != null && idSingle != null) {
                // Both kinds of sources are resolved on the secondary scheduler and zipped into one result.
                final Single permissionsScheduled = permissionSingle.subscribeOn(scheduler.getSecondary());
                final Single idsScheduled = idSingle.subscribeOn(scheduler.getSecondary());
                final io.reactivex.functions.BiFunction zipper = new ValueMapper(16);
                final io.reactivex.functions.Function combiner = Functions.toFunction(zipper);
                final SingleSource[] singles = {permissionsScheduled, idsScheduled};
                // blockingGet subscribes both Singles on the secondary scheduler and waits for the
                // combined FilteredIds.
                filteredIds = (FilteredIds) new SingleZipArray<>(singles, combiner).blockingGet();
            } else if (permissionSingle != null) {
                final Object result = permissionSingle.blockingGet();

                // If the Optional holds no ids, filteredIds stays null and the user query below
                // runs without an id restriction.
                final Set ids = (Set) OptionalKt.orNull((Optional) result);
                if (ids != null) {
                    // Paths with only one kind of source set offlineFallbackData to false.
                    filteredIds = new FilteredIds(false, ids);
                } else {
                    filteredIds = null;
                }
            } else if (idSingle != null) {
                final Set ids = (Set) idSingle.blockingGet();
                filteredIds = new FilteredIds(false, ids);
            } else {
                filteredIds = null;
            }
        } else {
            filteredIds = null;
        }
        final Set<Long> ids;
        if (filteredIds != null) {
            ids = filteredIds.ids;
        } else {
            ids = null;
        }
        final ContentResolverHolder resolver = this.resolver;
        final Collection userInfo;
        // Null ids means no restriction, while an empty set returns an empty list without querying
        // the provider.
        if (ids != null && ids.isEmpty()) {
            // No user can match the filters.
            userInfo = EmptyList.INSTANCE;
        } else {
            final Uri uri = CurrentUserTable.buildUri(null, null, null, null, 11);
            final QueryBuilder builder = new QueryBuilder(uri);
            final MicroOrm microOrm = ModelRegistry.adapters;
            final String[] projection = microOrm.getProjection(UserInfo.class);
            builder.projection(Arrays.copyOf(projection, projection.length));
            // The current user is excluded from the candidates whenever this query runs.
            builder.selection.where("is_current_user=0");
            if (ids != null) {
                // Example: ids {3, 8} restrict the query to users 3 and 8, minus the current user
                // if it is one of them.
                builder.whereIn("id", ids);
            }
            final CursorWrapper cursor = builder.query(resolver.contentResolver);
            final FluentIterable rows;
            try {
                final ArrayList list = new ArrayList<>();
                // Rows are read until moveToPosition fails, and the cursor is closed in finally
                // even if mapping a row throws.
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    list.add(microOrm.fromCursor(cursor, UserInfo.class));
                }
                rows = FluentIterable.from(list);
            } finally {
                cursor.close();
            }
            userInfo = rows.toList();
        }
        // When there are no filtered ids, offlineFallbackData is false.
        return new UserInfoResult(userInfo, filteredIds != null ? filteredIds.offlineFallbackData : false);
    }

    /**
     * The two source kinds tag each producer with how its output is consumed: as a PermissionQuery
     * to resolve, or as a ready set of user ids.
     */
    public abstract static class OwnerSource {

        public static final class PermissionsSource extends OwnerSource {

            public final Lambda producer;

            public PermissionsSource(final Function0<? extends PermissionQuery> producer) {
                // The producer is stored as a Lambda, so it must be a Kotlin Lambda subclass like
                // the loaders here, or the cast fails.
                this.producer = (Lambda) producer;
            }
        }

        public static final class IdsSource extends OwnerSource {

            public final Lambda producer;

            public IdsSource(final Function0<? extends Set<Long>> producer) {
                // The same cast rule applies; ReassignableDealsAccessLoader and
                // UsersUriAccessLoader both meet it.
                this.producer = (Lambda) producer;
            }
        }
    }
}
