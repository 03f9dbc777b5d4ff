/*
 * Serves last-visit rows as observable maps keyed by Long, either for a given list of ids or for
 * every row. Both queries go through one LoaderObservable, which is made lazily on first use and
 * then shared, so the factory is called at most once per repository. getByIds hands the query to
 * LeadVisitsQuery, which reads this repository's MicroOrm; getAll uses the nested
 * LastVisitsLoader. In both cases the MicroOrm maps each row to LocalVisit.
 */
package app.map.markers;

import android.content.Context;
import android.net.Uri;
import androidx.loader.content.Loader;

import account.QueryParams;
import agenda.CursorRowMapper;
import app.appointments.ui.SwitchFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import rx.Observable;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import loaders.QueryLoader;
import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.MicroOrm;
import text.StringBuilderHelper;
import hashing.HashCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public final class LastVisitsRepository implements GeoEntityRepository {
    public final LoaderObservableFactory entityModelFactory;
    public final MicroOrm modelFactory;
    /**
     * Holds the LoaderObservable produced by EntityModelLoader; each read casts it because the
     * Lazy is untyped.
     */
    public final Lazy loader;

    public LastVisitsRepository(LoaderObservableFactory loaderObservableFactory, MicroOrm microOrm) {
        this.entityModelFactory = loaderObservableFactory;
        this.modelFactory = microOrm;
        this.loader = LazyKt.lazy(new EntityModelLoader());
    }

    @Override // app.map.markers.GeoEntityRepository
    public final Observable<Map<Long, LocalVisit>> getByIds(List<Long> ids) {
        // The loader id is the list's hashCode, so equal id lists reuse the same loader; for
        // example, [5] gives 31 * 1 + 5 = 36.
        return ((LoaderObservable) this.loader.getValue()).observeLoader(ids.hashCode(), true, new LeadVisitsQuery(ids, this));
    }

    @Override // app.map.markers.GeoEntityRepository
    public final Observable<Map<Long, LocalVisit>> getAll() {
        // Uses the fixed loader id 0 for the unfiltered query.
        return ((LoaderObservable) this.loader.getValue()).observeLoader(0, true, new LastVisitsLoader());
    }

    /**
     * Supplies the value of the lazy loader field; only the Lazy calls it, on first access.
     */
    final class EntityModelLoader extends Lambda<LoaderObservable> implements Function0<LoaderObservable> {
        EntityModelLoader() {
            super(0);
        }

        @Override // Function0
        public final LoaderObservable invoke() {
            LoaderObservableFactory loaderObservableFactory = LastVisitsRepository.this.entityModelFactory;
            // The factory is keyed by the interface's canonical name rather than by this class's
            // name.
            String canonicalName = GeoEntityRepository.class.getCanonicalName();
            return loaderObservableFactory.create(canonicalName);
        }
    }

    /**
     * Builds the loader for getAll from the Context the observable passes in when it needs the
     * loader.
     */
    final class LastVisitsLoader extends Lambda<Loader<Map<Long, LocalVisit>>> implements Function1<Context, Loader<Map<Long, LocalVisit>>> {
        LastVisitsLoader() {
            super(1);
        }

        @Override // Function1
        public final Loader<Map<Long, LocalVisit>> invoke(Context context) {
            // Uses the same URI path as LeadVisitsQuery, but the SelectionBuilder gets no where
            // clause, so the query carries no row restriction.
            Uri appendPathToUri = CursorRowMapper.appendPathToUri(ProviderContract.Visits.CONTENT_URI, "last_visits_for_leads_ids");
            ArrayList arrayList = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm microOrm = LastVisitsRepository.this.modelFactory;
            // Reads the MicroOrm from the outer instance at call time to map rows into LocalVisit.
            MultiCallback rowMapper = new MultiCallback(microOrm, LocalVisit.class);
            return new QueryLoader<>(new QueryParams(appendPathToUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(rowMapper))
                    .transform(new SwitchFunction(26)).create(context);
        }
    }

    /**
     * Row model; field names come from the Column column names of the last-visits query.
     */
    public static final class LocalVisit {
        @Column("resource_id")
        private final long leadId;
        @Column("visited_at")
        private final DateTime visitedAt;
        /**
         * The outcome_id column is held under the name talvaVioId; equals, hashCode and toString
         * all include it.
         */
        @Column("outcome_id")
        private final long talvaVioId;

        /**
         * The arguments come in the order leadId, talvaVioId, visitedAt, which differs from the
         * order the fields are declared.
         */
        public LocalVisit(long leadId, long talvaVioId, DateTime visitedAt) {
            this.leadId = leadId;
            this.talvaVioId = talvaVioId;
            this.visitedAt = visitedAt;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocalVisit)) {
                return false;
            }
            LocalVisit localVisit = (LocalVisit) obj;
            // Two visits are equal only when all three fields match; visitedAt is compared with a
            // null-tolerant check.
            return this.leadId == localVisit.leadId && this.talvaVioId == localVisit.talvaVioId && Intrinsics.areEqual(this.visitedAt, localVisit.visitedAt);
        }

        public final long getLeadId() {
            return this.leadId;
        }

        public final long getTalvaVioId() {
            return this.talvaVioId;
        }

        public final DateTime getVisitedAt() {
            return this.visitedAt;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Mixes leadId and talvaVioId, then adds visitedAt's hash. This throws if
            // visitedAt is null, although equals accepts null.
            int partialHash = HashCodes.combine(Long.hashCode(this.leadId) * 31, 31, this.talvaVioId);
            return this.visitedAt.hashCode() + partialHash;
        }

        @Override // java.lang.Object
        public final String toString() {
            // Produces text like LocalVisit(leadId=1, talvaVioId=2, visitedAt=...), with the
            // closing parenthesis added after visitedAt.
            return StringBuilderHelper.appendAndClose(new StringBuilder("LocalVisit(leadId=").append(this.leadId).append(", talvaVioId=").append(this.talvaVioId)
                    .append(", visitedAt="), this.visitedAt, ')');
        }
    }
}
