/*
 * Map function for observeLeadContents: on each trigger it builds a new map from each entry key to
 * the validation result of that entry's content list, all checked against the same entity URI.
 */
package com.selratia.base.engage.fetcher;

import kotlin.collections.MapsKt;
import provider.UriRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LeadContentsMapper extends Lambda implements Function1 {
    public final LinkedHashMap entries;
    public final LeadContentsFetcher fetcher;
    public final UriRequest entityUri;

    public LeadContentsMapper(LinkedHashMap entries, LeadContentsFetcher fetcher, UriRequest entityUri) {
        super(1);
        this.entries = entries;
        this.fetcher = fetcher;
        this.entityUri = entityUri;
    }

    @Override
    public final Object invoke(Object unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        // A LinkedHashMap sized through mapCapacity keeps the input key order and avoids rehashing
        // while it fills; an empty entries map gives an empty result.
        LinkedHashMap entriesAsValidationResult = new LinkedHashMap(MapsKt.mapCapacity(entries.size()));

        for (Map.Entry<Object, List<String>> entry : ((Map<Object, List<String>>) entries).entrySet()) {
            Object id = entry.getKey();
            List<String> contents = entry.getValue();
            UriRequest uriRequest = entityUri;
            // Keys come from a map, so each input entry yields exactly one result under the same
            // key, and an exception from filterLeadContents aborts the whole map.
            entriesAsValidationResult
                    .put(id, fetcher.filterLeadContents(contents, uriRequest));
        }
        return entriesAsValidationResult;
    }
}
