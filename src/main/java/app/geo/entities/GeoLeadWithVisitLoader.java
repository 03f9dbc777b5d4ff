/*
 * Loads the leads inside a map rectangle that pass a filter operation, together with their last
 * visit, and emits lists of GeoDetail.GeoLeadWithVisitsDetail. load encodes bounds and filter into
 * a leads URI under the with_last_visit_info_with_details segment and passes a
 * GeoLeadWithVisitQueryFunction to LoaderObservable. That function's QueryLoader maps rows to
 * GeoLeadWithVisit through the loader's MicroOrm. GeoLeadWithVisitListMapper then converts each
 * row with GeoLeadMapper.toGeoLeadWithVisit, which turns a null outcome id into a no-visit state.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import android.content.Context;
import android.net.Uri;
import app.geo.map.GeoDetail;
import app.onboarding.MultiCallback;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Operation;
import com.selratia.base.util.LoaderObservable;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import filters2.SmartFilterCodec;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class GeoLeadWithVisitLoader implements GeoEntityLoader<GeoDetail.GeoLeadWithVisitsDetail> {
    /**
     * Observable wrapper the query function runs through; the constructor null-checks only this
     * argument.
     */
    public final LoaderObservable loaderObservables;
    /**
     * Shared with GeoLeadWithVisitQueryFunction, which reads it through its loader field to map
     * rows.
     */
    public final org.chalup.microorm.MicroOrm provider;

    public GeoLeadWithVisitLoader(LoaderObservable loaderObservables, org.chalup.microorm.MicroOrm provider, SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.provider = provider;
    }

    @Override // app.geo.entities.GeoEntityLoader
    public final rx.Observable<List<GeoDetail.GeoLeadWithVisitsDetail>> load(Operation filtering, LatLngBounds bounds) {
        Intrinsics.checkNotNullParameter(filtering, "filtering");
        // This segment is what sets this loader apart from the plain lead loaders; the row class
        // reads outcome_id and visited_at in addition to the lead columns.
        Uri uri = ProviderContract.Leads.buildBoundsUri("with_last_visit_info_with_details", bounds);
        // The filter is encoded onto the bounds URI, so a single URI carries both restrictions.
        Uri withVisitsWithin = SmartFilterCodec.appendOperation(uri, filtering);
        // Each emitted row list becomes detail objects through the shared mapper; filtering is
        // checked non-null on entry, bounds is not.
        return this.loaderObservables.observeLoader(0, true, new GeoLeadWithVisitQueryFunction(withVisitsWithin, this)).map(new FunctionWrapper(GeoLeadWithVisitListMapper.INSTANCE, 4));
    }

    public static final class GeoLeadWithVisit {

        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;

        @org.chalup.microorm.annotations.Column("owner_id")
        private final long ownerId;

        @org.chalup.microorm.annotations.Column("first_name")
        private final String firstName;

        @org.chalup.microorm.annotations.Column("last_name")
        private final String lastName;

        @org.chalup.microorm.annotations.Column("title")
        private final String title;

        @org.chalup.microorm.annotations.Column("company_name")
        private final String companyName;

        /**
         * Boxed so that a row without a visit can hold null; GeoLeadMapper uses that null to pick
         * the no-visit case.
         */
        @org.chalup.microorm.annotations.Column("outcome_id")
        private final Long outcomeId;

        @org.chalup.microorm.annotations.Column("visited_at")
        private final DateTime visitedAt;

        /**
         * visitedAt may be null like outcomeId, for leads that have never been visited.
         */
        public GeoLeadWithVisit(long localId, long ownerId, String firstName, String lastName, String title, String companyName, Long outcomeId, DateTime visitedAt) {
            // Only the four strings are rejected when null.
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(companyName, "companyName");
            this.localId = localId;
            this.ownerId = ownerId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.title = title;
            this.companyName = companyName;
            this.outcomeId = outcomeId;
            this.visitedAt = visitedAt;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final long getOwnerId() {
            return this.ownerId;
        }

        public final String getFirstName() {
            return this.firstName;
        }

        public final String getLastName() {
            return this.lastName;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getCompanyName() {
            return this.companyName;
        }

        public final Long getOutcomeId() {
            return this.outcomeId;
        }

        public final DateTime getVisitedAt() {
            return this.visitedAt;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GeoLeadWithVisit)) {
                return false;
            }
            GeoLeadWithVisit geoLeadWithVisit = (GeoLeadWithVisit) other;
            // Intrinsics.areEqual treats two nulls as equal, so two never-visited rows with
            // identical lead fields are equal.
            return this.localId == geoLeadWithVisit.localId && this.ownerId == geoLeadWithVisit.ownerId && Intrinsics.areEqual(this.firstName, geoLeadWithVisit.firstName) && Intrinsics.areEqual(this.lastName, geoLeadWithVisit.lastName) && Intrinsics.areEqual(this.title, geoLeadWithVisit.title) && Intrinsics.areEqual(this.companyName, geoLeadWithVisit.companyName) && Intrinsics.areEqual(this.outcomeId, geoLeadWithVisit.outcomeId) && Intrinsics.areEqual(this.visitedAt, geoLeadWithVisit.visitedAt);
        }

        @Override
        public final int hashCode() {
            // Folds the six non-null fields with multiplier 31 and multiplies once more, leaving
            // room for the outcome id; with localId 1 and ownerId 2 the first steps give 1 * 31 +
            // 2 = 33.
            int hash = ((((((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.ownerId)) * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.title.hashCode()) * 31) + this.companyName.hashCode()) * 31;
            // A non-null boxed Long hashes like Long.hashCode of its value, so an outcome id of 4
            // adds 4 before the last multiply by 31.
            Long outcomeId = this.outcomeId;
            // The nullable outcome id and visit time add 0 when absent; every other field is
            // non-null by the constructor checks.
            return ((hash + (outcomeId == null ? 0 : outcomeId.hashCode())) * 31) + (this.visitedAt == null ? 0 : this.visitedAt.hashCode());
        }

        @Override
        public final String toString() {
            // The text label "talvaVioId" differs from the field name outcomeId, so match on
            // the label when searching logs.
            return new StringBuilder("GeoLeadWithVisit(localId=").append(this.localId).append(", ownerId=").append(this.ownerId).append(", firstName=").append(this.firstName).append(", lastName=").append(this.lastName).append(", title=").append(this.title).append(", companyName=").append(this.companyName).append(", talvaVioId=").append(this.outcomeId).append(", visitedAt=").append(this.visitedAt).append(')').toString();
        }
    }

    public static final class GeoLeadWithVisitQueryFunction extends Lambda implements Function1 {
        public final Uri uri;
        public final GeoLeadWithVisitLoader loader;

        public GeoLeadWithVisitQueryFunction(Uri uri, GeoLeadWithVisitLoader loader) {
            super(1);
            this.uri = uri;
            this.loader = loader;
        }

        @Override
        public final Object invoke(Object o) {
            // The argument has to be a Context, or the cast fails.
            Context context = (Context) o;
            ArrayList emptySelectionKeys = EngageValueFunction.createList(context, "context");
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Binds the loader's MicroOrm to GeoLeadWithVisit, including its nullable outcome and
            // visit columns.
            MultiCallback callback = new MultiCallback(this.loader.provider, GeoLeadWithVisit.class);
            // Nothing is added to either builder, so the URI alone restricts the rows.
            QueryParams queryParams = new QueryParams(this.uri, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildSelectionArgs(), null, 9);
            // The selection keys are copied into an immutable list before the QueryLoader gets
            // them, and load runs with the same Context.
            return new QueryLoader<>(queryParams, ImmutableList.copyOf(emptySelectionKeys), new RowListFunction(callback)).load(context);
        }
    }

    public static final class GeoLeadWithVisitListMapper extends Lambda implements Function1 {
        /**
         * Stateless singleton reused by every load.
         */
        public static final GeoLeadWithVisitListMapper INSTANCE = new GeoLeadWithVisitListMapper(1);

        public GeoLeadWithVisitListMapper(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            List<GeoLeadWithVisit> geoLeadsWithVisit = (List<GeoLeadWithVisit>) o;
            // Capacity is the row count; 10 is the fallback only for inputs that are not
            // Collections.
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(geoLeadsWithVisit, 10));
            for (GeoLeadWithVisit geoLeadWithVisit : geoLeadsWithVisit) {
                // Rows keep their order; the visit state of each is decided inside
                // toGeoLeadWithVisit.
                arrayList.add(GeoLeadMapper.toGeoLeadWithVisit(geoLeadWithVisit));
            }
            return arrayList;
        }
    }
}
