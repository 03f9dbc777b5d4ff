/*
 * Stores smart-list responses as JSON text in a FileCache, one entry per entity type and filter.
 * buildFileKey makes each key from the type name and the hash code of the filter's JSON form, so
 * saveResponse and getResponse with an equal type and filter meet on the same entry. Writing
 * serializes with the injected Gson and reading goes through HybridCacheJsonParser, so the two
 * must agree on the response format. getAllResponses does not use keys; it reads every file in the
 * cache directory that a FileKeyFilter built from the type name accepts.
 */
package app.map.markers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import app.background.HybridSmartListApiClient;
import app.hybrid.smartlists.HybridCacheJsonParser;
import app.almetec.QuadeNex;
import cache.CacheLookupResult;
import cache.FileCache;
import cache.FileKeyFilter;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.google.gson.Gson;
import filters2.SmartFilterCodec;

import java.io.File;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class FileResponseStore implements ResponseStore {
    /**
     * Used only to serialize responses in saveResponse; keys are built with SmartFilterCodec.gson
     * instead.
     */
    public final Gson gson;
    public final FileCache fileStore;
    public final SmartFilterCodec operationEncoder;
    public final HybridCacheJsonParser responseCache;

    public FileResponseStore(final Gson gSon, final FileCache fileCache, final SmartFilterCodec operationConverter, final HybridCacheJsonParser responseCacheJsonParser) {
        super();
        this.gson = gSon;
        this.fileStore = fileCache;
        this.operationEncoder = operationConverter;
        this.responseCache = responseCacheJsonParser;
    }

    /**
     * Only the filter field of the QuadeNex feeds the key. Example: a DEAL request whose filter
     * serializes to a string with hash code 12345 gets the key DEAL_12345.
     */
    public final String buildFileKey(final HybridGeoDataSource.GeoEntityType geoEntityType, final QuadeNex quadeNex) {
        return geoEntityType.name() + "_" + SmartFilterCodec.gson.toJson(quadeNex.filter).hashCode();
    }

    @Override
    public final HybridSmartListApiClient.HybridSmartListResponse getResponse(final HybridGeoDataSource.GeoEntityType geoEntityType, final QuadeNex quadeNex) {
        CacheLookupResult lookupResult;
        HybridSmartListApiClient.HybridSmartListResponse hybridSmartListResponse;
        Intrinsics.checkNotNullParameter(geoEntityType, "geoEntityType");
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        final String buildFileKey = this.buildFileKey(geoEntityType, quadeNex);
        final FileCache fileStore = this.fileStore;
        lookupResult = fileStore.get(buildFileKey);
        // A fresh hit is parsed and returned. Stale and missing results both yield null, so an
        // outdated entry is treated the same as none.
        if (!(lookupResult instanceof CacheLookupResult.Found.Fresh)) {
            if (lookupResult instanceof CacheLookupResult.Found.Stale || Intrinsics.areEqual(lookupResult, CacheLookupResult.Missing.INSTANCE)) {
                hybridSmartListResponse = null;
                return hybridSmartListResponse;
            }
        }
        else {
            final String content = ((CacheLookupResult.Found.Fresh) lookupResult).content;
            final HybridCacheJsonParser responseCache = this.responseCache;
            hybridSmartListResponse = (HybridSmartListApiClient.HybridSmartListResponse) responseCache.parseCachedJson(content);
            return hybridSmartListResponse;
        }

        // Reached only for a lookup result that is neither Fresh, Stale nor Missing.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Overwrites whatever is stored under the same key; the response must be non-null, and so must
     * its JSON form.
     */
    @Override
    public final void saveResponse(final HybridGeoDataSource.GeoEntityType geoEntityType, final QuadeNex quadeNex, final HybridSmartListApiClient.HybridSmartListResponse hybridSmartListResponse) {
        String json;
        Intrinsics.checkNotNullParameter(geoEntityType, "geoEntityType");
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(hybridSmartListResponse, "response");
        final String buildFileKey = this.buildFileKey(geoEntityType, quadeNex);
        final Gson gson = this.gson;
        json = gson.toJson(hybridSmartListResponse);
        Intrinsics.checkNotNull(json);
        this.fileStore.put(buildFileKey, json);
    }

    /**
     * Returns responses in the order listFiles gives, which File does not define. Files whose
     * content reads as null, and contents the parser returns null for, are dropped rather than
     * failing the call.
     */
    @Override
    public final ArrayList getAllResponses(final HybridGeoDataSource.GeoEntityType geoEntityType) {
        Intrinsics.checkNotNullParameter(geoEntityType, "geoEntityType");
        final String name = geoEntityType.name();
        final FileCache fileStore = this.fileStore;
        final File[] files = fileStore.directory.listFiles(new FileKeyFilter(name));
        Iterable contents;
        // listFiles returns null when the directory cannot be listed, for example when it does not
        // exist; that case gives an empty result.
        if (files != null) {
            final ArrayList<String> destination = new ArrayList<>();
            for (File file : files) {
                String content = FileCache.readContent(file);
                if (content != null) {
                    destination.add(content);
                }
            }
            contents = destination;
        }
        else {
            contents = EmptyList.INSTANCE;
        }
        final ArrayList destination2 = new ArrayList<>();
        for (final String content : (Iterable<String>) contents) {
            HybridSmartListApiClient.HybridSmartListResponse hybridSmartListResponse = (HybridSmartListApiClient.HybridSmartListResponse) this.responseCache.parseCachedJson(content);
            if (hybridSmartListResponse != null) {
                destination2.add(hybridSmartListResponse);
            }
        }
        return destination2;
    }
}
