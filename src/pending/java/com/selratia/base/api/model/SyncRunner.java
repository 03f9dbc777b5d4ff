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
import com.selratia.base.provider.BaseContract;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.SyncCancellationToken;
import com.selratia.base.sync.SyncComponents;
import com.selratia.base.sync.SyncContext;
import com.selratia.base.sync.SyncEndpointsResponse;
import com.selratia.base.sync.SyncRequest;
import com.selratia.base.sync.SyncRunnerDependencies;
import com.selratia.base.sync.SyncTriggerHolder;
import com.selratia.base.sync.post.PostExecutor;
import com.selratia.base.sync.post.ResyncRequestedException;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.PendingCounter;
import com.selratia.base.util.UriQueryUtils;
import com.selratia.base.util.gson.JsonParsers;

import app.api.ApiEndpoints;
import app.analytics.events.ErrorReport;
import app.engage.SyncEvent;
import features.FeatureFlagListener;
import features.FeatureFlagStore;
import http.HttpRequests;
import pending.PendingHandler;
import pending.PendingStore;
import reporting.ErrorReporter;
import reporting.EventTracker;
import schedule.SyncScheduleDao;
import schedule.SyncScheduler;
import app.obnotro.AckSender;
import app.obnotro.DeviceSessionConfig;
import syncqueue.ProcessSync;
import syncqueue.QueueEventBus;
import syncqueue.SyncApi;
import app.obnotro.SyncCreationResult;
import app.obnotro.SyncDependencies;
import syncstate.SyncStateBus;
import uistate.UiStateSync;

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
 * feature flags and pending UI state, then loops over scheduled and queued syncs until nothing is
 * pending or the sync is cancelled.
 */
public final class SyncRunner {

    public final SyncRunnerDependencies syncRequest;
    public final SyncContext syncComponents;

    public SyncRunner(SyncRunnerDependencies syncRequest, SyncContext syncContext) {
        this.syncRequest = syncRequest;
        this.syncComponents = syncContext;
    }

