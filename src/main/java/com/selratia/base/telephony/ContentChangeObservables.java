/*
 * Produces a stream that emits a given ImportRequest whenever one of the content URIs tied to that
 * request changes. A static table pairs four URIs with the request values they trigger.
 * observeChanges keeps only the URIs whose set contains the request, observes them through the
 * ContentChangeSource, merges the resulting streams, and debounces them on the primary scheduler.
 */
package com.selratia.base.telephony;

import android.net.Uri;
import android.provider.CallLog;
import android.provider.Telephony;

import app.agenda2.LambdaDispatcher;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import kotlin.Pair;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import io.reactivex.Flowable;
import app.telephony.ImportRequest;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.CallbackAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ContentChangeObservables {
    /**
     * Built once in the static block as an unmodifiable Kotlin map. MMS/SMS maps to cancel,
     * contacts and leads map to both cancel and idle, and the call log maps to idle. The field is
     * typed Object, so readers cast it back to Map.
     */
    public static final Object URI_TO_TYPES;
    public final ContentChangeSource store;
    public final DataSourceProvider schedulers;

    static {
        Pair[] pairs = new Pair[4];
        Uri mmsSmsUri = Telephony.MmsSms.CONTENT_URI;
        ImportRequest.CancelRequest cancelRequest = ImportRequest.CancelRequest.cancel;
        Set mmsSmsTypes = SetsKt.setOf(cancelRequest);
        pairs[0] = new Pair<>(mmsSmsUri, mmsSmsTypes);
        Uri contactsUri = ProviderContract.ContactUris.CONTENT_URI;
        ImportRequest.IdleRequest idleRequest = ImportRequest.IdleRequest.idle;
        Set contactsTypes = SetsKt.setOf(new ImportRequest[]{cancelRequest, idleRequest});
        pairs[1] = new Pair<>(contactsUri, contactsTypes);
        Uri leadsUri = ProviderContract.LeadUris2.CONTENT_URI;
        Set leadsTypes = SetsKt.setOf(new ImportRequest[]{cancelRequest, idleRequest});
        pairs[2] = new Pair<>(leadsUri, leadsTypes);
        Uri callLogUri = CallLog.Calls.CONTENT_URI;
        Set callLogTypes = SetsKt.setOf(idleRequest);
        pairs[3] = new Pair<>(callLogUri, callLogTypes);
        URI_TO_TYPES = MapsKt.mapOf(pairs);
    }

    public ContentChangeObservables(ContentChangeSource contentChangeSource, DataSourceProvider dataSourceProvider) {
        this.store = contentChangeSource;
        this.schedulers = dataSourceProvider;
    }

    public final Flowable observeChanges(ImportRequest importRequest) {
        Object uriToTypes = ContentChangeObservables.URI_TO_TYPES;
        ArrayList arrayList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) uriToTypes).entrySet()) {
            Uri key = (Uri) entry.getKey();
            Iterator iterator = ((Set) entry.getValue()).iterator();
            Flowable mapped;
            Object match;
            // Scans the URI's request set for an element equal to the given request. If there is
            // none, match ends as null and that URI contributes no stream.
            do {
                boolean hasNext = iterator.hasNext();
                mapped = null;
                if (!hasNext) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!Intrinsics.areEqual((ImportRequest) match, importRequest));
            if ((ImportRequest) match != null) {
                Intrinsics.checkNotNull(key);
                Uri[] uris = {key};
                // Each matching URI is observed on its own, and its change events are mapped
                // through a CallbackAdapter that wraps a LambdaDispatcher holding the request.
                Flowable changes = this.store.observeUris(uris, true);
                LambdaDispatcher dispatcher = new LambdaDispatcher(21, importRequest);
                mapped = changes.map(new CallbackAdapter(9, dispatcher));
            }
            if (mapped != null) {
                arrayList.add(mapped);
            }
        }
        int bufferSize = Flowable.bufferSize();
        // When no URI matched, the list is empty and the merged stream emits nothing, but
        // startWith still emits the request once.
        Flowable merged = new FlowableFromIterable<>(arrayList);
        io.reactivex.functions.Function identity = Functions.identity();
        int bufferSize1 = Flowable.bufferSize();
        // flatMap with identity merges all the per-URI streams. A one-second debounce turns a
        // burst of changes into a single emission, the last one, and it also delays the initial
        // startWith item until one second has passed with no further events.
        Flowable debounced = merged.flatMap(identity, false, bufferSize1, bufferSize1).startWith(importRequest).debounce(1L, TimeUnit.SECONDS, this.schedulers.getPrimary());
        // If the subscriber falls behind, only the newest pending request is kept.
        return new FlowableOnBackpressureLatest<>(debounced);
    }
}
