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
import app.map.bounds.DealUriHelper;
import app.database2.DispatchAdapter;
import filters2.SmartFilterCodec;

import java.math.BigDecimal;
import java.util.List;

/**
 * Loads the deals inside the map bounds that match the smart filter, as GeoDealDetail items.
 */
public final class GeoDealLoader implements GeoEntityLoader<GeoDetail.GeoDealDetail> {
    public final LoaderObservable loaderObservables;
    public final MicroOrm resolver;

    public GeoDealLoader(LoaderObservable loaderObservables, MicroOrm resolver,
                         SmartFilterCodec smartFilterCodec) {
        fv.k_2.f(loaderObservables, "loaderObservables");

        this.loaderObservables = loaderObservables;
        this.resolver = resolver;
    }

    @Override
    public final bx.m_2<List<GeoDetail.GeoDealDetail>> load(Operation filtering, LatLngBounds bounds) {
        fv.k_2.f(filtering, "filtering");

        // The URI is built in this order: the within_map_bounds path segment on the deal content
        // URI, then the bounds through DealUriHelper, then the filter.
        Uri uri = SmartFilterCodec.applyFiltering(DealUriHelper.appendBounds(ProviderContract.BookingInsertUri.CONTENT_URI.buildUpon()
                .appendPath("within_map_bounds")
                .build(), bounds), filtering);
        // FunctionWrapper kind 1 casts its function to GeoDealMapper. Pairing this mapper with any
        // other kind throws ClassCastException.
        return loaderObservables.observeLoader(0, true, new GeoDealQuery(uri, this))
                .w(new FunctionWrapper(GeoDealMapper.INSTANCE, 1));
    }

    /**
     * One row of the deal bounds query. scope is a BigDecimal and is kept together with its
     * currency.
     */
    public static final class GeoDeal {

        @ApiField("_id")
        private final long localId;

        @ApiField("name")
        private final String name;

        @ApiField("entity_name")
        private final String entityName;

        @ApiField("scope")
        private final BigDecimal scope;

        @ApiField("currency")
        private final String currency;

        @ApiField("stage_name")
        private final String stageName;

        @ApiField("pipeline_name")
        private final String pipelineName;

        public GeoDeal(
                long localId,
                String name,
                String entityName,
                BigDecimal scope,
                String currency,
                String stageName,
                String pipelineName) {
            // Every reference field goes through fv.k_2.f. Only localId is primitive.
            fv.k_2.f(name, "name");
            fv.k_2.f(entityName, "entityName");
            fv.k_2.f(scope, "scope");
            fv.k_2.f(currency, "currency");
            fv.k_2.f(stageName, "stageName");
            fv.k_2.f(pipelineName, "pipelineName");

            this.localId = localId;
            this.name = name;
            this.entityName = entityName;
            this.scope = scope;
            this.currency = currency;
            this.stageName = stageName;
            this.pipelineName = pipelineName;
        }

        public final String getCurrency() {
            return this.currency;
        }

        public final String getEntityName() {
            return this.entityName;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPipelineName() {
            return this.pipelineName;
        }

        public final BigDecimal getScope() {
            return this.scope;
        }

        public final String getStageName() {
            return this.stageName;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof GeoDeal)) {
                return false;
            }

            GeoDeal other = (GeoDeal) object;
            if(this.localId != other.localId){
                return false;
            }
            
            if(!fv.k_2.a(this.name, other.name)){
                return false;
            }
            
            if(!fv.k_2.a(this.entityName, other.entityName)){
                return false;
            }
            
            if(!fv.k_2.a(this.scope, other.scope)){
                return false;
            }
            
            if(!fv.k_2.a(this.currency, other.currency)){
                return false;
            }
            
            if(!fv.k_2.a(this.stageName, other.stageName)){
                return false;
            }
            
            if(!fv.k_2.a(this.pipelineName, other.pipelineName)){
                return false;
            }
            
            return true;
        }

        @Override
        public final int hashCode() {
            int localIdHash = Long.hashCode(this.localId);
            int nameHash = DispatchingFunction.combineHash(31 * localIdHash, 31, this.name);
            int entityNameHash = DispatchingFunction.combineHash(nameHash, 31, this.entityName);
            // hashDecimal takes the value first and the running hash second, in the opposite order
            // to combineHash.
            int scopeHash = DispatchFunction.hashDecimal(this.scope, entityNameHash, 31);
            int currencyHash = DispatchingFunction.combineHash(scopeHash, 31, this.currency);
            int stageNameHash = DispatchingFunction.combineHash(currencyHash, 31, this.stageName);
            // pipelineName is dereferenced directly and must never be null. Its hash is added
            // without a final multiply.
            int pipelineNameHash = this.pipelineName.hashCode();
            int pipelineNameHash2 = (stageNameHash + pipelineNameHash);
            return pipelineNameHash2;
        }

        @Override
        public final String toString() {

            StringBuilder sb = new StringBuilder("GeoDeal(localId=" );
            sb.append(this.localId);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", entityName=");
            sb.append(this.entityName);
            sb.append(", scope=");
            sb.append(this.scope);
            sb.append(", currency=");
            sb.append(this.currency);
            sb.append(", stageName=");
            sb.append(this.stageName);
            sb.append(", pipelineName=");
            // The closing parenthesis is passed along with pipelineName.
            String toStringSb = DispatchAdapter.joinString(sb, this.pipelineName, ')');
            return toStringSb;
        }
    }
}
