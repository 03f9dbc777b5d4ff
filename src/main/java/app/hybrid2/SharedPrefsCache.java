/*
 * Stores cached center responses in SharedPreferences, keyed by the Gson JSON of each request.
 * Each request uses four entries: the key itself holds the data, and the key plus the _metadata,
 * _is_stale and _actionable suffixes holds the rest. put writes all four entries and get reads
 * them back into a CachedResponse. invalidate flags every stored entry as stale without removing
 * data, and CentersLoader then reports such entries as STALE.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final public class SharedPrefsCache<T> implements CacheStore<T> {
    public final Gson gson;
    public final SharedPreferences sharedPreferences;
    public final Class<T> valueType;

    public SharedPrefsCache(Gson gson, final SharedPreferences sharedPreferences, final Class<T> valueType) {
        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
        this.valueType = valueType;
    }

    @Override
    public final void invalidate() {
        // Keys are collected first, then all set to true through one editor, which apply writes
        // asynchronously.
        final Set<String> keys = sharedPreferences.getAll().keySet();
        final ArrayList<String> arrayList = new ArrayList<>();
        for (final String key : keys) {
            if (kotlin.text.StringsKt.endsWith(key, "_is_stale", false)) {
                arrayList.add(key);
            }
        }
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNull(edit);
        for (String s : arrayList) {
            edit.putBoolean(s, true);
        }
        edit.apply();
    }

    @Override
    public final void put(HybridCenterRequestToResponseData<? extends T> responseData) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNull(editor);
        for (Map.Entry entry : ((Map<?, ?>) responseData.items).entrySet()) {
            CentersRequest request = (CentersRequest) entry.getKey();
            ResponseData response = (ResponseData) entry.getValue();
            // The key is the request's JSON, so any change to CentersRequest's fields or their
            // serialized form changes the key, and get can no longer reach older entries.
            String key = gson.toJson(request);
            editor.putString(key, gson.toJson(response.data));
            Intrinsics.checkNotNull(key);
            // Every request in the batch gets the same metadata, so they share one timestamp for
            // freshness checks.
            editor.putString(key.concat("_metadata"), gson.toJson(responseData.metadata));
            editor.putBoolean(key.concat("_is_stale"), false);
            // Putting null removes the _actionable key, so absent actionable items read back as
            // missing.
            editor.putString(key.concat("_actionable"), response.actionableItems != null ? gson.toJson(response.actionableItems) :  null);
        }
        editor.apply();
    }

    @Override
    public final CachedResponse<T> get(CentersRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        final Gson gson = this.gson;
        final String key = gson.toJson(request);
        final SharedPreferences sp = this.sharedPreferences;
        var dataJson = sp.getString(key, null);
        Intrinsics.checkNotNull(key);
        final String metadataJson = sp.getString(key.concat("_metadata"), null);
        final boolean isStale = sp.getBoolean(key.concat("_is_stale"), false);
        final String actionableJson = sp.getString(key.concat("_actionable"), null);
        CachedResponse<T> data;
        // Data and metadata must both be present for a hit. A missing stale flag defaults to
        // false, and a missing actionable entry gives null items.
        if (dataJson == null || metadataJson == null) {
            data = null;
        } else {
            var data1 = gson.fromJson(dataJson, valueType);
            T data2 = data1;
            final CentersResponseMetadata metadata = gson.fromJson(metadataJson, CentersResponseMetadata.class);
            Intrinsics.checkNotNull(metadata);
            ActionableItems actionableItems = gson.fromJson(actionableJson, ActionableItems.class);
            data = new CachedResponse<>(data2, metadata, isStale, actionableItems);
        }
        return data;
    }
}
