/*
 * Converts one row of a marker query cursor into a map item. If there is no cluster_size column,
 * or its value is at most 1, the row becomes a single MarkerItem. Otherwise it becomes a
 * ClusterItem with a centre, corner bounds and a per-type count. Column positions are resolved by
 * name through a ColumnIndexes cache that outlives a single row, so each name is looked up on the
 * cursor once. The cancellation signal is checked on every row, and the marker kind depends on the
 * entity type, the filter state and, for context contacts, a customer status read through
 * MicroOrm.
 */
package com.selratia.base.ui.map.representation.model;

import android.database.Cursor;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.map.representation.LastVisitInfo;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MarkerInfo;
import com.selratia.base.util.CursorHelpers;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.collect.ImmutableMultiset;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import contacts2.CustomerStatus;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import org.chalup.microorm.MicroOrm;
import androidx.core.os.CancellationSignal;

public final class MapItemMapper extends Lambda implements Function1 {
    public final HybridGeoDataSource.EntityTypeSpec $entityTypeSpec;
    /**
     * Despite its name, this is the query's CancellationSignal. It is polled once at the start of
     * every row.
     */
    public final CancellationSignal $exposedDatabase;
    public final LocalObjectsSource this$0;
    public final FilterState $filterState;
    /**
     * The cache is keyed only by column name. It must be used only with cursors that share one
     * column layout, because a cached index is returned without checking which cursor it came
     * from.
     */
    public final LocalObjectsSource.ColumnIndexes $columnIndexCache;

    public MapItemMapper(CancellationSignal fieldValue, HybridGeoDataSource.EntityTypeSpec entityTypeSpec, LocalObjectsSource localObjectsSource, FilterState filterState, LocalObjectsSource.ColumnIndexes columnIndexCache) {
        super(1);
        this.$exposedDatabase = fieldValue;
        this.$entityTypeSpec = entityTypeSpec;
        this.this$0 = localObjectsSource;
        this.$filterState = filterState;
        this.$columnIndexCache = columnIndexCache;
    }

