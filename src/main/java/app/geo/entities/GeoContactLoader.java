/*
 * Loads contacts inside map bounds, with a filter operation appended, as an rx stream of
 * GeoDetail.GeoContactDetail lists. load builds the uri, gives a GeoContactQuery to
 * loaderObservables, and maps each row list through FunctionWrapper kind 0, which invokes
 * GeoContactMapper. Through its @Column fields, the nested GeoContact row type supplies the
 * projection that GeoContactQuery requests, including user_id.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import app.agenda.Builders;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Operation;
import com.selratia.base.util.LoaderObservable;
import com.google.android.gms.maps.model.LatLngBounds;
import app.geo.map.GeoDetail;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;
import filters2.SmartFilterCodec;

import java.util.List;

public final class GeoContactLoader implements GeoEntityLoader<GeoDetail.GeoContactDetail> {
    public final LoaderObservable loaderObservables;
    /**
     * Used by GeoContactQuery for GeoContact's projection and its MultiCallback. It is not
     * null-checked here, so a null value fails only when the query runs.
     */
    public final MicroOrm resolver;

    public GeoContactLoader(LoaderObservable loaderObservables, MicroOrm resolver,
                            SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");

        this.loaderObservables = loaderObservables;
        this.resolver = resolver;
    }

    @Override
    public final rx.Observable<List<GeoDetail.GeoContactDetail>> load(Operation filtering, LatLngBounds bounds) {
        Intrinsics.checkNotNullParameter(filtering, "filtering");

        // Same uri shape as the contact-context loader: the map-bounds uri for the bounds, with
        // the filter operation appended by SmartFilterCodec.
        Uri uri = SmartFilterCodec.appendOperation(ProviderContract.ContactUris.getMapBoundsUri(bounds), filtering);
        // Kind 0 makes FunctionWrapper.call(Object) cast the wrapped function to GeoContactMapper
        // and return its List result.
        return loaderObservables.observeLoader(0, true, new GeoContactQuery(uri, this))
                .map(new FunctionWrapper(GeoContactMapper.INSTANCE, 0));
    }

    /**
     * Immutable row for one contact; all six fields take part in equals, hashCode and toString.
     */
    public static final class GeoContact {

        @Column("_id")
        private final long localId;

        @Column("name")
        private final String name;

        @Column("is_organisation")
        private final boolean isOrganisation;

        @Column("title")
        private final String title;

        @Column("company_name")
        private final String companyName;

        /**
         * The field name differs from its column; the query requests user_id.
         */
        @Column("user_id")
        private final long ownerId;

        public GeoContact(
                long localId,
                String name,
                boolean isOrganisation,
                String title,
                String companyName,
                long ownerId) {
            // Only name goes through Intrinsics.f. title and companyName may be null, and each hashes
            // as 0 when it is.
            Intrinsics.checkNotNullParameter(name, "name");

            this.localId = localId;
            this.name = name;
            this.isOrganisation = isOrganisation;
            this.title = title;
            this.companyName = companyName;
            this.ownerId = ownerId;
        }

        public final String getCompanyName() {
            return this.companyName;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        public final long getOwnerId() {
            return this.ownerId;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean isOrganisation() {
            return this.isOrganisation;
        }

        /**
         * Compares in declaration order and returns at the first mismatch. The two long fields use
         * != and the strings use Intrinsics.areEqual, so a null title or companyName on both sides
         * counts as equal.
         */
        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof GeoContact)) {
                return false;
            }

            GeoContact other = (GeoContact) object;
            if(this.localId != other.localId){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.name, other.name)){
                return false;
            }
            
            if(this.isOrganisation != other.isOrganisation){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.title, other.title)){
                return false;
            }
            
            if(!Intrinsics.areEqual(this.companyName, other.companyName)){
                return false;
            }
            
            if(this.ownerId != other.ownerId){
                return false;
            }
            
            return true;
        }

        /**
         * Folds in declaration order: title and companyName hash as 0 when null, and ownerId's
         * hash is added last without a multiply. With title and companyName null, ownerId 7 gives
         * 961 * isOrganisationHash + 7.
         */
        @Override
        public final int hashCode() {
            int localIdHash = Long.hashCode(this.localId);
            int nameHash = Builders.hashObject(this.name, 31 * localIdHash, 31);
            int isOrganisationHash = Builders.hashBoolean(nameHash, 31, this.isOrganisation);
            String title = this.title;
            int titleHash = title == null ? 0 : title.hashCode();
            int titleHash2 = (31 * (isOrganisationHash + titleHash));
            String companyName = this.companyName;
            int companyNameHash = companyName == null ? 0 : companyName.hashCode();
            int companyNameHash2 = (31 * (titleHash2 + companyNameHash));
            // For ownerId 4294967296, Long.hashCode xors the high word 1 with the low word 0 and
            // gives 1.
            int ownerIdHash = Long.hashCode(this.ownerId);
            int ownerIdHash2 = (companyNameHash2 + ownerIdHash);
            return ownerIdHash2;
        }

        /**
         * Fields print in declaration order; ownerId and the closing ')' go to
         * Builders.appendClosing, whose return value is the result.
         */
        @Override
        public final String toString() {

            StringBuilder sb = new StringBuilder("GeoContact(localId=" );
            sb.append(this.localId);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", isOrganisation=");
            sb.append(this.isOrganisation);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", companyName=");
            sb.append(this.companyName);
            sb.append(", ownerId=");
            return Builders.appendClosing(sb, this.ownerId, ')');
        }
    }
}