    public final void runSync() throws Throwable {
        SyncContext syncContext = syncComponents;
        SyncTriggerHolder triggerHolder = syncContext.triggerHolder;
        // With no trigger uuid stored, any stale sync sessions are deleted before a new device
        // session is created on the server.
        if (triggerHolder.getTriggerUuid() == null) {
            // Builds a one-element immutable list holding the delete operation and applies it as a batch.
            fn.Preconditions.checkNonnegative(4, "initialCapacity");
            Object[] operations = new Object[4];
            ContentProviderOperation operation = ContentProviderOperation.newDelete(UriQueryUtils.withDontSync(BaseContract.SyncSessions.CONTENT_URI))
                    .build();
            operation.getClass();
            operations[0] = operation;
            com.google.common.collect.ImmutableList deleteOperations = com.google.common.collect.ImmutableList.of(operations[0]);
            syncContext.context.getContentResolver()
                    .applyBatch("com.selratia.base.provider.PjProvider", com.google.common.collect.Lists.newArrayList(deleteOperations));
            DeviceSessionConfig deviceSessionConfig = syncContext.deviceSessionConfig;
            String sessionUrl = ApiEndpoints.DEVICE_SESSIONS.url(deviceSessionConfig.apiEndpoints.getHost());
            HttpRequests.Request sessionRequest = deviceSessionConfig.httpClient.post(sessionUrl, "");
            // Only a created response is accepted here; any other status, including a plain OK, is
            // thrown as an ApiResponseException with the server's code and message.
            if (!sessionRequest.isCreated()) {
                int code = sessionRequest.getCode();
                String message = sessionRequest.getMessage();
                throw new ApiResponseException(code, message);
            }
            DeviceSessionConfig.DeviceSession deviceSession = (DeviceSessionConfig.DeviceSession) JsonParsers.DEFAULT
                    .fromJson(sessionRequest.getBody(), DeviceSessionConfig.DeviceSession.class);
            String uuid = DeviceSessionConfig.DeviceSession.getUuid(deviceSession);
            // A created response with no uuid is reported under the created status, so callers can
            // tell it apart from a rejected request.
            if (uuid == null) {
                throw new ApiResponseException(HttpURLConnection.HTTP_CREATED, "session uuid is null");
            } else {
                triggerHolder.setTriggerUuid(uuid);
            }
        }

        SyncRunnerDependencies dependencies = syncRequest;
        ApiEndpoints apiEndpoints = dependencies.apiEndpoints;
        String endpoint = ApiEndpoints.SYNC_ENDPOINTS.url(apiEndpoints.getHost());
        HttpRequests.Request response = dependencies.httpClient.get(endpoint);
        // The interaction id header ties this request to the same sync interaction that the queue
        // processing later uses.
        response.setHeader("X-Interaction-Id", dependencies.syncInteraction.syncInteractionId);
        // Any non-OK status aborts the whole sync before flags or state are touched.
        if (!response.isOk()) {
            int statusCode = response.getCode();
            throw new ApiResponseException(statusCode, null);
        }
        String jsonPayload = response.getBody();
        SyncEndpointsResponse syncEndpointsResponse;
        try {
            syncEndpointsResponse = (SyncEndpointsResponse) JsonParsers.DEFAULT.fromJson(jsonPayload, SyncEndpointsResponse.class);
        } catch (RuntimeException e3) {
            ErrorReport.Kind kind = ErrorReport.Kind.ENDPOINTS_JSON_PARSING;
            String url = ApiEndpoints.SYNC_ENDPOINTS.url(apiEndpoints.getHost());
            // Non-ASCII characters are written as unicode escapes in the report.
            StringBuilder builder = new StringBuilder();
            for (char c : jsonPayload.toCharArray()) {
                if (c <= '\u0080') {
                    builder.append(c);
                } else {
                    String hex = "0000" + Integer.toString(c, 16);
                    builder.append("\\u");
                    builder.append(hex.substring(hex.length() - 4));
                }
            }
            com.google.common.collect.ImmutableMap details = com.google.common.collect.ImmutableMap.of("url", url, "json", builder.toString());
            ErrorReporter.report(new ErrorReport(kind, details, e3));
            // The parse error is rethrown after reporting, so a bad payload still fails the sync.
            throw e3;
        }
        com.selratia.base.api.model.SyncSetup syncData = new com.selratia.base.api.model.SyncSetup();
        // Missing metadata is replaced by an empty map so later reads never see null.
        syncData.m = (Map) com.google.common.base.MoreObjects.firstNonNull(syncEndpointsResponse.metadata, Collections.emptyMap());
        syncData.n = com.google.common.collect.FluentIterable.from(syncEndpointsResponse.endpoints).toSortedList(com.google.common.collect.Ordering.natural());
        SyncComponents components = syncComponents.components;
        FeatureFlagStore settingsStore = (FeatureFlagStore) components.settingsStore;
        // Writing the preferences and notifying listeners under one lock keeps a second sync from
        // interleaving its flag changes with these.
        synchronized (settingsStore) {
            ArrayList changes = settingsStore.computeChanges(syncData);
            SharedPreferences.Editor editor = settingsStore.preferences.edit();
            for (FeatureFlagStore.Change change : (ArrayList<FeatureFlagStore.Change>) changes) {
                editor.putBoolean(FeatureFlagStore.preferenceKey(change.flag), change.enabled);
            }
            // All preferences are written before any listener runs, so a listener that reads the
            // store sees every change from this batch.
            editor.apply();
            for (FeatureFlagStore.Change change : (ArrayList<FeatureFlagStore.Change>) changes) {
                FeatureFlagStore.Flag flag = change.flag;
                Iterator<FeatureFlagListener> iterator = settingsStore.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onFlagChanged(flag, change.enabled);
                }
            }
        }
        UiStateSync uiStateSync = (UiStateSync) components.uiStateSync;
        PendingStore pendingStore = (PendingStore) uiStateSync.store;
        // A pending UI state value is only handed on when the store is non-empty and the value is
        // non-null.
        if (!pendingStore.isEmpty()) {
            String pendingValue = pendingStore.getValue();
            if (pendingValue != null) {
                ((PendingHandler) uiStateSync.handler).handle(pendingValue);
            }
        }
        // Each pass marks every request made so far as handled. If more are requested while the
        // pass runs, hasPending turns true and the loop runs again.
        do {
            PendingCounter manager = (PendingCounter) components.manager;
            synchronized (manager) {
                manager.completedCount.set(manager.startedCount.get());
                manager.pendingKeys.clear();
            }
            PostExecutor postExecutor = (PostExecutor) components.postExecutor;
            EventTracker eventTracker = postExecutor.eventTracker;
            SyncStateBus syncStateBus = postExecutor.syncStateBus;
            syncStateBus.subject.onNext(SyncStateBus.State.Started.INSTANCE);
            SyncScheduler scheduler = postExecutor.scheduler;
            Instant now = new Instant();
            Long[] selectionArgs = new Long[1];
            SyncScheduleDao dao = scheduler.dao;
            Uri uri = ProviderContract.Backoff.CONTENT_URI;
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            // Only schedules whose next sync time is later than the start of this pass are loaded
            // into the snapshot.
            selectionArgs[0] = now.getMillis();
            selection.where("next_sync_at > ?", selectionArgs);
            org.chalup.microorm.MicroOrm orm = dao.orm;
            String[] columns = orm.getProjection(SyncScheduleDao.ScheduledSync.class);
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
                throw new RuntimeException("Unexpected exception: ", e);
            }
            Iterable schedules;
            try {
                ArrayList list = new ArrayList<>();
                // Rows are read by position until the cursor refuses to move; the wrapper is
                // closed even if mapping a row throws.
                for (int position = 0; wrapper.moveToPosition(position); position++) {
                    list.add(orm.fromCursor(wrapper, SyncScheduleDao.ScheduledSync.class));
                }
                schedules = com.google.common.collect.FluentIterable.from(list);
            } finally {
                wrapper.close();
            }
            // Group the scheduled syncs by their key.
            LinkedHashMap byKey = new LinkedHashMap<>();
            for (Object schedule : schedules) {
                String key = ((SyncScheduleDao.ScheduledSync) schedule).getKey();
                Object group = byKey.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    byKey.put(key, group);
                }
                ((List) group).add(schedule);
            }
            int capacity = MapsKt.mapCapacity(byKey.size());
            LinkedHashMap snapshotMap = new LinkedHashMap<>(capacity);
            for (Map.Entry entry : (Set<Map.Entry>) byKey.entrySet()) {
                snapshotMap.put(entry.getKey(), CollectionsKt.toSet((Iterable) (List) entry.getValue()));
            }
            // The snapshot uses the same instant as the query, so the scheduler sees one
            // consistent moment for the whole pass.
            scheduler.snapshot = new SyncScheduler.Snapshot(now, snapshotMap);
            SyncEvent event = new SyncEvent();
            event.setStartTime(new Instant().getMillis());
            try {
                try {
                    postExecutor.runSync(event, syncData);
                } catch (ResyncRequestedException e) {
                    // A requested resync is picked up by the loop condition.
                } catch (IOException | SyncInterruptedException | ApiResponseException e) {
                    event.failed = true;
                    throw e;
                }
            } catch (Throwable t) {
                event.setFinishTime(new Instant().getMillis());
                scheduler.finish();
                syncStateBus.subject.onNext(SyncStateBus.State.Finished.INSTANCE);
                eventTracker.track(event);
                throw t;
            }
            event.setFinishTime(new Instant().getMillis());
            scheduler.finish();
            syncStateBus.subject.onNext(SyncStateBus.State.Finished.INSTANCE);
            eventTracker.track(event);
            // The queue sync only runs when no new request arrived during the pass; otherwise the
            // loop first runs another pass.
            if (!((PendingCounter) components.manager).isBusy()) {
                SyncDependencies syncDependencies = (SyncDependencies) components.dependencies;
                AckSender ackSender = syncDependencies.ackSender;
                QueueEventBus notifications = syncDependencies.notifications;
                try {
                    notifications.subject.onNext(QueueEventBus.Event.Started.INSTANCE);
                    ackSender.sendAcks(1);
                    SyncApi syncApi = syncDependencies.api;
                    SyncRequest request = syncDependencies.syncRequest;
                    String id = syncDependencies.syncInteraction.syncInteractionId;
                    SyncCreationResult createSyncResult = syncApi.createSyncResult(request, id);
                    if (createSyncResult != null) {
                        SyncTracer tracer = syncDependencies.tracer;
                        int permissionsPages = createSyncResult.permissionsPages;

                        // Permissions pages are processed before the main pages, and a queue with
                        // zero pages is skipped.
                        if (permissionsPages > 0) {
                            tracer.traceSync("permissions_sync_queue_processing", permissionsPages, new ProcessSync(syncDependencies, createSyncResult, 1));
                        }

                        int mainPages = createSyncResult.mainPages;
                        if (mainPages > 0) {
                            tracer.traceSync("main_sync_queue_processing", mainPages, new ProcessSync(syncDependencies, createSyncResult, 0));
                        }
                        ackSender.sendAcks(1);
                    }
                } finally {
                    notifications.subject.onNext(QueueEventBus.Event.Finished.INSTANCE);
                }
            }
        } while (((PendingCounter) components.manager).isBusy()
                && !((SyncCancellationToken) components.syncCancelledHolder).cancelled.get());
    }
}
