/*
 * Publishes the ids of integration users that carry the distribution tag for a given entity type,
 * refreshed when the user table changes. getUserIdsForDistribution watches a user URI limited to
 * the integration actor type across three statuses. It queries once at start and again on each
 * change through IntegrationUserQuery. DistributionFilter then keeps the tagged users and maps
 * them to ids. Repeated equal id lists are dropped, and the RxJava 2 Flowable is handed out as an
 * RxJava 1 Observable. IntegrationUser is the row model that MicroOrm fills.
 */
package com.selratia.base.ui.things.common;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.net.Uri;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;


import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.products.model.LambdaAdapter;
import com.selratia.base.users.UserSystemTagArray;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

import org.chalup.microorm.annotations.Column;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

import org.chalup.microorm.MicroOrm;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import io.reactivex.Flowable;

import provider.uris.CurrentUserTable;

import app.enums.ActorType;
import app.enums.DistributionType;

public final class IntegrationUserLoader {
    public final ContentChangeSource dataSource;
    public final ContentResolver resolver;
    public final DataSourceProvider scheduler;
    /**
     * Supplies the IntegrationUser projection and the row binding used by IntegrationUserQuery.
     */
    public final MicroOrm columnProvider;

    public IntegrationUserLoader(final ContentChangeSource dataSource, final ContentResolver resolver, final MicroOrm columnProvider, final DataSourceProvider scheduler) {
        this.dataSource = dataSource;
        this.resolver = resolver;
        this.scheduler = scheduler;
        this.columnProvider = columnProvider;
    }

    public final Observable<List<Long>> getUserIdsForDistribution(final EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        final Uri[] uris = new Uri[1];
        // ACTIVE, DEACTIVATED and DELETED users are all included. The same URI is both watched and
        // queried, so each query reads exactly what is observed.
        final Uri uri = uris[0] = CurrentUserTable.uri(CollectionsKt.listOf(new CurrentUserTable.Status2[] { CurrentUserTable.Status2.ACTIVE, CurrentUserTable.Status2.DEACTIVATED, CurrentUserTable.Status2.DELETED }), SetsKt.setOf(ActorType.INTEGRATION), null, null, 8);
        // startWith(Unit) triggers the first query without waiting for a change. Later work runs
        // on the secondary scheduler.
        final Flowable stream = this.dataSource.observeUris(uris, false).startWith(Unit.INSTANCE).observeOn(this.scheduler.getSecondary(), false, Flowable.bufferSize());
        final IntegrationUserQuery integrationUserQuery = new IntegrationUserQuery(uri, this);
        // Each signal yields the full list of matching users.
        final Flowable userStream = stream.map(new LambdaAdapter(integrationUserQuery, 21));

        // keeps the users carrying the distribution tag of the given entity type and maps them to their ids
        final class DistributionFilter extends Lambda implements Function1 {
            public DistributionFilter() {
                super(1);
            }

            @Override
            public final Object invoke(final Object o) {
                final List list = (List)o;
                Intrinsics.checkNotNullParameter((Object)list, "users");
                final Iterable iterable = list;
                final ArrayList collection = new ArrayList<>();
                for (final Object next : iterable) {
                    final List<DistributionType> systemTags = ((IntegrationUser)next).getSystemTags().getTags();
                    IntegrationUserLoader.this.getClass();
                    final DistributionType distributionType;
                    // LEAD maps to LEAD_DISTRIBUTION, CONTACT to CONTACT_DISTRIBUTION and DEAL to
                    // DEAL_DISTRIBUTION. Any other type throws NoWhenBranchMatchedException and
                    // fails the stream, but only once there is a user to test; an empty list never
                    // reaches the switch.
                    switch (entityType) {
                        case LEAD: {
                            distributionType = DistributionType.LEAD_DISTRIBUTION;
                            break;
                        }
                        case CONTACT: {
                            distributionType = DistributionType.CONTACT_DISTRIBUTION;
                            break;
                        }
                        case DEAL: {
                            distributionType = DistributionType.DEAL_DISTRIBUTION;
                            break;
                        }
                        default: {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    // A user is kept when its tag list contains that tag, and the cursor order of
                    // users is preserved.
                    if (systemTags.contains(distributionType)) {
                        collection.add(next);
                    }
                }
                // Sized to the filtered list. For example, three kept users give three ids in the
                // same order.
                final ArrayList collection3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection, 10));
                for (final IntegrationUser integrationUser : (ArrayList<IntegrationUser>)collection) {
                    collection3.add(Long.valueOf(integrationUser.getUserId()));
                }
                return collection3;
            }
        }

        final DistributionFilter distributionFilter = new DistributionFilter();
        final Flowable mapOperator = userStream.map(new LambdaAdapter(distributionFilter, 22));
        final io.reactivex.functions.Function consumer = Functions.identity();
        // Id lists equal to the previous emission under List.equals are dropped, so a change that
        // leaves the ids the same emits nothing.
        return RxJavaInterop.toV1Observable(new FlowableDistinctUntilChanged<>(mapOperator, consumer, ObjectHelper.equalsPredicate()));
    }

    public static final class IntegrationUser
    {
        /**
         * Binds to the id and system_tags columns. The constructor rejects null tags.
         */
        @Column("id")
        private final long userId;
        @Column("system_tags")
        private final UserSystemTagArray systemTags;

        public IntegrationUser(final long userId, final UserSystemTagArray systemTags) {
            Intrinsics.checkNotNullParameter((Object)systemTags, "userSystemTagArray");
            this.userId = userId;
            this.systemTags = systemTags;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final UserSystemTagArray getSystemTags() {
            return this.systemTags;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof IntegrationUser)) {
                return false;
            }
            final IntegrationUser integrationUser = (IntegrationUser)o;
            return this.userId == integrationUser.userId && Intrinsics.areEqual((Object)this.systemTags, (Object)integrationUser.systemTags);
        }

        @Override
        public final int hashCode() {
            // The id's hash times 31 plus the tags' hash. For example, id 1 gives 31 plus the
            // tags' hash.
            return Long.hashCode(this.userId) * 31 + this.systemTags.hashCode();
        }

        @Override
        public final String toString() {
            return "IntegrationUser(id=" + this.userId + ", userSystemTagArray=" + this.systemTags + ')';
        }
    }
}