    // Looks up a column index once per column name and caches it.
    public static final int getColumnIndex(LocalObjectsSource.ColumnIndexes columnIndexCache, Cursor cursor, String columnName) {
        // A missing column is cached as -1 as well, so the absence is remembered and not looked up
        // again.
        HashMap indices = columnIndexCache.indexes;
        Object index = indices.get(columnName);
        if (index == null) {
            index = cursor.getColumnIndex(columnName);
            indices.put(columnName, index);
        }
        return ((Number) index).intValue();
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        // Stops with OperationCanceledException once the query is cancelled, before any column read.
        this.$exposedDatabase.throwIfCanceled();
        int clusterSizeIndex = getColumnIndex(this.$columnIndexCache, cursor, "cluster_size");
        Integer nullableFrom;
        // -1 means the query returned no cluster_size column, so the row is treated as a plain
        // marker.
        if (clusterSizeIndex != -1) {
            nullableFrom = Integer.valueOf(cursor.getInt(clusterSizeIndex));
        } else {
            nullableFrom = null;
        }
        // For example, a cluster_size of 0 or 1, or no such column, yields a MarkerItem. A
        // cluster_size of 5 falls through to the cluster branch below.
        if (nullableFrom == null || nullableFrom.intValue() <= 1) {
            LatLng markerLatLng = CursorLatLngs.readLatLng(cursor,
                    getColumnIndex(this.$columnIndexCache, cursor, "latitude"),
                    getColumnIndex(this.$columnIndexCache, cursor, "longitude"));
            HybridGeoDataSource.GeoEntityType entityType = this.$entityTypeSpec.getEntityType();
            int localIdIndex = getColumnIndex(this.$columnIndexCache, cursor, "_id");
            int remoteIdIndex = getColumnIndex(this.$columnIndexCache, cursor, "id");
            // Either id may be NULL independently, so a HybridId can carry only a local id, only a
            // remote id, or both.
            Long localId = cursor.isNull(localIdIndex) ? null : Long.valueOf(cursor.getLong(localIdIndex));
            Long remoteId = cursor.isNull(remoteIdIndex) ? null : Long.valueOf(cursor.getLong(remoteIdIndex));
            HybridId hybridId = new HybridId(localId, remoteId);
            // The outcome_id index is resolved for every entity type but is read only in the
            // LEAD_WITH_VISIT branch.
            int outcomeIndex = getColumnIndex(this.$columnIndexCache, cursor, "outcome_id");
            MarkerInfo markerInfo;
            // Every entity type listed gets its own marker kind. Any other constant throws
            // NoWhenBranchMatchedException, so adding a GeoEntityType requires a new case here.
            switch (this.$entityTypeSpec.getEntityType()) {
                case CONTACT: {
                    Boolean isOrganisation = CursorHelpers.getFlag(cursor, "is_organisation");
                    // A NULL is_organisation value throws NullPointerException here instead of
                    // defaulting to either kind.
                    Intrinsics.checkNotNull(isOrganisation);
                    markerInfo = isOrganisation.booleanValue() ? MarkerInfo.Contact.ORGANIZATION : MarkerInfo.Contact.PERSON;
                    break;
                }
                case LEAD_WITH_VISIT: {
                    LastVisitInfo lastVisitInfo;
                    // A NULL outcome means no visit has been recorded. Otherwise the outcome id is
                    // kept as the last visit.
                    if (cursor.isNull(outcomeIndex)) {
                        lastVisitInfo = LastVisitInfo.NoVisits.INSTANCE;
                    } else {
                        lastVisitInfo = new LastVisitInfo.LastVisit(cursor.getLong(outcomeIndex));
                    }
                    markerInfo = new MarkerInfo.LeadWithVisit(lastVisitInfo);
                    break;
                }
                case LEAD:
                    markerInfo = MarkerInfo.Lead.INSTANCE;
                    break;
                case DEAL: {
                    Boolean hot = CursorHelpers.getBoolean(cursor, "hot");
                    Intrinsics.checkNotNull(hot);
                    markerInfo = hot.booleanValue() ? MarkerInfo.HotDeal.INSTANCE : MarkerInfo.Deal.INSTANCE;
                    break;
                }
                case CONTEXT_CONTACT: {
                    Boolean isOrganisation = CursorHelpers.getFlag(cursor, "is_organisation");
                    Intrinsics.checkNotNull(isOrganisation);
                    // The customer_status column is converted through MicroOrm into a
                    // CustomerStatus. Only CURRENT counts as a current customer, and any other
                    // value, including null, does not.
                    MicroOrm microOrm = this.this$0.microOrm;
                    boolean isCurrentCustomer = microOrm.getColumn("customer_status")
                            .as(CustomerStatus.class).apply(cursor) == CustomerStatus.CURRENT;
                    markerInfo = MarkerInfo.ContactContext.Companion.find(isOrganisation.booleanValue(), isCurrentCustomer);
                    break;
                }
                case CONTEXT_LEAD:
                    // Leads shown for context count as filtered out only when filters are APPLIED.
                    // In every other filter state they count as unqualified.
                    markerInfo = this.$filterState == FilterState.APPLIED ? MarkerInfo.FilteredOutLeadContext.INSTANCE
                            : MarkerInfo.UnqualifiedLeadContext.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return new MapItem.MarkerItem(markerLatLng, entityType, hybridId, markerInfo);
        }
        // The cluster is drawn at the clustered coordinates, not at the latitude and longitude
        // used for single markers.
        LatLng latLng = CursorLatLngs.readLatLng(cursor,
                getColumnIndex(this.$columnIndexCache, cursor, "clustered_latitude"),
                getColumnIndex(this.$columnIndexCache, cursor, "clustered_longitude"));
        // The bounds are built from two opposite corners: the north-west point (max latitude, min
        // longitude) and the south-east point (min latitude, max longitude).
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(CursorLatLngs.readLatLng(cursor, getColumnIndex(this.$columnIndexCache, cursor, "max_latitude"),
                getColumnIndex(this.$columnIndexCache, cursor, "min_longitude")));
        boundsBuilder.include(CursorLatLngs.readLatLng(cursor, getColumnIndex(this.$columnIndexCache, cursor, "min_latitude"),
                getColumnIndex(this.$columnIndexCache, cursor, "max_longitude")));
        LatLngBounds bounds = boundsBuilder.build();
        // Multiset that holds the cluster size as the count of the entity type.
        ImmutableMultiset.Builder entityCounts = ImmutableMultiset.builder();
        HybridGeoDataSource.GeoEntityType clusterEntityType = this.$entityTypeSpec.getEntityType();
        // Unboxing is safe here, because a null size returned a marker above. The count is
        // therefore at least 2 at this point.
        int count = nullableFrom;
        if (count != 0) {
            // Dereferences the entity type, so a null type fails here before anything is added to
            // the multiset.
            clusterEntityType.getClass();
            // For example, a cluster_size of 12 for DEAL gives a multiset holding DEAL with a
            // count of 12.
            entityCounts.addCopies(clusterEntityType, count);
        }
        ImmutableMultiset entityMultiset = entityCounts.build();
        Intrinsics.checkNotNullExpressionValue(entityMultiset, "build(...)");
        return new MapItem.ClusterItem(bounds, latLng, entityMultiset);
    }
}
