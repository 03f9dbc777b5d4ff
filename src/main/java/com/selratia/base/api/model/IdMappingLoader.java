/*
 * Builds a lookup from server ids to local row ids for each group of model changes. First it maps
 * each handler's change key to that handler's content Uri. Then, for each key in the changes, it
 * queries that Uri for rows whose id is among the changed ids and adds the id-to-_id pairs to an
 * immutable table keyed by change key and server id, which RemoteIdMapper wraps.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.content.ContentResolver;
import android.net.Uri;

import app.sync.changes.ModelChanges;
import cursors.SortOrder;
import query.QueryBuilder;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableTable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class IdMappingLoader {

    public static final SortOrder idColumn = new SortOrder("id", 0);
    public static final SortOrder localIdColumn = new SortOrder("_id", 2);

    public final ContentResolver resolver;

    public IdMappingLoader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public final RemoteIdMapper buildIdMapping(ModelChanges modelChanges, ImmutableList<? extends AbstractResourceSync> handlers) {
        // Sizes the map from the handler count and never goes below 16, however few handlers there
        // are.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(handlers, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (AbstractResourceSync handler : handlers) {
            // If two handlers return the same key, the later handler's Uri wins.
            linkedHashMap.put(handler.getRemoteIdColumn(), handler.getContentUri());
        }
        ImmutableTable.Builder builder = new ImmutableTable.Builder();
        Map modelIdTable = modelChanges.allChanges().asMap();
        for (Map.Entry localAndRemoteIds : (Set<Map.Entry>) modelIdTable.entrySet()) {
            String key = (String) localAndRemoteIds.getKey();
            Collection values = (Collection) localAndRemoteIds.getValue();
            // A change key that no handler returned gives a null Uri here, and that null is passed
            // to the query builder.
            Uri uri = (Uri) linkedHashMap.get(key);
            QueryBuilder byIds = new QueryBuilder(uri);
            byIds.aliasColumn("id", "_id");
            byIds.whereIn("id", values);
            // Reads the matching rows into a map from server id to local id, so only ids that
            // already have a local row enter the table.
            for (Map.Entry mappedIds : byIds.execute(resolver).toMap(idColumn, localIdColumn).entrySet()) {
                // The casts assume the id column reads as a String and _id as a Long.
                builder.put(key, (String) mappedIds.getKey(), (Long) mappedIds.getValue());
            }
        }
        return new RemoteIdMapper(builder.build());
    }
}
