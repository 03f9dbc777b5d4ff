/*
 * Loads deals inside map bounds, with a filter operation appended, as an rx stream of
 * GeoDetail.GeoDealDetail lists. load appends within_map_bounds as a path segment to the deals
 * uri, adds the bounds and then the filter. It hands a GeoDealQuery to loaderObservables and maps
 * each row list through FunctionWrapper kind 1, which invokes GeoDealMapper. GeoDeal is the row
 * type the query fills, and unlike the contact rows, none of its reference fields may be null.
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
import app.map.bounds.DealUriHelper;
import app.agenda.Builders;
import filters2.SmartFilterCodec;

import java.math.BigDecimal;
import java.util.List;

public final class GeoDealLoader implements GeoEntityLoader<GeoDetail.GeoDealDetail> {
    public final LoaderObservable loaderObservables;
    /**
     * Read by GeoDealQuery to build the MultiCallback over GeoDeal.class.
     */
    public final MicroOrm resolver;

    public GeoDealLoader(LoaderObservable loaderObservables, MicroOrm resolver,
                         SmartFilterCodec smartFilterCodec) {
        // resolver is not checked, so a null one fails only when GeoDealQuery runs.
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");

        this.loaderObservables = loaderObservables;
        this.resolver = resolver;
    }

    @Override
    public final rx.Observable<List<GeoDetail.GeoDealDetail>> load(Operation filtering, LatLngBounds bounds) {
        Intrinsics.checkNotNullParameter(filtering, "filtering");

        // The steps run inside out: CONTENT_URI gets the within_map_bounds path, DealUriHelper
        // adds the bounds, and then SmartFilterCodec appends the filter operation to the result.
        Uri uri = SmartFilterCodec.appendOperation(DealUriHelper.appendBounds(ProviderContract.BookingInsertUri.CONTENT_URI.buildUpon()
                .appendPath("within_map_bounds")
                .build(), bounds), filtering);
        // Kind 1 routes FunctionWrapper.call(Object) to GeoDealMapper, and its result is cast to
        // List.
        return loaderObservables.observeLoader(0, true, new GeoDealQuery(uri, this))
                .map(new FunctionWrapper(GeoDealMapper.INSTANCE, 1));
    }

    /**
     * Immutable row for one deal; scope is a BigDecimal and takes part in equals and hashCode like
     * the six other fields.
     */
    public static final class GeoDeal {

        @Column("_id")
        private final long localId;

        @Column("name")
        private final String name;

        @Column("entity_name")
        private final String entityName;

        @Column("scope")
        private final BigDecimal scope;

        @Column("currency")
        private final String currency;

        @Column("stage_name")
        private final String stageName;

        @Column("pipeline_name")
        private final String pipelineName;

        public GeoDeal(
                long localId,
                String name,
                String entityName,
                BigDecimal scope,
                String currency,
                String stageName,
                String pipelineName) {
            // Every reference field goes through Intrinsics.f. Only localId is primitive.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(entityName, "entityName");
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(currency, "currency");
            Intrinsics.checkNotNullParameter(stageName, "stageName");
            Intrinsics.checkNotNullParameter(pipelineName, "pipelineName");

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

        /**
         * Returns at the first mismatch in declaration order; localId uses != and the other fields
         * use Intrinsics.areEqual.
         */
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
            
            if(!Intrinsics.areEqual(this.name, other.name)){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.entityName, other.entityName)){
                return false;
            }
            
            // BigDecimal.equals is scale-sensitive, so a scope of 1.0 and one of 1.00 make two
            // otherwise identical deals unequal; their BigDecimal.hashCode values differ as well.
            if(!Intrinsics.areEqual(this.scope, other.scope)){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.currency, other.currency)){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.stageName, other.stageName)){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.pipelineName, other.pipelineName)){
                return false;
            }
            
            return true;
        }

        /**
         * Folds localId and then each field in declaration order through Builders.hashObject with
         * 31, and adds pipelineName's hash last. Every field but localId is non-null, so there is
         * no null branch.
         */
        @Override
        public final int hashCode() {
            int localIdHash = Long.hashCode(this.localId);
            int nameHash = Builders.hashObject(this.name, 31 * localIdHash, 31);
            int entityNameHash = Builders.hashObject(this.entityName, nameHash, 31);
            int scopeHash = Builders.hashObject(this.scope, entityNameHash, 31);
            int currencyHash = Builders.hashObject(this.currency, scopeHash, 31);
            int stageNameHash = Builders.hashObject(this.stageName, currencyHash, 31);
            int pipelineNameHash = this.pipelineName.hashCode();
            int pipelineNameHash2 = (stageNameHash + pipelineNameHash);
            return pipelineNameHash2;
        }

        /**
         * Prints GeoDeal(localId=..., name=..., ...) in declaration order; scope prints via
         * BigDecimal.toString, which can use exponent notation such as 1E+3.
         */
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
            return Builders.appendClosing(sb, this.pipelineName, ')');
        }
    }
}
