/*
 * Drives a sync from a SyncRunnerDependencies and a SyncContext, whose generic components are cast
 * to concrete types at each use. The steps run in a fixed order. The device session comes first,
 * because its uuid is stored in the trigger holder. Next, the endpoints response yields the
 * SyncSetup that feeds the feature flags and PostExecutor. Then a loop runs: each pass resets the
 * PendingCounter, snapshots backoff rows, runs the post step and saves backoffs. When nothing is
 * busy, the pass also starts a server-side sync. Failures leave as thrown exceptions after the
 * matching failure events are published.
 */
package com.selratia.base.api.model;

import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.SyncCancellationToken;
import com.selratia.base.sync.SyncComponents;
import com.selratia.base.sync.SyncContext;
import com.selratia.base.sync.SyncEndpointsResponse;
import com.selratia.base.sync.SyncCreationRequest;
import com.selratia.base.sync.SyncRunnerDependencies;
import com.selratia.base.sync.SyncTriggerHolder;
import com.selratia.base.sync.post.PostExecutor;
import com.selratia.base.sync.post.ResyncRequestedException;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.PendingCounter;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.util.gson.ApiGsonProvider;

import app.api.ApiEndpoints;
import app.analytics.events.ErrorReport;
import app.analytics.events.SyncPostSummaryEvent;
import app.features.BetaFlagChangeListener;
import app.features.BooleanMetadataStorer;
import api.ApiClient;
import app.notifications2.TokenProvider;
import app.notifications2.TokenRegistrar;
import app.analytics.GatheringReports;
import app.analytics.GatheringReporter;
import sync.BackoffTableSync;
import sync.BackoffSyncer;
import app.obnotro.AckSender;
import app.obnotro.DeviceSessionConfig;
import app.obnotro.SyncPipelineAction;
import app.obnotro.ObnoTroObserver;
import app.obnotro.ObnoTroApi;
import app.obnotro.SyncCreationResult;
import app.obnotro.SyncDependencies;
import app.engage.SyncPostObserver;
import app.shared.DataHolder2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.Instant;

/**
 * Runs one sync pass: makes sure a device session exists, fetches the sync endpoints, applies
 * feature flags and registers the push token, then loops over scheduled and queued syncs until
 * nothing is pending or the sync is cancelled.
 */
public final class SyncRunner {

    /**
     * Supplies the endpoint configuration, the HTTP client and the interaction id for the
     * endpoints request.
     */
    public final SyncRunnerDependencies syncRequest;
    /**
     * Holds the trigger holder, the device session config, the Android context and the components
     * that runSync casts and uses.
     */
    public final SyncContext syncComponents;

    public SyncRunner(SyncRunnerDependencies syncRequest, SyncContext syncContext) {
        this.syncRequest = syncRequest;
        this.syncComponents = syncContext;
    }

