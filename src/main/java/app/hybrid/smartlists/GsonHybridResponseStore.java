/*
 * Stores hybrid smart list responses in a key-value cache and reads them back. save serializes a
 * response with Gson and writes the string under the decimal hash code of the QuadeNex. load
 * rebuilds that same key and turns a fresh hit back into a response through the injected parser. A
 * response is found again only if both methods derive the key the same way and the parser accepts
 * what Gson wrote.
 */
package app.hybrid.smartlists;

import app.background.HybridSmartListApiClient.HybridSmartListResponse;
import app.almetec.QuadeNex;

import cache.CacheLookupResult;
import cache.FileCache;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class GsonHybridResponseStore implements HybridResponseStore {

    public final Gson gson;
    public final FileCache keyValueStore;
    public final HybridCacheJsonParser serializer;

    public GsonHybridResponseStore(Gson gson, FileCache kvStore, HybridCacheJsonParser serializer) {
        this.gson = gson;
        this.keyValueStore = kvStore;
        this.serializer = serializer;
    }

    // Responses are cached as JSON keyed by the data set spec's hash code.
    @Override
    public final void save(QuadeNex quadeNex, HybridSmartListResponse response) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(response, "response");
        String json = this.gson.toJson(response);
        // The key is String.valueOf of an int, so a hash code of 42 is stored under "42"; load
        // builds the same string to find it.
        this.keyValueStore.put(String.valueOf(quadeNex.hashCode()), json);
    }

    // Only fresh entries are returned; stale or missing ones yield null.
    @Override
    public final HybridSmartListResponse load(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        CacheLookupResult lookupResult = this.keyValueStore.get(String.valueOf(quadeNex.hashCode()));
        HybridSmartListResponse response;
        if (lookupResult instanceof CacheLookupResult.Found.Fresh) {
            CacheLookupResult.Found.Fresh foundFresh = (CacheLookupResult.Found.Fresh)lookupResult;
            // Cached text is read by the injected parser, not by the Gson instance used in save,
            // so that parser must accept the JSON Gson produced.
            response = (HybridSmartListResponse)this.serializer.parseCachedJson(foundFresh.content);
        } else {
            if (lookupResult instanceof CacheLookupResult.Found.Stale ||
                Intrinsics.areEqual(lookupResult, CacheLookupResult.Missing.INSTANCE)) {
                response = null;
            }
            else {
                // A lookup result that is neither Fresh, Stale nor Missing throws
                // NoWhenBranchMatchedException instead of returning null.
                throw new NoWhenBranchMatchedException();
            }
        }
        return response;
    }
}
