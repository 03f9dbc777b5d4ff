/*
 * Serves lead data for the map from a content provider through one LoaderObservable. leadInfos
 * loads leads with their last visit inside the view port. getTotalCount and getVisibleCount emit
 * integers built by ActiveLeadsCountQuery and ConvertedLeadsCountQuery. Each public method builds
 * a query Lambda that takes a Context and returns a loader, then passes it to observeLoader with
 * its own leading integer: 0, 1 or 2. The query objects read this repository's fields back through
 * their repository reference. Geolocation and RawLeadInfo are row classes whose column annotations
 * bind provider columns to fields.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Operation;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.google.android.gms.maps.model.LatLng;

import filters.FilterQueryVisitor;
import filters2.SmartFilterCodec;
import app.geo.map.ViewPortInfo;
import app.agenda.Builders;

import java.math.BigDecimal;
import java.util.List;
import java.util.NoSuchElementException;

public final class LeadLocationRepository implements LeadInfoSource, MarkerCountProvider {
    public final org.chalup.microorm.MicroOrm dataSource;
    /**
     * Codec read by ActiveLeadsCountQuery through its repository field.
     */
    public final SmartFilterCodec uriFactory;
    /**
     * Single LoaderObservable shared by all three public methods, each of which passes a different
     * first argument (0, 1, 2) to observeLoader.
     */
    public final LoaderObservable loader;

    /**
     * Row part holding a lead's coordinates as BigDecimal values. It is filled from the longitude
     * and latitude columns and embedded in RawLeadInfo.
     */
    public static final class Geolocation {
        @org.chalup.microorm.annotations.Column("longitude")
        private final BigDecimal longitude;
        @org.chalup.microorm.annotations.Column("latitude")
        private final BigDecimal latitude;

        /**
         * Both coordinates are required; a null for either fails at construction.
         */
        public Geolocation(BigDecimal longitude, BigDecimal latitude) {
            Intrinsics.checkNotNullParameter(longitude, "longitude");
            Intrinsics.checkNotNullParameter(latitude, "latitude");
            this.longitude = longitude;
            this.latitude = latitude;
        }

        /**
         * LatLng takes latitude first, the reverse of the field order here. doubleValue drops any
         * precision beyond what a double holds.
         */
        public final LatLng toLatLng() {
            return new LatLng(this.latitude.doubleValue(), this.longitude.doubleValue());
        }

        /**
         * BigDecimal.equals also compares scale, so latitudes 1.5 and 1.50 make two Geolocations
         * unequal even though they name the same point.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Geolocation)) {
                return false;
            }
            Geolocation geolocation = (Geolocation) obj;
            return Intrinsics.areEqual(this.longitude, geolocation.longitude) && Intrinsics.areEqual(this.latitude, geolocation.latitude);
        }

        /**
         * Uses the same two fields as equals with multiplier 31, so equal objects hash alike.
         * Because BigDecimal's hash includes the scale, 1.5 and 1.50 also hash apart, which
         * matches equals.
         */
        @Override
        public final int hashCode() {
            return this.latitude.hashCode() + (this.longitude.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "Geolocation(longitude=" + this.longitude + ", latitude=" + this.latitude + ")";
        }
    }

    /**
     * One provider row per lead: local and server ids, the nullable outcome_id and is_unqualified
     * columns, and the embedded coordinates.
     */
    public static final class RawLeadInfo {
        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;
        @org.chalup.microorm.annotations.Column("id")
        private final long serverId;
        @org.chalup.microorm.annotations.Column("outcome_id")
        private final Long talvaVioId;
        @org.chalup.microorm.annotations.Column("is_unqualified")
        private final Boolean isUnqualified;
        @org.chalup.microorm.annotations.Embedded
        private final Geolocation geolocation;

        /**
         * Only geolocation is checked for null; the two boxed fields accept null.
         */
        public RawLeadInfo(long localId, long serverId, Long talvaVioId, Boolean isUnqualified, Geolocation geolocation) {
            Intrinsics.checkNotNullParameter(geolocation, "geolocation");
            this.localId = localId;
            this.serverId = serverId;
            this.talvaVioId = talvaVioId;
            this.isUnqualified = isUnqualified;
            this.geolocation = geolocation;
        }

        public final Geolocation getGeolocation() {
            return this.geolocation;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final long getServerId() {
            return this.serverId;
        }

        public final Long getTalvaVioId() {
            return this.talvaVioId;
        }

        public final Boolean getIsUnqualified() {
            return this.isUnqualified;
        }

        /**
         * Compares all five fields. The boxed ones go through Intrinsics.areEqual, so two nulls
         * count as equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RawLeadInfo)) {
                return false;
            }
            RawLeadInfo rawLeadInfo = (RawLeadInfo) obj;
            return this.localId == rawLeadInfo.localId && this.serverId == rawLeadInfo.serverId && Intrinsics.areEqual(this.talvaVioId, rawLeadInfo.talvaVioId) && Intrinsics.areEqual(this.isUnqualified, rawLeadInfo.isUnqualified) && Intrinsics.areEqual(this.geolocation, rawLeadInfo.geolocation);
        }

        @Override
        public final int hashCode() {
            // Folds localId and serverId through the Builders helper, then adds the boxed fields
            // (0 for null) and the geolocation hash, multiplying by 31 between steps. It covers
            // exactly the fields equals compares.
            int hash = Builders.hashObject(this.serverId, Long.hashCode(this.localId) * 31, 31);
            Long talvaVio = this.talvaVioId;
            int hashCode = (hash + (talvaVio == null ? 0 : talvaVio.hashCode())) * 31;
            Boolean unqualified = this.isUnqualified;
            return ((hashCode + (unqualified != null ? unqualified.hashCode() : 0)) * 31) + this.geolocation.hashCode();
        }

        @Override
        public final String toString() {
            return "RawLeadInfo(localId=" + this.localId + ", serverId=" + this.serverId + ", talvaVioId=" + this.talvaVioId + ", isUnqualified=" + this.isUnqualified
                    + ", geolocation=" + this.geolocation + ")";
        }
    }

    /**
     * The loader is requested under this class's canonical name, so every instance asks the
     * factory for the same name.
     */
    public LeadLocationRepository(LoaderObservableFactory loaderFactory, org.chalup.microorm.MicroOrm dataSource, SmartFilterCodec uriFactory) {
        this.dataSource = dataSource;
        this.uriFactory = uriFactory;
        this.loader = loaderFactory.create(LeadLocationRepository.class.getCanonicalName());
    }

    /**
     * Uses the first entity spec whose type is LEAD_WITH_VISIT; specs before it are skipped and
     * any later match is ignored. With no such spec it throws NoSuchElementException, with the
     * same message Kotlin's first() gives.
     */
    @Override // com.selratia.base.ui.map.representation.model.LeadInfoSource
    public final rx.Observable<List<LeadInfoSource.LeadInfo>> leadInfos(HybridGeoDataSource.MapDataRequestSpec requestSpec) {
        Intrinsics.checkNotNullParameter(requestSpec, "requestSpec");
        ViewPortInfo viewPortInfo = requestSpec.viewPortInfo;
        // Predicate built once from the view port and handed to the query. It filters lead
        // positions in memory, on top of the bounds encoded in the URI.
        Function1<LatLng, Boolean> latLngFilter = ViewPortInfoKt.containsPredicate(viewPortInfo);
        for (HybridGeoDataSource.EntityTypeSpec spec : requestSpec.entitySpecs) {
            if (spec.getEntityType() == HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT) {
                Operation operation = spec.component2();
                // The spec's operation and the request's geo filters are joined with And and
                // rewritten by FilterQueryVisitor. The result is appended to the
                // with_last_visit_info bounds URI, so one URI carries the area, the spec filter
                // and the geo filters.
                Uri uri = SmartFilterCodec.appendOperation(ProviderContract.LeadUris.boundsUri("with_last_visit_info", viewPortInfo.visibleRegion.latLngBounds),
                        (Operation) new And(operation, requestSpec.geoFilters).accept(new FilterQueryVisitor(6)));
                // Returns from inside the loop, so at most one loader is registered per call.
                return this.loader.observeLoader(0, true, new LeadsWithVisitQuery(uri, this, latLngFilter));
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override // com.selratia.base.ui.map.representation.model.MarkerCountProvider
    public final rx.Observable<Integer> getTotalCount(ViewPortInfo viewPortInfo) {
        Intrinsics.checkNotNullParameter(viewPortInfo, "viewPortInfo");
        // Emits the integer that ActiveLeadsCountQuery produces for this view port, under
        // observeLoader argument 1.
        return this.loader.observeLoader(1, true, new ActiveLeadsCountQuery(viewPortInfo, this));
    }

    @Override // com.selratia.base.ui.map.representation.model.MarkerCountProvider
    public final rx.Observable<Integer> getVisibleCount(ViewPortInfo viewPortInfo) {
        Intrinsics.checkNotNullParameter(viewPortInfo, "viewPortInfo");
        // Emits the integer that ConvertedLeadsCountQuery produces for this view port, under
        // observeLoader argument 2.
        return this.loader.observeLoader(2, true, new ConvertedLeadsCountQuery(viewPortInfo, this));
    }
}