    /**
     * Throws whatever the session, endpoints, post or server-sync steps throw; an error in any
     * pass ends the loop with no retry here.
     */
    public final void runSync() throws Throwable {
        SyncContext syncContext = syncComponents;
        SyncTriggerHolder triggerHolder = syncContext.triggerHolder;
        // Runs only while no session uuid is stored, so later runs reuse the stored uuid and skip
        // both the acks delete and the session request.
        if (triggerHolder.getTriggerUuid() == null) {
            // Builds a one-element immutable list holding the delete operation and applies it as a batch.
            checks.Preconditions.checkNonnegative(4, "initialCapacity");
            Object[] operations = new Object[4];
            ContentProviderOperation operation = ContentProviderOperation.newDelete(UriQueryUtils.withDontSync(ProviderContract.Acks.CONTENT_URI))
                    .build();
            operation.getClass();
            operations[0] = operation;
            com.google.common.collect.ImmutableList deleteOperations = com.google.common.collect.ImmutableList.of(operations[0]);
            // Deletes every row at the Acks content URI, with no selection, through the PjProvider
            // authority before a new session is requested.
            syncContext.context.getContentResolver()
                    .applyBatch("com.selratia.base.provider.PjProvider", com.google.common.collect.Lists.newArrayList(deleteOperations));
            DeviceSessionConfig deviceSessionConfig = syncContext.deviceSessionConfig;
            String sessionUrl = ApiEndpoints.deviceSessions.buildUrl(deviceSessionConfig.apiEndpoints.getDomain());
            // Posts an empty body; any status other than created fails the whole run with the
            // response's code and message.
            ApiClient.ApiResponse sessionRequest = deviceSessionConfig.httpClient.post(sessionUrl, "");
            if (!sessionRequest.isCreated()) {
                int code = sessionRequest.code();
                String message = sessionRequest.message();
                throw new ApiResponseException(code, message);
            }
            DeviceSessionConfig.DeviceSession deviceSession = ApiGsonProvider.gson
                    .fromJson(sessionRequest.body(), DeviceSessionConfig.DeviceSession.class);
            // A created response whose body yields no uuid is also an error, reported with
            // HTTP_CREATED (201) as its code.
            String uuid = DeviceSessionConfig.DeviceSession.uuidOf(deviceSession);
            if (uuid == null) {
                throw new ApiResponseException(HttpURLConnection.HTTP_CREATED, "session uuid is null");
            } else {
                // Once set, the uuid makes the null check above false on later runs.
                triggerHolder.setTriggerUuid(uuid);
            }
        }

        SyncRunnerDependencies dependencies = syncRequest;
        ApiEndpoints apiEndpoints = dependencies.apiEndpoints;
        String endpoint = ApiEndpoints.endpointsConfig.buildUrl(apiEndpoints.getDomain());
        ApiClient.ApiResponse response = dependencies.httpClient.get(endpoint);
        response.addHeader("X-Interaction-Id", dependencies.syncInteraction.interactionId);
        // Any unsuccessful status aborts the run with its code and a null message.
        if (!response.isSuccessful()) {
            int statusCode = response.code();
            throw new ApiResponseException(statusCode, null);
        }
        String jsonPayload = response.body();
        SyncEndpointsResponse syncEndpointsResponse;
        try {
            syncEndpointsResponse = ApiGsonProvider.gson.fromJson(jsonPayload, SyncEndpointsResponse.class);
        } catch (RuntimeException e3) {
            ErrorReport.Kind kind = ErrorReport.Kind.ENDPOINTS_JSON_PARSING;
            String url = ApiEndpoints.endpointsConfig.buildUrl(apiEndpoints.getDomain());
            // Non-ASCII characters are written as unicode escapes in the report.
            StringBuilder builder = new StringBuilder();
            for (char c : jsonPayload.toCharArray()) {
                // Characters below 0x80 are ASCII and are copied as they are.
                if (c < '\u0080') {
                    builder.append(c);
                } else {
                    String hex = "0000" + Integer.toString(c, 16);
                    builder.append("\\u");
                    builder.append(hex.substring(hex.length() - 4));
                }
            }
            com.google.common.collect.ImmutableMap details = com.google.common.collect.ImmutableMap.of("url", url, "json", builder.toString());
            GatheringReports.report(new ErrorReport(kind, details, e3));
            throw e3;
        }
        com.selratia.base.api.model.SyncSetup syncData = new com.selratia.base.api.model.SyncSetup();
        // Missing metadata becomes an empty map, so the flag comparison below always receives a
        // non-null map.
        syncData.m = (Map) com.google.common.base.MoreObjects.firstNonNull(syncEndpointsResponse.metadata, Collections.emptyMap());
        // The endpoints are kept as a list sorted by their natural ordering.
        syncData.n = com.google.common.collect.FluentIterable.from(syncEndpointsResponse.endpoints).toSortedList(com.google.common.collect.Ordering.natural());
        SyncComponents components = syncComponents.components;
        BooleanMetadataStorer settingsStore = (BooleanMetadataStorer) components.settings;
        // Holding the store's lock makes computing, saving and announcing the flag changes one
        // step for any thread that also synchronizes on this store.
        synchronized (settingsStore) {
            ArrayList changes = settingsStore.computeChanges(syncData);
            SharedPreferences.Editor editor = settingsStore.preferences.edit();
            for (BooleanMetadataStorer.FeatureFlagChange change : (ArrayList<BooleanMetadataStorer.FeatureFlagChange>) changes) {
                editor.putBoolean(BooleanMetadataStorer.prefKey(change.feature), change.newValue);
            }
            // All changed flags go into one editor and are applied before any listener is
            // notified, so a listener reading preferences already sees every new value.
            editor.apply();
            // Each change is sent to every registered listener; two changes and three listeners
            // make six calls.
            for (BooleanMetadataStorer.FeatureFlagChange change : (ArrayList<BooleanMetadataStorer.FeatureFlagChange>) changes) {
                BooleanMetadataStorer.Feature2 flag = change.feature;
                Iterator<BetaFlagChangeListener> iterator = settingsStore.changeListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onFeatureChanged(flag, change.newValue);
                }
            }
        }
        DataHolder2 uiStateSync = (DataHolder2) components.uiState;
        TokenProvider pendingStore = (TokenProvider) uiStateSync.second;
        // The push token is only registered when the provider is available and the token is
        // non-null.
        if (pendingStore.isAvailable()) {
            String pendingValue = pendingStore.getToken2();
            if (pendingValue != null) {
                ((TokenRegistrar) uiStateSync.first).registerToken(pendingValue);
            }
        }
        // Each pass is one post cycle, and a pass always runs at least once.
        do {
            PendingCounter manager = (PendingCounter) components.dataAccess;
            synchronized (manager) {
                // Under the counter's own lock, setting completed to started and clearing the
                // pending keys resets the counter at the start of every pass.
                manager.completedCount.set(manager.startedCount.get());
                manager.pendingKeys.clear();
            }
            PostExecutor postExecutor = (PostExecutor) components.requestFactory;
            GatheringReporter eventTracker = postExecutor.eventBus;
            SyncPostObserver syncStateBus = postExecutor.tokenStore;
            // SyncStarted is published before backoffs are read; each pass that reaches
            // postExecutor.runSync then publishes exactly one of SyncCompleted or SyncFailed.
            syncStateBus.events.onNext(SyncPostObserver.SyncEvent.SyncStarted.INSTANCE);
            BackoffSyncer scheduler = postExecutor.resolver;
            Instant now = new Instant();
            Long[] selectionArgs = new Long[1];
            BackoffTableSync dao = scheduler.backoffTableSync;
            Uri uri = ProviderContract.Backoff.CONTENT_URI;
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            // Selects backoff rows whose next_sync_at is later than now in milliseconds; with now
            // at 1000, a row at 1500 is read and a row at 900 is not.
            selectionArgs[0] = now.getMillis();
            selection.where("next_sync_at > ?", selectionArgs);
            org.chalup.microorm.MicroOrm orm = dao.microOrm;
            String[] columns = orm.getProjection(BackoffTableSync.BackoffTableEntry.class);
            String[] columnsCopy = Arrays.copyOf(columns, columns.length);
            Collections.addAll(projection.columns, columnsCopy);
            ContentResolver resolver = dao.resolver;
            CursorWrapper wrapper;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor cursor = new QueryExecutor(1, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                wrapper = new SafeCursor(cursor);
            } catch (RemoteException e) {
                // A RemoteException from the query is rethrown as an unchecked RuntimeException.
                throw new RuntimeException("Unexpected exception: ", e);
            }
            Iterable schedules;
            try {
                ArrayList list = new ArrayList<>();
                // Reads rows by position until moveToPosition fails; the finally block closes the
                // cursor even if mapping a row throws.
                for (int position = 0; wrapper.moveToPosition(position); position++) {
                    list.add(orm.fromCursor(wrapper, BackoffTableSync.BackoffTableEntry.class));
                }
                schedules = com.google.common.collect.FluentIterable.from(list);
            } finally {
                wrapper.close();
            }
            // Group the scheduled syncs by their key.
            LinkedHashMap byKey = new LinkedHashMap<>();
            for (Object schedule : schedules) {
                String key = ((BackoffTableSync.BackoffTableEntry) schedule).getTable();
                Object group = byKey.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    byKey.put(key, group);
                }
                ((List) group).add(schedule);
            }
            // Each table's list becomes a set, and tables keep their first-seen order from the
            // LinkedHashMap; rows for tables a, b, a give a with two entries, then b with one.
            int capacity = MapsKt.mapCapacity(byKey.size());
            LinkedHashMap snapshotMap = new LinkedHashMap<>(capacity);
            for (Map.Entry entry : (Set<Map.Entry>) byKey.entrySet()) {
                snapshotMap.put(entry.getKey(), CollectionsKt.toSet((Iterable) (List) entry.getValue()));
            }
            // The syncer's state is replaced on every pass with this pass's time and backoff
            // snapshot before postExecutor.runSync is called.
            scheduler.syncState = new BackoffSyncer.SyncState(now, snapshotMap);
            SyncPostSummaryEvent event = new SyncPostSummaryEvent();
            // The start time is taken just before the post step, so the summary covers the post
            // step and the backoff save, not the session or endpoints work.
            event.setStartTime(new Instant().getMillis());
            try {
                try {
                    postExecutor.runSync(event, syncData);
                } catch (ResyncRequestedException e) {
                    // A requested resync is picked up by the loop condition.
                } catch (IOException | SyncInterruptedException | ApiResponseException e) {
                    // Only these three kinds mark the event as a post error; other throwables skip
                    // the flag but still take the failure path below.
                    event.postErrorOccurred = true;
                    throw e;
                }
            } catch (Throwable t) {
                // On any failure, the end time is set, backoffs are saved, SyncFailed is published
                // and the event is tracked before the throwable is rethrown; the success path
                // below follows the same order with SyncCompleted.
                event.setEndTime(new Instant().getMillis());
                scheduler.saveBackoffs();
                syncStateBus.events.onNext(SyncPostObserver.SyncEvent.SyncFailed.INSTANCE);
                eventTracker.track(event);
                throw t;
            }
            event.setEndTime(new Instant().getMillis());
            scheduler.saveBackoffs();
            syncStateBus.events.onNext(SyncPostObserver.SyncEvent.SyncCompleted.INSTANCE);
            eventTracker.track(event);
            // The server-side sync starts only when the counter reports no work pending after the
            // post step.
            if (!((PendingCounter) components.dataAccess).isBusy()) {
                SyncDependencies syncDependencies = (SyncDependencies) components.responseHandler;
                AckSender ackSender = syncDependencies.ackSender;
                ObnoTroObserver notifications = syncDependencies.obnoTroObserver;
                try {
                    notifications.events.onNext(ObnoTroObserver.Event.SyncStarted.INSTANCE);
                    // Acks are sent once before the sync is created and again after its queues are
                    // processed, both times with argument 1.
                    ackSender.sendAcks(1);
                    ObnoTroApi syncApi = syncDependencies.api;
                    SyncCreationRequest request = syncDependencies.syncRequest;
                    String id = syncDependencies.syncInteraction.interactionId;
                    // A null result skips the queue processing and the second ack send.
                    SyncCreationResult createSyncResult = syncApi.startSync(request, id);
                    if (createSyncResult != null) {
                        SyncTracer tracer = syncDependencies.tracer;
                        int permissionsPages = createSyncResult.permissionsPages;

                        // Permission pages are processed before main pages, and a count of 0 skips
                        // that queue; permissionsPages 0 and mainPages 3 trace only
                        // main_sync_queue_processing with 3. The last SyncPipelineAction argument
                        // is 1 for permissions and 0 for main.
                        if (permissionsPages > 0) {
                            tracer.traceSync("permissions_sync_queue_processing", permissionsPages, new SyncPipelineAction(syncDependencies, createSyncResult, 1));
                        }

                        int mainPages = createSyncResult.mainPages;
                        if (mainPages > 0) {
                            tracer.traceSync("main_sync_queue_processing", mainPages, new SyncPipelineAction(syncDependencies, createSyncResult, 0));
                        }
                        ackSender.sendAcks(1);
                    }
                } finally {
                    // SyncFinished is published even when acking or starting the sync throws,
                    // pairing with the SyncStarted above.
                    notifications.events.onNext(ObnoTroObserver.Event.SyncFinished.INSTANCE);
                }
            }
        } while (((PendingCounter) components.dataAccess).isBusy()
                && !((SyncCancellationToken) components.view).cancelled.get());
    }
}
