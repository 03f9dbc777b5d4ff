/*
 * Loads the leads inside a map rectangle that also pass a filter operation, and emits lists of
 * GeoDetail.GeoLeadDetail that include the owner id and status name. load encodes bounds and
 * filter into one leads URI and gives LoaderObservable a GeoLeadsQueryFunction. That function runs
 * a QueryLoader whose rows MicroOrm turns into GeoLead objects. Each row list then goes through
 * GeoLeadListMapper, which calls GeoLeadMapper.toGeoLead per row. The loader's provider field is
 * the state the query function reads back through its loader reference.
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

public final class GeoLeadLoader implements GeoEntityLoader<GeoDetail.GeoLeadDetail> {
    /**
     * Runs the query function as an observable; the only constructor argument that is
     * null-checked.
     */
    public final LoaderObservable loaderObservables;
    /**
     * MicroOrm used by every query this loader builds to map rows onto GeoLead.
     */
    public final org.chalup.microorm.MicroOrm provider;

    public GeoLeadLoader(LoaderObservable loaderObservables, org.chalup.microorm.MicroOrm provider, SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.provider = provider;
    }

    @Override // app.geo.entities.GeoEntityLoader
    public final rx.Observable<List<GeoDetail.GeoLeadDetail>> load(Operation filtering, LatLngBounds bounds) {
        Intrinsics.checkNotNullParameter(filtering, "filtering");
        // Uses the same within_map_bounds_with_details URI segment as GeoLeadContextLoader; what
        // differs is the row class, which here also reads owner_id and name.
        Uri uri = ProviderContract.Leads.buildBoundsUri("within_map_bounds_with_details", bounds);
        // The filter encoding is appended to the bounds URI, so the query sees both without any
        // selection clause.
        Uri leadsWithin = SmartFilterCodec.appendOperation(uri, filtering);
        // Every emission is a GeoLead list converted by the shared GeoLeadListMapper; filtering
        // must be non-null, as checked on entry, while bounds is passed on unchecked.
        return this.loaderObservables.observeLoader(0, true, new GeoLeadsQueryFunction(leadsWithin, this)).map(new FunctionWrapper(GeoLeadListMapper.INSTANCE, 3));
    }

    public static final class GeoLead {

        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;

        @org.chalup.microorm.annotations.Column("owner_id")
        private final long ownerId;

        @org.chalup.microorm.annotations.Column("first_name")
        private final String firstName;

        @org.chalup.microorm.annotations.Column("last_name")
        private final String lastName;

        @org.chalup.microorm.annotations.Column("company_name")
        private final String companyName;

        @org.chalup.microorm.annotations.Column("title")
        private final String title;

        /**
         * The provider's name column fills statusName, so the field name does not match its
         * column.
         */
        @org.chalup.microorm.annotations.Column("name")
        private final String statusName;

        /**
         * All five strings are null-checked here; the two ids are primitive longs and cannot be
         * null.
         */
        public GeoLead(long localId, long ownerId, String firstName, String lastName, String companyName, String title, String statusName) {
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(companyName, "companyName");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(statusName, "statusName");
            this.localId = localId;
            this.ownerId = ownerId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.companyName = companyName;
            this.title = title;
            this.statusName = statusName;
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

        public final String getCompanyName() {
            return this.companyName;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getStatusName() {
            return this.statusName;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GeoLead)) {
                return false;
            }
            GeoLead geoLead = (GeoLead) other;
            // Compares both ids first, then the five strings, returning false at the first
            // mismatch.
            return this.localId == geoLead.localId && this.ownerId == geoLead.ownerId && Intrinsics.areEqual(this.firstName, geoLead.firstName) && Intrinsics.areEqual(this.lastName, geoLead.lastName) && Intrinsics.areEqual(this.companyName, geoLead.companyName) && Intrinsics.areEqual(this.title, geoLead.title) && Intrinsics.areEqual(this.statusName, geoLead.statusName);
        }

        @Override
        public final int hashCode() {
            // The hash starts from localId, then folds in ownerId and the strings with multiplier
            // 31; with localId 2 and ownerId 3 the first two steps give 2 * 31 + 3 = 65 before the
            // strings are added.
            return (((((((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.ownerId)) * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.companyName.hashCode()) * 31) + this.title.hashCode()) * 31) + this.statusName.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("GeoLead(localId=").append(this.localId).append(", ownerId=").append(this.ownerId).append(", firstName=").append(this.firstName).append(", lastName=").append(this.lastName).append(", companyName=").append(this.companyName).append(", title=").append(this.title).append(", statusName=").append(this.statusName).append(')').toString();
        }
    }

    public static final class GeoLeadsQueryFunction extends Lambda implements Function1 {
        public final Uri uri;
        public final GeoLeadLoader loader;

        public GeoLeadsQueryFunction(Uri uri, GeoLeadLoader loader) {
            super(1);
            this.uri = uri;
            this.loader = loader;
        }

        @Override
        public final Object invoke(Object o) {
            // The argument has to be a Context; anything else fails the cast.
            Context context = (Context) o;
            ArrayList emptySelectionKeys = EngageValueFunction.createList(context, "context");
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Pairs the loader's MicroOrm with GeoLead so each result row is mapped to that class.
            MultiCallback callback = new MultiCallback(this.loader.provider, GeoLead.class);
            // The projection and selection builders are left empty, so the rows are restricted
            // only by the URI's bounds and filter.
            QueryParams queryParams = new QueryParams(this.uri, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildSelectionArgs(), null, 9);
            // The selection keys list is copied into an immutable list before the loader receives
            // it.
            return new QueryLoader<>(queryParams, ImmutableList.copyOf(emptySelectionKeys), new RowListFunction(callback)).load(context);
        }
    }

    public static final class GeoLeadListMapper extends Lambda implements Function1 {
        /**
         * Holds no state, so a single instance serves every load.
         */
        public static final GeoLeadListMapper INSTANCE = new GeoLeadListMapper(1);

        public GeoLeadListMapper(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            List<GeoLead> geoLeads = (List<GeoLead>) o;
            // Output capacity equals the row count, since a List is a Collection and the default
            // of 10 is not used.
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(geoLeads, 10));
            for (GeoLead geoLead : geoLeads) {
                // Row order is preserved; an empty row list maps to an empty result.
                arrayList.add(GeoLeadMapper.toGeoLead(geoLead));
            }
            return arrayList;
        }
    }
}
