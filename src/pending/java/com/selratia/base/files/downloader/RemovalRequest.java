package com.selratia.base.files.downloader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.selratia.base.R;
import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.Endpoint;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.files.Signature;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.permissions.inverse.PossibleUsersResult;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.CardData;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.collaboration.EntityUriData;
import com.selratia.base.ui.map.representation.model.FilterState;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LocalObjectsSource;
import com.selratia.base.ui.map.representation.model.MapItemMapper;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.FlowableBroadcastReceiver$getBroadcast$1$receiver$1;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.selratia.base.util.QueryParam;
import com.selratia.base.util.CaseInsensitiveCursor;
import com.selratia.base.util.Unsubscriber;
import com.google.common.base.Function;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.FunctionAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.internal.operators.flowable.FlowableTakeUntilPredicate;
import io.reactivex.internal.operators.flowable.FlowableRefCount;

/**
 * One callable object serving many interfaces. Each method reads captured1 to captured3 as the
 * types it casts them to, and mode picks the body in apply, e and run. Constructing it with values
 * of other types makes the chosen method throw ClassCastException.
 */
public final class RemovalRequest implements io.reactivex.functions.Action, zk.a_2, io.reactivex.FlowableOnSubscribe, gm.a_2.a_3, Function, fm.i_2.a_2, com.google.android.gms.tasks.SuccessContinuation, rx.functions.Action1, io.reactivex.functions.Function5, io.reactivex.SingleOnSubscribe, Supplier, com.google.android.gms.tasks.Continuation, io.reactivex.functions.Consumer {
    // Selects which captured lambda body the shared methods run.
    public final int mode;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        ur.e_2 remoteConfig = (ur.e_2) this.captured1;
        remoteConfig.getClass();
        com.google.android.gms.tasks.Task fetchedTask = (com.google.android.gms.tasks.Task) this.captured2;
        if (fetchedTask.o() && fetchedTask.k() != null) {
            com.google.firebase.remoteconfig.internal.ConfigContainer fetchedContainer = (com.google.firebase.remoteconfig.internal.ConfigContainer) fetchedTask.k();
            com.google.android.gms.tasks.Task activatedTask = (com.google.android.gms.tasks.Task) this.captured3;
            // The chain only runs when captured2 succeeded with a non-null result. That result
            // must also differ from captured3's, or captured3 must have failed or have no result.
            // Every other path completes with FALSE.
            if (!activatedTask.o() || ((com.google.firebase.remoteconfig.internal.ConfigContainer) activatedTask.k()) == null || !fetchedContainer.c.equals(((com.google.firebase.remoteconfig.internal.ConfigContainer) activatedTask.k()).c)) {
                return remoteConfig.d.c(fetchedContainer).g(remoteConfig.b, new ur.d_2(remoteConfig));
            }
        }
        return com.google.android.gms.tasks.Tasks.forResult(Boolean.FALSE);
    }

    @Override
    public final com.google.android.gms.tasks.Task then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.captured1;
        String scope = (String) this.captured2;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.captured3;
        String token = (String) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(firebaseMessaging.d);
        tp.d_2 app = firebaseMessaging.a;
        app.a();
        // The default app's key carries no d() value, while any other app is namespaced by it.
        // Entries from different apps therefore never share a key.
        String appKey = "[DEFAULT]".equals(app.b) ? "" : app.d();
        String appVersion = firebaseMessaging.k.a();
        // Synchronizing on the store serializes writers of the same preferences entry.
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            int refreshPeriod = com.google.firebase.messaging.a_2.a_3.e;
            String serialized;
            try {
                JSONObject object = new JSONObject();
                object.put("token", token);
                object.put("appVersion", appVersion);
                object.put("timestamp", currentTimeMillis);
                serialized = object.toString();
            } catch (JSONException e) {
                e.toString();
                // If serialization fails, nothing is written, but the token is still returned and
                // may still be broadcast.
                serialized = null;
            }
            if (serialized != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(appKey + "|T|" + scope + "|*", serialized);
                // commit() writes synchronously, so the entry is persisted before the broadcast
                // below is sent.
                editor.commit();
            }
        }
        // The broadcast is sent only when there was no cached token or the token changed, and only
        // for the default app.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            tp.d_2 defaultApp = firebaseMessaging.a;
            defaultApp.a();
            if ("[DEFAULT]".equals(defaultApp.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.a();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new fr.h_2(firebaseMessaging.d).c(intent);
            }
        }
        return com.google.android.gms.tasks.Tasks.forResult(token);
    }

    public RemovalRequest(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.captured1 = obj;
        this.captured2 = obj2;
        this.captured3 = obj3;
    }

    @Override
    public final Object a(Object obj, q0.d_2 cancellationSignal) {
        Cursor cursor = (Cursor) obj;
        HybridGeoDataSource.EntityTypeSpec entityTypeSpec = (HybridGeoDataSource.EntityTypeSpec) this.captured1;
        LocalObjectsSource localObjectsSource = (LocalObjectsSource) this.captured2;
        FilterState filtersState = (FilterState) this.captured3;
        Intrinsics.checkNotNullParameter(filtersState, "$filtersState");
        LocalObjectsSource.MappingState mappingState = new LocalObjectsSource.MappingState();
        ArrayList arrayList = new ArrayList();
        // One mapper, and so one MappingState, is shared by every row of this cursor.
        MapItemMapper mapItemMapper = new MapItemMapper(cancellationSignal, entityTypeSpec, localObjectsSource, filtersState, mappingState);
        // A null cursor yields an empty list. An empty cursor is already past its end after
        // moveToFirst, so it also yields an empty list.
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                arrayList.add(mapItemMapper.invoke(cursor));
                cursor.moveToNext();
            }
        }
        return arrayList;
    }

    @Override
    public final void accept(Object obj) {
        final PossibleUsersResult result = (PossibleUsersResult) obj;
        app.participation.UsersPickerFragment fragment = (app.participation.UsersPickerFragment) this.captured1;
        fragment.getClass();
        final EntityUriData entityUriData = (EntityUriData) this.captured2;
        final app.participation.AppointmentInvitationsQuery failureBehavior = (app.participation.AppointmentInvitationsQuery) this.captured3;
        if (result instanceof PossibleUsersResult.Loaded) {
            // Only loader 0 receives arguments: the loader args plus the uri and the ids from
            // Sets.a. Loaders 1 and 2 start without a bundle.
            Sets.SetView displayedIds = Sets.difference(((PossibleUsersResult.Loaded) result).userIds, entityUriData.getFilteredUsersId());
            Bundle bundle = new Bundle(fragment.getExtrasOrEmpty());
            bundle.putParcelable("extra_uri", fragment.intent.getData());
            bundle.putLongArray("displayed_ids", com.google.common.primitives.Longs.toArray((Collection) displayedIds));
            fragment.getLoaderManager().initLoader(0, bundle, fragment.usersCallbacks);
            fragment.getLoaderManager().initLoader(1, null, fragment.namesCallbacks);
            fragment.getLoaderManager().initLoader(2, null, fragment.uploadUrlsCallbacks);
            return;
        }
        if (result instanceof PossibleUsersResult.Failed) {
            app.participation.AppointmentInvitationsQuery errorMessage = app.participation.AppointmentInvitationsQuery.ERROR_MESSAGE;
            if (errorMessage == failureBehavior) {
                fragment.emptyHelper.setImage(0);
                fragment.emptyHelper.setLoading(false);
                fragment.emptyHelper.setTitle(R.string.collaborators_possible_users_failure_title);
                fragment.emptyHelper.setSubtitle(R.string.collaborators_possible_users_failure_subtitle);
                EmptyViewController emptyState = fragment.emptyHelper;
                // The action text is changed and refreshed only when it differs, so repeated
                // failures do not redraw it.
                if (emptyState.actionRes != R.string.collaborators_possible_users_failure_retry) {
                    emptyState.actionRes = R.string.collaborators_possible_users_failure_retry;
                    emptyState.actionView.setText(emptyState.activity.getText(R.string.collaborators_possible_users_failure_retry));
                    emptyState.updateVisibility();
                }
                EmptyViewController retryState = fragment.emptyHelper;
                app.participation.ShareErrorHandler retryAction = new app.participation.ShareErrorHandler(fragment, entityUriData);
                retryState.actionView.setOnClickListener(new app.list.items.ViewClickListener(19, retryAction));
                retryState.updateVisibility();
                io.reactivex.disposables.CompositeDisposable disposables = fragment.subscriptions;
                disposables.clear();
                FlowableRefCount updates = fragment.connectivityMonitor.state;
                app.database2.MapperFunction mapper = new app.database2.MapperFunction(28);
                updates.getClass();
                io.reactivex.Flowable mappedUpdates = new FlowableTakeUntilPredicate<>(updates, mapper);
                io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                // Fail fast here rather than inside the subscription if no main-thread scheduler
                // is set.
                if (mainThread == null) {
                    throw new NullPointerException("scheduler == null");
                }
                // Each mapped sync update is observed on the main thread and retries the load for
                // the same entity.
                disposables.add(mappedUpdates.observeOn(mainThread, false, io.reactivex.Flowable.bufferSize()).subscribe(new app.participation.ShareErrorHandler(fragment, entityUriData)));
                return;
            }
            // Only these two behaviors react to a failure; any other value leaves the screen as it
            // is.
            if (app.participation.AppointmentInvitationsQuery.DEFAULT_ALL_USERS == failureBehavior) {
                fragment.offlineMode = true;
                fragment.startLoaders();
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        Object third = this.captured3;
        Object second = this.captured2;
        Object first = this.captured1;
        switch (this.mode) {
            case 4: {
                Cursor cursor = (Cursor) input;
                cards.CardDataSource cardDataSource = (cards.CardDataSource) first;
                Intrinsics.checkNotNullParameter(cardDataSource, "this$0");
                app.almetec.QuadeNex quadeNex = (app.almetec.QuadeNex) second;
                Intrinsics.checkNotNullParameter(quadeNex, "$quadeNex");
                LinkedHashMap idMapping = (LinkedHashMap) third;
                // A null cursor is treated as an error, while an empty one returns EmptyList.INSTANCE
                // without building readers.
                if (cursor == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                if (!(cursor.getCount() != 0)) {
                    return EmptyList.INSTANCE;
                }
                CaseInsensitiveCursor caseInsensitiveCursor = new CaseInsensitiveCursor(cursor, 0);
                cards.AttributeReaderFactory readerFactory = new cards.AttributeReaderFactory(cardDataSource, caseInsensitiveCursor);
                Iterable<Attribute> attributes = (Iterable) quadeNex.attributes;
                int expectedSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(attributes, 10));
                // The LinkedHashMap keeps attribute order, so each row's values follow the order
                // in the data set spec. The capacity never goes below 16.
                LinkedHashMap readers = new LinkedHashMap(expectedSize < 16 ? 16 : expectedSize);
                for (Object attribute : attributes) {
                    readers.put(attribute, readerFactory.invoke((Attribute) attribute));
                }
                // The id is read from the raw cursor while the loop moves the wrapper. The two
                // must share one position, or ids would be paired with the wrong rows.
                int columnIndex = cursor.getColumnIndex("_id");
                if (caseInsensitiveCursor.getCount() == 0) {
                    return EmptyList.INSTANCE;
                }
                caseInsensitiveCursor.moveToFirst();
                ArrayList cardList = new ArrayList();
                do {
                    LinkedHashMap row = new LinkedHashMap(MapsKt.mapCapacity(readers.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) readers.entrySet()) {
                        row.put(entry.getKey(), ((cardvalues.ValueReaders.Reader) entry.getValue()).read(caseInsensitiveCursor));
                    }
                    Long id = Long.valueOf(cursor.getLong(columnIndex));
                    // The second id comes from idMapping and is null when the row's id has no
                    // entry.
                    cardList.add(new CardData(new HybridId(id, (Long) idMapping.get(id)), row, null, null, 12, null));
                } while (caseInsensitiveCursor.moveToNext());
                return cardList;
            }
            case 5: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                fm.i_2 eventStore = (fm.i_2) first;
                // Database size in bytes is page_count times page_size; for example, 1000 pages of
                // 4096 bytes is 4,096,000. At or above the p.e() limit, nothing is inserted. One
                // dropped event is recorded as CACHE_FULL under this event's transport name, and
                // the method returns -1 instead of a row id.
                if ((eventStore.m().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.m().compileStatement("PRAGMA page_size").simpleQueryForLong()) >= eventStore.p.e()) {
                    eventStore.b(1L, bm.c_2.a_2.CACHE_FULL, ((yl.m_2) second).g());
                    return -1L;
                }
                yl.j_2 transportContext = (yl.j_2) third;
                yl.m_2 event = (yl.m_2) second;
                // An existing transport context row is reused. Otherwise one is inserted with
                // next_request_ms 0 and its id is used.
                Long existingContextId = fm.i_2.o(database, transportContext);
                long contextId;
                if (existingContextId != null) {
                    contextId = existingContextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.a);
                    contextValues.put("priority", Integer.valueOf(im.a_2.a(transportContext.c)));
                    contextValues.put("next_request_ms", Integer.valueOf(0));
                    byte[] extras = transportContext.b;
                    if (extras != null) {
                        // Extras are stored as Base64 text using flag 0, which is Base64.DEFAULT,
                        // and only when present.
                        contextValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    contextId = database.insert("transport_contexts", null, contextValues);
                }
                int maxBlobSize = eventStore.p.d();
                byte[] payload = event.d().b;
                // A payload at or under the blob limit goes straight into the events row. A larger
                // one leaves an empty payload there and is split into event_payloads rows, which
                // case 6 joins back together.
                boolean inline = payload.length <= maxBlobSize;
                ContentValues contentValues = new ContentValues();
                contentValues.put("context_id", Long.valueOf(contextId));
                contentValues.put("transport_name", event.g());
                contentValues.put("timestamp_ms", Long.valueOf(event.e()));
                contentValues.put("uptime_ms", Long.valueOf(event.h()));
                contentValues.put("payload_encoding", event.d().a.a);
                contentValues.put("code", event.c());
                contentValues.put("num_attempts", (Integer) 0);
                contentValues.put("inline", Boolean.valueOf(inline));
                contentValues.put("payload", inline ? payload : new byte[0]);
                // The event id is needed first, because chunk and metadata rows both point to it.
                long eventId = database.insert("events", null, contentValues);
                if (!inline) {
                    // Chunk count rounds up, so the last chunk holds the remainder. With a
                    // 2500-byte payload and a 1000-byte limit: 3 chunks covering [0,1000),
                    // [1000,2000) and [2000,2500), numbered 1 to 3.
                    int chunkCount = (int) Math.ceil((double) payload.length / maxBlobSize);
                    for (int sequenceNum = 1; sequenceNum <= chunkCount; sequenceNum++) {
                        byte[] chunk = Arrays.copyOfRange(payload, (sequenceNum - 1) * maxBlobSize, Math.min(sequenceNum * maxBlobSize, payload.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequenceNum));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes its own row linked to the event.
                for (Map.Entry metadata : Collections.unmodifiableMap(event.b()).entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", (String) metadata.getKey());
                    metadataValues.put("value", (String) metadata.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                return Long.valueOf(eventId);
            }
            case 6: {
                Cursor cursor = (Cursor) input;
                fm.i_2 eventStore = (fm.i_2) first;
                eventStore.getClass();
                // Columns are read by position: 0 id, 1 transport name, 2 and 3 the two longs, 4
                // encoding, 5 inline payload, 6 nullable code, 7 inline flag. The query that feeds
                // this cursor must keep that order.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    yl.h_2.a_2 eventBuilder = new yl.h_2.a_2();
                    eventBuilder.f = new HashMap<>();
                    String transportName = cursor.getString(1);
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    eventBuilder.a = transportName;
                    eventBuilder.d = Long.valueOf(cursor.getLong(2));
                    eventBuilder.e = Long.valueOf(cursor.getLong(3));
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to fm.i_2.r.
                        vl.b_2 encoding = encodingName == null ? fm.i_2.r : new vl.b_2(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        eventBuilder.c = new yl.l_2(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        vl.b_2 encoding = encodingName == null ? fm.i_2.r : new vl.b_2(encodingName);
                        SQLiteDatabase database = eventStore.m();
                        String[] columns = {"bytes"};
                        // Chunks are ordered by sequence_num, so concatenating them restores the
                        // bytes in the order case 5 split them. The first pass sums the lengths so
                        // the result array is allocated exactly once.
                        Cursor payloadCursor = database.query("event_payloads", columns, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] payload;
                        try {
                            ArrayList chunks = new ArrayList();
                            int totalLength = 0;
                            while (payloadCursor.moveToNext()) {
                                byte[] chunk = payloadCursor.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            payload = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, payload, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // Closed in finally so the chunk cursor is released even if reading or
                            // copying fails.
                            payloadCursor.close();
                        }
                        eventBuilder.c = new yl.l_2(encoding, payload);
                    }
                    // The code is set only when the column is not NULL, so an absent code stays
                    // unset.
                    if (!cursor.isNull(6)) {
                        eventBuilder.b = Integer.valueOf(cursor.getInt(6));
                    }
                    yl.h_2 eventInternal = eventBuilder.b();
                    yl.j_2 transportContext = (yl.j_2) third;
                    // Every event read here gets the same captured transport context. Results are
                    // appended to the captured list, and the method itself returns null.
                    fm.b_2 persistedEvent = new fm.b_2(eventId, transportContext, eventInternal);
                    ((ArrayList) second).add(persistedEvent);
                }
                return null;
            }
            case 7: {
                Cursor cursor = (Cursor) input;
                fm.i_2 eventStore = (fm.i_2) first;
                eventStore.getClass();
                HashMap droppedByLogSource;
                while (true) {
                    boolean hasNext = cursor.moveToNext();
                    droppedByLogSource = (HashMap) second;
                    if (!hasNext) {
                        break;
                    }
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    bm.c_2.a_2 reason = bm.c_2.a_2.REASON_UNKNOWN;
                    // The stored integer is matched against each reason's c() in turn. A value
                    // with no match is logged and kept as REASON_UNKNOWN, so the row is still
                    // counted.
                    if (reasonCode != reason.c()) {
                        bm.c_2.a_2 candidate = bm.c_2.a_2.MESSAGE_TOO_OLD;
                        if (reasonCode != candidate.c()) {
                            candidate = bm.c_2.a_2.CACHE_FULL;
                            if (reasonCode != candidate.c()) {
                                candidate = bm.c_2.a_2.PAYLOAD_TOO_BIG;
                                if (reasonCode != candidate.c()) {
                                    candidate = bm.c_2.a_2.MAX_RETRIES_REACHED;
                                    if (reasonCode != candidate.c()) {
                                        candidate = bm.c_2.a_2.INVALID_PAYLOD;
                                        if (reasonCode != candidate.c()) {
                                            candidate = bm.c_2.a_2.SERVER_ERROR;
                                            if (reasonCode == candidate.c()) {
                                                reason = candidate;
                                            } else {
                                                cm.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                                            }
                                        } else {
                                            reason = candidate;
                                        }
                                    } else {
                                        reason = candidate;
                                    }
                                } else {
                                    reason = candidate;
                                }
                            } else {
                                reason = candidate;
                            }
                        } else {
                            reason = candidate;
                        }
                    }
                    long droppedCount = cursor.getLong(2);
                    if (!droppedByLogSource.containsKey(logSource)) {
                        droppedByLogSource.put(logSource, new ArrayList());
                    }
                    ((List) droppedByLogSource.get(logSource)).add(new bm.c_2(droppedCount, reason));
                }
                bm.a_2.a_3 metricsBuilder = (bm.a_2.a_3) third;
                // HashMap iteration order is unspecified, so log sources reach the metrics in no
                // fixed order. Entries within one source keep cursor order.
                Iterator iterator = droppedByLogSource.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry logSourceEntry = (Map.Entry) iterator.next();
                    int staticValue = bm.d_2.c;
                    new ArrayList<>();
                    metricsBuilder.b.add(new bm.d_2((String) logSourceEntry.getKey(), Collections.unmodifiableList((List) logSourceEntry.getValue())));
                }
                long now = eventStore.n.h();
                SQLiteDatabase database = eventStore.m();
                // The last-upload time is read inside a transaction that is always ended in
                // finally.
                database.beginTransaction();
                bm.f_2 timeWindow;
                try {
                    timeWindow = (bm.f_2) fm.i_2.J(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new CursorResultMapper(5, now));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                metricsBuilder.a = timeWindow;
                // Storage size is measured the same way as the limit check in case 5: page_count
                // times page_size.
                metricsBuilder.c = new bm.b_2(new bm.e_2((eventStore.m().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.m().compileStatement("PRAGMA page_size").simpleQueryForLong()), fm.e_2.a.b));
                metricsBuilder.d = eventStore.q.get();
                return new bm.a_2(metricsBuilder.a, Collections.unmodifiableList(metricsBuilder.b), metricsBuilder.c, metricsBuilder.d);
            }
            default: {
                handlers.HandlerKey key = (handlers.HandlerKey) input;
                handlers.HandlerResolver resolver = (handlers.HandlerResolver) first;
                resolver.getClass();
                // The handler is chosen by key and the current user's id, then applied to the
                // resolver's target and captured3.
                handlers.HandlerResolver.Handler handler = (handlers.HandlerResolver.Handler) handlers.HandlerResolver.REGISTRY.lookup(key, ((users.CurrentUser) second).getId());
                return com.google.common.collect.FluentIterable.from(handler.handle(resolver.target, third)).transform(new transforms.TransformFunction(19, handler)).toList();
            }
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Optional filteringParam = (Optional) obj;
        Optional associationParam = (Optional) obj2;
        Optional nameFilterValue = (Optional) obj3;
        String orderBy = (String) obj4;
        Boolean shouldFetchBookingSchedules = (Boolean) obj5;
        Uri uri = (Uri) this.captured1;
        Intrinsics.checkNotNullParameter(uri, "$uri");
        Intrinsics.checkNotNullParameter(filteringParam, "filteringParam");
        Intrinsics.checkNotNullParameter(associationParam, "associationParam");
        Intrinsics.checkNotNullParameter(nameFilterValue, "nameFilterValue");
        Intrinsics.checkNotNullParameter(orderBy, "orderBy");
        Intrinsics.checkNotNullParameter(shouldFetchBookingSchedules, "shouldFetchBookingSchedules");
        return new listing.ListQuery(uri, (String) OptionalKt.orNull(nameFilterValue), shouldFetchBookingSchedules.booleanValue(), orderBy, (PermissionsHelper.PermissionPack) this.captured2, (QueryParam) OptionalKt.orNull(filteringParam), (QueryParam) OptionalKt.orNull(associationParam), (Set) this.captured3);
    }

    @Override
    public final void call(Object obj) {
        rx.Emitter emitter = (rx.Emitter) obj;
        rx.Observable events = (rx.Observable) this.captured1;
        rx.Observable triggers = (rx.Observable) this.captured2;
        rx.Observable source = (rx.Observable) this.captured3;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
        rx.Observable states = events.q(syncevents.SyncEventFunctions.STATE_FILTER).w(syncevents.SyncEventFunctions.STATE_MAPPER).w(new FunctionAdapter(6, syncevents.StateMapping.INSTANCE));
        syncevents.SyncState.Initial initialState = syncevents.SyncState.Initial.INSTANCE;
        // The Initial state is emitted ahead of any real state, so subscribers to the shared
        // stream always get a value first.
        rx.Observable sharedStates = rxutil.RxShare.share(rx.Observable.concat(rx.internal.util.ScalarSynchronousObservable.create(initialState), states));
        rxutil.Subscriptions.add(subscriptions, sharedStates.subscribe());
        rx.Observable results = triggers.q(new FunctionAdapter(7, syncevents.ResultCheck.INSTANCE)).N(new FunctionAdapter(8, new streams.StreamSwitcher(sharedStates, 1))).N(new FunctionAdapter(9, new syncevents.SourceCombiner(source)));
        emitters.EmitterAction emitterAction = new emitters.EmitterAction(emitter, 1);
        rxutil.Subscriptions.add(subscriptions, results.K(new FunctionAdapter(10, emitterAction)));
        rxutil.Subscriptions.add(subscriptions, events.q(syncevents.SyncEventFunctions.RESULT_FILTER).w(syncevents.SyncEventFunctions.RESULT_MAPPER).K(new FunctionAdapter(11, new syncevents.ResultForwarder(emitter))));
        // All three subscriptions are grouped so they end together with the emitter.
        emitter.c(new cancellables.CancellableAction(2, subscriptions));
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter callback) throws ApiResponseException, IOException {
        app.repository.PermissionsRepository api = (app.repository.PermissionsRepository) this.captured1;
        String url = (String) this.captured2;
        KClass resultClass = (KClass) this.captured3;
        try {
            callback.onSuccess(api.execute(api.requestFactory.create(url), resultClass));
        } catch (NullAuthTokenException e) {
            callback.onError(e);
        }
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        switch (this.mode) {
            case 2: {
                app.loaders.VisitNotifier broadcastFlowables = (app.loaders.VisitNotifier) this.captured1;
                Intrinsics.checkNotNullParameter(broadcastFlowables, "this$0");
                String action = (String) this.captured2;
                String[] otherActions = (String[]) this.captured3;
                FlowableBroadcastReceiver$getBroadcast$1$receiver$1 receiver = new FlowableBroadcastReceiver$getBroadcast$1$receiver$1(emitter);
                // The extra actions are copied before being added to the filter, so the caller's
                // array is never read again.
                String[] actions = Arrays.copyOf(otherActions, otherActions.length);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(action);
                for (String extraAction : actions) {
                    intentFilter.addAction(extraAction);
                }
                Context context = broadcastFlowables.context;
                // From API 33 the receiver is registered as not exported, so broadcasts from other
                // apps are not delivered to it.
                if (Build.VERSION.SDK_INT >= 33) {
                    // 4 is Context.RECEIVER_NOT_EXPORTED.
                    int flags = 4;
                    context.registerReceiver(receiver, intentFilter, flags);
                } else {
                    context.registerReceiver(receiver, intentFilter);
                }
                // The Unsubscriber is tied to the emitter, keeping the receiver registered only
                // while the emitter lives.
                emitter.setCancellable(new Unsubscriber(0, broadcastFlowables, receiver));
                return;
            }
            default: {
                attachments.AttachmentLoader loader = (attachments.AttachmentLoader) this.captured1;
                Intrinsics.checkNotNullParameter(loader, "this$0");
                attachments.AttachmentSource.Entry entry = (attachments.AttachmentSource.Entry) this.captured2;
                Signature signature = (Signature) this.captured3;
                Intrinsics.checkNotNullParameter(signature, "$signature");
                attachments.AttachmentLoadJob job = new attachments.AttachmentLoadJob(entry, signature, loader, emitter);
                tp.b_2.C(loader.scope, job);
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        dm.b_2 uploader = (dm.b_2) this.captured1;
        // The same context and event go to d.i, and then the context is passed to a.b with 1.
        uploader.d.i((yl.j_2) this.captured2, (yl.m_2) this.captured3);
        uploader.a.b((yl.j_2) this.captured2, 1);
        return null;
    }

    @Override
    public final Object get() {
        ImmutableList endpoints = (ImmutableList) this.captured1;
        syncorder.ResourceSyncProvider syncProvider = (syncorder.ResourceSyncProvider) this.captured2;
        syncorder.SyncDependencies dependencies = (syncorder.SyncDependencies) this.captured3;
        HashSet hashSet = new HashSet();
        HashMap priorities = new HashMap();
        com.google.common.collect.UnmodifiableListIterator endpointIterator = endpoints.listIterator(0);
        while (endpointIterator.hasNext()) {
            Endpoint endpoint = (Endpoint) endpointIterator.next();
            Iterator it = syncProvider.getSyncs(endpoint).iterator();
            while (it.hasNext()) {
                // If a model class is synced by several endpoints, the last endpoint in list order
                // sets its priority.
                priorities.put(((AbstractResourceSync) it.next()).getModelClass(), endpoint.getPriority());
            }
        }
        Iterator dependencyIterator = dependencies.graph.b_7().j_4();
        while (dependencyIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) dependencyIterator.next();
            Class dependent = (Class) entry.getKey();
            Class dependency = (Class) entry.getValue();
            // A dependent class is collected only when both classes have a known priority and the
            // dependent's is numerically lower. For example, dependent 1 and dependency 2 is
            // collected; equal priorities are not.
            if (priorities.containsKey(dependent) && priorities.containsKey(dependency) && ((Integer) priorities.get(dependent)).intValue() < ((Integer) priorities.get(dependency)).intValue()) {
                hashSet.add(dependent);
            }
        }
        return hashSet;
    }

    @Override
    public final void run() throws NullAuthTokenException, IOException {
        switch (this.mode) {
            case 0: {
                DownloadRemover remover = (DownloadRemover) this.captured1;
                DownloadSource source = (DownloadSource) this.captured2;
                Set requestedIds = (Set) this.captured3;
                Intrinsics.checkNotNullParameter(remover, "this$0");
                Intrinsics.checkNotNullParameter(source, "$source");
                DownloadRegistry registry = remover.registry;
                Set<Long> removedIds = registry.removeAll(source, requestedIds);
                ArrayList activeDownloads = registry.getActiveDownloads();
                // After removal, remaining active downloads are shown again, or the notification
                // is dismissed when none remain. onRemoved is called with the removed ids in both
                // cases.
                if (!activeDownloads.isEmpty()) {
                    remover.notifier.showDownloads(activeDownloads);
                } else {
                    remover.notifier.dismiss();
                }
                remover.notifier.onRemoved(removedIds);
                return;
            }
            default: {
                acknowledgements.AcknowledgementsPresenter presenter = (acknowledgements.AcknowledgementsPresenter) this.captured1;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                String scope = (String) this.captured2;
                String paramValue = (String) this.captured3;
                ackservice.AckService service = (ackservice.AckService) presenter.service;
                com.google.gson.internal.LazilyParsedNumber scopeProvider = new com.google.gson.internal.LazilyParsedNumber(scope, 1);
                Object sharedState = requestdecorators.DefaultRequestDecorator.SHARED_STATE;
                ackservice.StringParam param = new ackservice.StringParam(paramValue);
                Context context = service.context;
                requestdecorators.RequestDecorator decorator = new requestdecorators.DefaultRequestDecorator(context, param, scopeProvider);
                apiconfig.ApiConfig config = service.config;
                String url = apiconfig.ApiConfig.ENDPOINTS.path("acks/reset").resolve(config.getBaseUrl());
                // The reset call is a POST with an empty body, and the decorator adds its headers
                // before the call runs.
                Request.Builder builder = new Request.Builder().post(RequestBody.create(null, "")).url(url);
                OkHttpClient client = service.clientProvider.get();
                Request.Builder decoratedBuilder = decorator.decorate(builder);
                requests.ApiCall.Builder apiCall = new requests.ApiCall.Builder();
                apiCall.client = client;
                apiCall.requestBuilder = decoratedBuilder;
                // A false result from the call becomes an IllegalStateException, so the caller
                // sees failure as an exception.
                if (!apiCall.execute()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
            }
        }
    }
}
