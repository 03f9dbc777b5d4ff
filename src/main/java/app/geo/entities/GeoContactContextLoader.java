/*
 * Loads contacts inside a map's bounds, with a filter operation appended, as an rx stream of
 * GeoDetail.GeoContactContextDetail lists. load builds the content uri from the bounds and the
 * filter, hands a GeoContactContextQuery to loaderObservables, and maps each emitted row list
 * through GeoContactContextMapper. The nested GeoContactContext is the row type. Its @Column
 * fields determine the projection that the query requests through resolver, which the query reads
 * from this loader.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Operation;
import com.selratia.base.util.LoaderObservable;
import com.google.android.gms.maps.model.LatLngBounds;
import app.geo.map.GeoDetail;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;
import app.agenda.Builders;
import filter.ui.RxFunctionAdapter;
import filters2.SmartFilterCodec;

import java.util.List;

public final class GeoContactContextLoader implements GeoEntityLoader<GeoDetail.GeoContactContextDetail> {
    public final LoaderObservable loaderObservables;
    /**
     * Read by GeoContactContextQuery to get the projection for GeoContactContext, and passed with
     * GeoContactContext.class to MultiCallback.
     */
    public final MicroOrm resolver;

    /**
     * Only loaderObservables is null-checked. resolver is stored as given and first dereferenced
     * when the query runs, so a null resolver fails then rather than here.
     */
    public GeoContactContextLoader(LoaderObservable loaderObservables, MicroOrm resolver,
                                   SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");

        this.loaderObservables = loaderObservables;
        this.resolver = resolver;
    }

    @Override
    public final rx.Observable<List<GeoDetail.GeoContactContextDetail>> load(Operation filtering, LatLngBounds bounds) {
        Intrinsics.checkNotNullParameter(filtering, "filtering");

        // The bounds go into the contacts map-bounds uri first, then SmartFilterCodec appends the
        // filter operation to it. The query adds no selection clauses of its own, so both travel
        // in this uri.
        Uri uri = SmartFilterCodec.appendOperation(ProviderContract.ContactUris.getMapBoundsUri(bounds), filtering);
        // GeoContactContextQuery receives a Context and returns the QueryLoader result. The
        // emitted row lists are converted by GeoContactContextMapper through RxFunctionAdapter
        // with 29, whereas GeoContactLoader uses FunctionWrapper.
        return loaderObservables.observeLoader(0, true, new GeoContactContextQuery(uri, this))
                .map(new RxFunctionAdapter(GeoContactContextMapper.INSTANCE, 29)::map);
    }

    /**
     * Immutable row for one contact. equals, hashCode and toString use all seven fields, so two
     * rows are equal only when every column matches.
     */
    public static final class GeoContactContext {

        /**
         * These column names are what resolver.getProjection returns for this class in
         * GeoContactContextQuery, so renaming one changes the columns that are requested.
         */
        @Column("_id")
        private final long localId;

        @Column("name")
        private final String name;

        @Column("is_organisation")
        private final boolean isOrganisation;

        @Column("company_name")
        private final String companyName;

        @Column("title")
        private final String title;

        @Column("customer_status")
        private final String customerStatus;

        @Column("prospect_status")
        private final String prospectStatus;

        public GeoContactContext(
                long localId,
                String name,
                boolean isOrganisation,
                String companyName,
                String title,
                String customerStatus,
                String prospectStatus) {
            // Only name, customerStatus and prospectStatus go through Intrinsics.f. companyName and
            // title may be null, and hashCode treats a null there as 0.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(customerStatus, "customerStatus");
            Intrinsics.checkNotNullParameter(prospectStatus, "prospectStatus");

            this.localId = localId;
            this.name = name;
            this.isOrganisation = isOrganisation;
            this.companyName = companyName;
            this.title = title;
            this.customerStatus = customerStatus;
            this.prospectStatus = prospectStatus;
        }

        public final String getCompanyName() {
            return this.companyName;
        }

        public final String getCustomerStatus() {
            return this.customerStatus;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        public final String getProspectStatus() {
            return this.prospectStatus;
        }

        /**
         * Compares fields in declaration order and stops at the first difference.
         * Intrinsics.areEqual handles null, so companyName or title compare equal when both sides
         * are null.
         */
        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof GeoContactContext)) {
                return false;
            }

            GeoContactContext other = (GeoContactContext) object;
            if(this.localId != other.localId){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.name, other.name)){
                return false;
            }
            
            if(this.isOrganisation != other.isOrganisation){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.companyName, other.companyName)){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.title, other.title)){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.customerStatus, other.customerStatus)){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.prospectStatus, other.prospectStatus)){
                return false;
            }
            
            return true;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean isOrganisation() {
            return this.isOrganisation;
        }

        /**
         * Folds fields in declaration order, multiplying the running value by 31 at the inline
         * steps, and companyName and title count as 0 when null. With both null, companyNameHash2
         * is 31 * isOrganisationHash and titleHash2 is 961 * isOrganisationHash. The hash of
         * prospectStatus is added last, with no further multiply.
         */
        @Override
        public final int hashCode() {
            // Long.hashCode xors the high and low 32 bits, so localId 5 gives 5 and localId
            // 4294967296 gives 1.
            int localIdHash = Long.hashCode(this.localId);
            int nameHash = Builders.hashObject(this.name, 31 * localIdHash, 31);
            int isOrganisationHash = Builders.hashBoolean(nameHash, 31, this.isOrganisation);
            String companyName = this.companyName;
            int companyNameHash = companyName == null ? 0 : companyName.hashCode();
            int companyNameHash2 = (31 * (companyNameHash + isOrganisationHash));
            String title = this.title;
            int titleHash = title == null ? 0 : title.hashCode();
            int titleHash2 = (31 * (companyNameHash2 + titleHash));
            int customerStatusHash = Builders.hashObject(this.customerStatus, titleHash2, 31);
            int prospectStatusHash = this.prospectStatus.hashCode();
            int prospectStatusHash2 = (customerStatusHash + prospectStatusHash);
            return prospectStatusHash2;
        }

        /**
         * Produces GeoContactContext(localId=..., name=..., ...) with fields in declaration order;
         * StringBuilder.append prints a null companyName or title as "null".
         */
        @Override
        public final String toString() {

            StringBuilder sb = new StringBuilder("GeoContactContext(localId=" );
            sb.append(this.localId);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", isOrganisation=");
            sb.append(this.isOrganisation);
            sb.append(", companyName=");
            sb.append(this.companyName);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", customerStatus=");
            sb.append(this.customerStatus);
            sb.append(", prospectStatus=");
            return Builders.appendClosing(sb, this.prospectStatus, ')');
        }
    }
}
