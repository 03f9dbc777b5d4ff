/*
 * Turns a sync payload with "created", "updated" and "deleted" arrays into a PermissionsSyncData
 * made of two parts: a fast-track batch of raw table writes and a SyncData of change objects. For
 * each entry, the metadata's entity_type is resolved to an entity class through EntityRegistry,
 * and that class to a table name through ProviderTables.uriTableMap. Entries whose class is in
 * ModelClassRegistry.modelClasses go into a PendingWrites: content values for created and updated
 * entries, a bare id for deleted ones. Their ack_key is appended to the PendingWrites acks list.
 * All other entries become CreatedChange, UpdatedChange or DeletedChange objects that carry a
 * SyncMetadata. The arrays are handled created, then updated, then deleted, so the acks list keeps
 * that order.
 */
package com.selratia.base.util.gson;

import android.content.ContentValues;

import com.selratia.base.api.model.Entity;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.sync.cosmic.dto.FastTrackSyncData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.sync3.EntityRegistry;
import kotlin.collections.CollectionsKt;
import app.sync2.CreatedChange;
import app.sync2.DeletedChange;
import app.sync2.PendingWrites;
import app.sync2.PermissionsSyncData;
import app.sync2.SyncData;
import app.sync2.SyncMetadata;
import app.sync2.UpdatedChange;
import provider.UriTableMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PermissionsSyncDataAdapter implements JsonDeserializer {
    /**
     * The root must be an object whose created, updated and deleted members are all arrays. An
     * absent member makes JsonObject.get return null, and the chained getAsJsonArray call then
     * throws.
     */
    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        PendingWrites pendingWrites = new PendingWrites();
        ArrayList createdChanges = new ArrayList<>();
        ArrayList updatedChanges = new ArrayList<>();
        ArrayList deletedChanges = new ArrayList<>();
        Iterator<JsonElement> it = jsonElement.getAsJsonObject().get("created").getAsJsonArray().iterator();
        List orderedTables;
        // orderedTables is taken from pendingWrites.acks before the exit test, so it is already
        // set when "created" is empty. The updated and deleted loops rely on that, because they
        // append to it directly.
        while (true) {
            boolean hasNext = it.hasNext();
            orderedTables = pendingWrites.acks;
            if (!hasNext) {
                break;
            }
            JsonObject entry = it.next().getAsJsonObject();
            JsonObject data = entry.get("data").getAsJsonObject();
            JsonObject metadata = entry.get("metadata").getAsJsonObject();
            String entityType = metadata.get("entity_type").getAsString();
            String ackKey = metadata.get("ack_key").getAsString();
            Class entityClass = EntityRegistry.getEntityClass(entityType);
            UriTableMap<ProviderTables.ProviderTable> uriTableMap = ProviderTables.uriTableMap;
            String table = uriTableMap.tableNameFor(entityClass);
            // The entity is parsed with the shared ApiGsonProvider gson before the branch, so both
            // the fast-track path and the change path get the same typed object.
            Entity entity = (Entity) ApiGsonProvider.gson.fromJson(data, entityClass);
            // Classes in the model registry skip change tracking. Their row goes straight to the
            // table named by tableNameFor, and only the ack key is kept so the server can be
            // acknowledged.
            if (CollectionsKt.contains((Iterable) ModelClassRegistry.modelClasses, entityClass)) {
                ContentValues contentValues = entity.toContentValues();
                pendingWrites.addValues(table, contentValues);
                orderedTables.add(ackKey);
                continue;
            }
            // entity_id is read only on the change path, so fast-track created entries may leave
            // it out.
            String entityId = metadata.get("entity_id").getAsString();
            SyncMetadata syncMetadata = new SyncMetadata(entityId, entityType, ackKey);
            createdChanges.add(new CreatedChange(syncMetadata, entity));
        }
        for (JsonElement element : jsonElement.getAsJsonObject().get("updated").getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject data = entry.get("data").getAsJsonObject();
            JsonObject metadata = entry.get("metadata").getAsJsonObject();
            String entityType = metadata.get("entity_type").getAsString();
            String ackKey = metadata.get("ack_key").getAsString();
            Class entityClass = EntityRegistry.getEntityClass(entityType);
            UriTableMap<ProviderTables.ProviderTable> uriTableMap = ProviderTables.uriTableMap;
            String table = uriTableMap.tableNameFor(entityClass);
            Entity entity = (Entity) ApiGsonProvider.gson.fromJson(data, entityClass);
            if (CollectionsKt.contains((Iterable) ModelClassRegistry.modelClasses, entityClass)) {
                ContentValues contentValues = entity.toContentValues();
                pendingWrites.addValues(table, contentValues);
                orderedTables.add(ackKey);
            } else {
                String entityId = metadata.get("entity_id").getAsString();
                SyncMetadata syncMetadata = new SyncMetadata(entityId, entityType, ackKey);
                updatedChanges.add(new UpdatedChange(syncMetadata, entity));
            }
        }
        for (JsonElement element : jsonElement.getAsJsonObject().get("deleted").getAsJsonArray()) {
            // Deleted entries carry only metadata and no "data" object.
            JsonObject metadata = element.getAsJsonObject().get("metadata").getAsJsonObject();
            String entityType = metadata.get("entity_type").getAsString();
            String ackKey = metadata.get("ack_key").getAsString();
            // Unlike in the created and updated loops, entity_id is required for every deleted
            // entry, because it is read before any branch.
            String entityId = metadata.get("entity_id").getAsString();
            Class entityClass = EntityRegistry.getEntityClass(entityType);
            UriTableMap<ProviderTables.ProviderTable> uriTableMap = ProviderTables.uriTableMap;
            String table = uriTableMap.tableNameFor(entityClass);
            if (CollectionsKt.contains((Iterable) ModelClassRegistry.modelClasses, entityClass)) {
                pendingWrites.addId(table, entityId);
                orderedTables.add(ackKey);
                continue;
            }
            // A deleted entry of a deprecated type is acknowledged but produces no DeletedChange,
            // so nothing downstream acts on it.
            if (EntityRegistry.deprecatedTypes.contains(entityType)) {
                orderedTables.add(ackKey);
                continue;
            }
            SyncMetadata syncMetadata = new SyncMetadata(entityId, entityType, ackKey);
            deletedChanges.add(new DeletedChange(syncMetadata));
        }
        Map rows = pendingWrites.rows;
        Map ids = pendingWrites.ids;
        // The rows and ids maps come straight from the PendingWrites. The acks list keeps the
        // order in which entries were seen across all three arrays.
        FastTrackSyncData fastTrackSyncData = new FastTrackSyncData(rows, ids, orderedTables);
        SyncData syncData = new SyncData(createdChanges, updatedChanges, deletedChanges);
        return new PermissionsSyncData(fastTrackSyncData, syncData);
    }
}
