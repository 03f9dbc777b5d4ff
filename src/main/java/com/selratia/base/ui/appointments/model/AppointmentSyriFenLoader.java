/*
 * Builds an AppointmentReassignmentError for one owner id in the background. It reads the owner's
 * owner_id and resources string from the event table, then parses that string into typed resource
 * references. It groups their ids by entity type and pairs each id with the _id found in that
 * entity's table to form HybridIds. Six content Uris are handed to UriObserverLoader. Any
 * exception is reported to errorHandler, and the result is then null.
 */
package com.selratia.base.ui.appointments.model;

import android.content.Context;
import android.net.Uri;

import org.chalup.microorm.annotations.Column;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriObserverLoader;

import cursors.SafeCursor;
import cursors.SortOrder;

import app.crashreport.SettingsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import filter.ui.MultiFunction;


import query.QueryBuilder;
import query.SelectionBuilder;

import sync.reassignment.RelatedEntityType;

import app.permission2.PermissionErrorResource;
import app.permission2.ResourceListParser;

public final class AppointmentSyriFenLoader extends UriObserverLoader {

    /**
     * Event, lead, contact, booking insert, deal and pipeline Uris passed to the superclass
     * constructor.
     */
    public static final List<Uri> OBSERVED_URIS = CollectionsKt.listOf(new Uri[]{
        ProviderContract.EventUris.CONTENT_URI,
        ProviderContract.LeadUris.CONTENT_URI,
        ProviderContract.ContactUris.CONTENT_URI,
        ProviderContract.BookingInsertUri.CONTENT_URI,
        ProviderContract.DealUris.CONTENT_URI,
        ProviderContract.PipelineUris.CONTENT_URI
    });

    public final Long ownerId;
    public final ResourceListParser resolver;
    public final SettingsStore errorHandler;

    public AppointmentSyriFenLoader(final Context context, final Long ownerId, final ResourceListParser resolver,
                               final SettingsStore errorHandler) {
        super(context, OBSERVED_URIS);
        this.ownerId = ownerId;
        this.resolver = resolver;
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object loadInBackground() {
        // Stays null when no owner row is found or any step throws, so whoever consumes the result
        // must accept null.
        AppointmentReassignmentError result = null;
        try {
            OwnerResources ownerResources = queryOwnerResources();
            if (ownerResources != null) {
                Iterable<PermissionErrorResource> resources = resolver.parse(ownerResources.getResources());
                // First pass groups parsed ids by raw resource-type string in first-seen order;
                // e.g. resources (lead,5), (contact,7), (lead,9) give {lead=[5,9], contact=[7]}.
                LinkedHashMap<String, List<Long>> resolvedResourcesMap = new LinkedHashMap<>();
                for (PermissionErrorResource item : resources) {
                    String entityName = item.getResourceType();
                    List<Long> resources1 = resolvedResourcesMap.get(entityName);
                    if (resources1 == null) {
                        resources1 = new ArrayList<>();
                        resolvedResourcesMap.put(entityName, resources1);
                    }
                    resources1.add(Long.valueOf(item.getResourceId()));
                }
                // Second pass turns each type string into an EntityType via fromPolymorphicType,
                // pre-sized with mapCapacity for the number of groups.
                LinkedHashMap<EntityType, List<Long>> resourcesMap =
                    new LinkedHashMap<>(MapsKt.mapCapacity(resolvedResourcesMap.size()));
                Iterator<Map.Entry<String, List<Long>>> iterator = resolvedResourcesMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<Long>> entry = iterator.next();
                    resourcesMap.put(EntityTypeKt.fromPolymorphicType(EntityType.Companion, entry.getKey()), entry.getValue());
                }
                LinkedHashMap syriFenMap = new LinkedHashMap<>(MapsKt.mapCapacity(resourcesMap.size()));
                Iterator<Map.Entry<EntityType, List<Long>>> entityIterator = resourcesMap.entrySet().iterator();
                while (entityIterator.hasNext()) {
                    Map.Entry<EntityType, List<Long>> entry = entityIterator.next();
                    EntityType entityType = entry.getKey();
                    List<Long> ids = entry.getValue();
                    // One query per entity type resolves its whole id list with a single IN clause
                    // rather than one query per id.
                    Map<Long, Long> resolvedMap = queryEntityIdMap(entityType, ids);
                    ArrayList<HybridId> hybridIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
                    for (Long next : ids) {
                        long localId = next.longValue();
                        // For an id with no matching row resolvedMap.get yields null, which is
                        // passed as the HybridId's first argument; the long is autoboxed so the
                        // Long-keyed lookup matches.
                        hybridIds.add(new HybridId(resolvedMap.get(localId), Long.valueOf(localId)));
                    }
                    // toSet drops HybridIds that are equal under HybridId.equals, so an id listed
                    // twice in resources is kept once.
                    syriFenMap.put(entityType, CollectionsKt.toSet(hybridIds));
                }
                result = new AppointmentReassignmentError(ownerResources.getOwnerId(), syriFenMap);
            }
        } catch (Exception e) {
            // Parsing and query failures are reported instead of thrown, and the method falls
            // through to return null.
            errorHandler.reportError(e);
        }
        return result;
    }

