/*
 * Loads the leads inside a map rectangle that also pass a filter operation, and emits them as
 * lists of GeoDetail.GeoLeadContextDetail. load encodes the bounds and the filter into one leads
 * URI and hands a GeoLeadQueryFunction to the shared LoaderObservable. That function runs a
 * QueryLoader whose rows MicroOrm fills into GeoLeadContext objects. Each emitted row list then
 * passes through GeoLeadContextListMapper, which converts every row with
 * GeoLeadMapper.toGeoLeadContext. The MicroOrm held in provider is the state shared with the query
 * function, which reads it back through its loader field.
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

public final class GeoLeadContextLoader implements GeoEntityLoader<GeoDetail.GeoLeadContextDetail> {
    /**
     * Observable wrapper the query function is run through; the only constructor argument checked
     * for null.
     */
    public final LoaderObservable loaderObservables;
    /**
     * MicroOrm instance read back by GeoLeadQueryFunction through its loader field, stored without
     * a null check.
     */
    public final org.chalup.microorm.MicroOrm provider;

    public GeoLeadContextLoader(LoaderObservable loaderObservables, org.chalup.microorm.MicroOrm provider, SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.provider = provider;
    }

    @Override // app.geo.entities.GeoEntityLoader
    public final rx.Observable<List<GeoDetail.GeoLeadContextDetail>> load(Operation filtering, LatLngBounds bounds) {
        Intrinsics.checkNotNullParameter(filtering, "filtering");
        // The map rectangle is encoded into the leads URI itself, under the
        // within_map_bounds_with_details segment; the selection built later adds no clause of its
        // own, so the URI is the only place the bounds reach the query.
        Uri uri = ProviderContract.Leads.buildBoundsUri("within_map_bounds_with_details", bounds);
        // The encoded filter is layered onto the bounds URI, so one URI carries both restrictions.
        Uri leadsWithin = SmartFilterCodec.appendOperation(uri, filtering);
        // A new query function bound to this loader is created per call, and every emitted row
        // list is converted by the shared mapper singleton.
        return this.loaderObservables.observeLoader(0, true, new GeoLeadQueryFunction(leadsWithin, this)).map(new FunctionWrapper(GeoLeadContextListMapper.INSTANCE, 2));
    }

    public static final class GeoLeadContext {

        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;

        @org.chalup.microorm.annotations.Column("first_name")
        private final String firstName;

        @org.chalup.microorm.annotations.Column("last_name")
        private final String lastName;

        @org.chalup.microorm.annotations.Column("company_name")
        private final String companyName;

        @org.chalup.microorm.annotations.Column("title")
        private final String title;

        /**
         * All four strings are rejected when null; only the numeric id has no check.
         */
        public GeoLeadContext(long localId, String firstName, String lastName, String companyName, String title) {
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(companyName, "companyName");
            Intrinsics.checkNotNullParameter(title, "title");
            this.localId = localId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.companyName = companyName;
            this.title = title;
        }

        public final long getLocalId() {
            return this.localId;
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

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GeoLeadContext)) {
                return false;
            }
            GeoLeadContext geoLeadContext = (GeoLeadContext) other;
            // Equal only when the id and all four strings match field by field.
            return this.localId == geoLeadContext.localId && Intrinsics.areEqual(this.firstName, geoLeadContext.firstName) && Intrinsics.areEqual(this.lastName, geoLeadContext.lastName) && Intrinsics.areEqual(this.companyName, geoLeadContext.companyName) && Intrinsics.areEqual(this.title, geoLeadContext.title);
        }

        @Override
        public final int hashCode() {
            // Folds the fields with multiplier 31 in the order id, first name, last name, company,
            // title, wrapping on int overflow; for localId 5 the seed is Long.hashCode(5) = 5.
            return (((((((Long.hashCode(this.localId) * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.companyName.hashCode()) * 31) + this.title.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("GeoLeadContext(localId=").append(this.localId).append(", firstName=").append(this.firstName).append(", lastName=").append(this.lastName).append(", companyName=").append(this.companyName).append(", title=").append(this.title).append(')').toString();
        }
    }

    public static final class GeoLeadQueryFunction extends Lambda implements Function1 {
        public final Uri uri;
        public final GeoLeadContextLoader loader;

        public GeoLeadQueryFunction(Uri uri, GeoLeadContextLoader loader) {
            super(1);
            this.uri = uri;
            this.loader = loader;
        }

        @Override
        public final Object invoke(Object o) {
            // Any argument other than a Context fails this cast.
            Context context = (Context) o;
            ArrayList emptySelectionKeys = EngageValueFunction.createList(context, "context");
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Binds the loader's MicroOrm to GeoLeadContext, so rows come back as that type.
            MultiCallback callback = new MultiCallback(this.loader.provider, GeoLeadContext.class);
            // Both builders are used with nothing added, so projection and selection carry no
            // restriction beyond what the URI holds.
            QueryParams queryParams = new QueryParams(this.uri, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildSelectionArgs(), null, 9);
            return new QueryLoader<>(queryParams, ImmutableList.copyOf(emptySelectionKeys), new RowListFunction(callback)).load(context);
        }
    }

    public static final class GeoLeadContextListMapper extends Lambda implements Function1 {
        public static final GeoLeadContextListMapper INSTANCE = new GeoLeadContextListMapper(1);

        public GeoLeadContextListMapper(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            List<GeoLeadContext> geoLeadContexts = (List<GeoLeadContext>) o;
            // Sizes the list from the input; the fallback of 10 applies only to a non-Collection,
            // which a List never is.
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(geoLeadContexts, 10));
            for (GeoLeadContext geoLeadContext : geoLeadContexts) {
                // One output per row in the same order; an empty input gives an empty list.
                arrayList.add(GeoLeadMapper.toGeoLeadContext(geoLeadContext));
            }
            return arrayList;
        }
    }
}
