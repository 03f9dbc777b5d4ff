package app.geo.entities;

import android.net.Uri;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Operation;
import com.selratia.base.util.LoaderObservable;
import com.google.android.gms.maps.model.LatLngBounds;
import app.geo.map.GeoDetail;
import app.engage.DispatchingFunction;
import mw.MicroOrm;
import nw.ApiField;
import app.database2.DispatchAdapter;
import filter.ui.RxFunctionAdapter;
import filters2.SmartFilterCodec;

import java.util.List;

/**
 * Loads the contacts that lie inside the visible map bounds and match the smart filter. Each row
 * is turned into a GeoContactContextDetail.
 */
public final class GeoContactContextLoader implements GeoEntityLoader<GeoDetail.GeoContactContextDetail> {
    public final LoaderObservable loaderObservables;
    public final MicroOrm resolver;

    public GeoContactContextLoader(LoaderObservable loaderObservables, MicroOrm resolver,
                                   SmartFilterCodec smartFilterCodec) {
        fv.k_2.f(loaderObservables, "loaderObservables");

        this.loaderObservables = loaderObservables;
        this.resolver = resolver;
    }

    @Override
    public final bx.m_2<List<GeoDetail.GeoContactContextDetail>> load(Operation filtering, LatLngBounds bounds) {
        fv.k_2.f(filtering, "filtering");

        // The bounds URI is built first and the filter is applied on top of it. The provider
        // therefore gets both the map bounds and the filter in one URI.
        Uri uri = SmartFilterCodec.applyFiltering(ProviderContract.ContactUris.getMapBoundsUri(bounds), filtering);
        // Rows come from GeoContactContextQuery. The list is then mapped by
        // GeoContactContextMapper, wrapped in RxFunctionAdapter with kind 29.
        return loaderObservables.observeLoader(0, true, new GeoContactContextQuery(uri, this))
                .w(new RxFunctionAdapter(GeoContactContextMapper.INSTANCE, 29));
    }

    /**
     * One row of the contact bounds query. Equality and hashing cover all seven fields.
     */
    public static final class GeoContactContext {

        @ApiField("_id")
        private final long localId;

        @ApiField("name")
        private final String name;

        @ApiField("is_organisation")
        private final boolean isOrganisation;

        @ApiField("company_name")
        private final String companyName;

        @ApiField("title")
        private final String title;

        @ApiField("customer_status")
        private final String customerStatus;

        @ApiField("prospect_status")
        private final String prospectStatus;

        public GeoContactContext(
                long localId,
                String name,
                boolean isOrganisation,
                String companyName,
                String title,
                String customerStatus,
                String prospectStatus) {
            // Only name, customerStatus and prospectStatus go through fv.k_2.f. companyName and
            // title may be null, and hashCode treats a null there as 0.
            fv.k_2.f(name, "name");
            fv.k_2.f(customerStatus, "customerStatus");
            fv.k_2.f(prospectStatus, "prospectStatus");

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
            
            if(!fv.k_2.a(this.name, other.name)){
                return false;
            }
            
            if(this.isOrganisation != other.isOrganisation){
                return false;
            }
            
            if(!fv.k_2.a(this.companyName, other.companyName)){
                return false;
            }
            
            if(!fv.k_2.a(this.title, other.title)){
                return false;
            }
            
            if(!fv.k_2.a(this.customerStatus, other.customerStatus)){
                return false;
            }
            
            if(!fv.k_2.a(this.prospectStatus, other.prospectStatus)){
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

        @Override
        public final int hashCode() {
            int localIdHash = Long.hashCode(this.localId);
            int nameHash = DispatchingFunction.combineHash(31 * localIdHash, 31, this.name);
            int isOrganisationHash = DispatchFunction.hashBoolean(nameHash, 31, this.isOrganisation);
            String companyName = this.companyName;
            int companyNameHash = companyName == null ? 0 : companyName.hashCode();
            // The sum of companyNameHash and the running hash is multiplied by 31 here, so the
            // title term can be added next.
            int companyNameHash2 = (31 * (companyNameHash + isOrganisationHash));
            String title = this.title;
            int titleHash = title == null ? 0 : title.hashCode();
            int titleHash2 = (31 * (companyNameHash2 + titleHash));
            int customerStatusHash = DispatchingFunction.combineHash(titleHash2, 31, this.customerStatus);
            // prospectStatus is dereferenced without a null check, so it must never be null.
            int prospectStatusHash = this.prospectStatus.hashCode();
            // The last term is added without a final multiply by 31.
            int prospectStatusHash2 = (customerStatusHash + prospectStatusHash);
            return prospectStatusHash2;
        }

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
            // The closing parenthesis is passed along with the last field instead of being
            // appended separately.
            String toStringSb = DispatchAdapter.joinString(sb, this.prospectStatus, ')');
            return toStringSb;
        }
    }
}