    /**
     * Selects the OwnerResources columns from event rows whose entity_local_id is ownerId and
     * whose related_entity_type is the appointment code, then maps the cursor to one
     * OwnerResources; loadInBackground treats null as no row.
     */
    public final OwnerResources queryOwnerResources() {
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.EventUris.CONTENT_URI);
        org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
        String[] projection = adapters.getProjection(OwnerResources.class);
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        Long ownerId = this.ownerId;
        // A null ownerId throws here, and loadInBackground catches it, reports it and returns
        // null.
        if (ownerId == null) {
            throw new IllegalStateException("Required value was null.");
        }
        SelectionBuilder selection = queryBuilder.selection;
        selection.appendWithArgs("entity_local_id=?", new Long[]{ownerId});
        selection.appendWithArgs("related_entity_type=?", new String[]{RelatedEntityType.APPOINTMENT.getCode()});
        SafeCursor it = queryBuilder.query(getContext());
        return (OwnerResources) MultiFunction.mapWithCursor(adapters, OwnerResources.class, it, null);
    }

    // Maps the "id" column of the matching rows to their "_id" column.
    public final LinkedHashMap<Long, Long> queryEntityIdMap(final EntityType entityType, final Collection<Long> localIds) {
        // Queries the content Uri derived from entityType; ids with no row are simply absent from
        // the returned map.
        QueryBuilder queryBuilder = new QueryBuilder(EntityTypeKt.toContentUri(entityType));
        queryBuilder.projection("id", "_id");
        queryBuilder.whereIn("id", localIds);
        SafeCursor it = queryBuilder.query(getContext());
        return it.toMap(new SortOrder("id", 2), new SortOrder("_id", 2));
    }

    /**
     * Row read by MicroOrm through the owner_id and resources column names; equals compares both
     * fields, and toString labels it ErrorData.
     */
    public static final class OwnerResources {

        @Column("owner_id")
        private final long ownerId;
        @Column("resources")
        private final String resources;

        public OwnerResources(final long ownerId, final String resources) {
            this.ownerId = ownerId;
            this.resources = resources;
        }

        public final long getOwnerId() {
            return ownerId;
        }

        public final String getResources() {
            return resources;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OwnerResources)) {
                return false;
            }
            OwnerResources errorData = (OwnerResources) o;
            if (ownerId != errorData.ownerId) {
                return false;
            }
            if (!Intrinsics.areEqual(resources, errorData.resources)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines both fields with the 31 multiplier so objects that are equal under equals
            // get equal hashes.
            int result = Long.hashCode(ownerId);
            result = result * 31 + resources.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return "ErrorData(ownerId=" + ownerId + ", resources=" + resources + ')';
        }
    }
}
