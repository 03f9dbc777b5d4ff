/*
 * Turns call log entries into stored calls and keeps a health-check record of each sync. sync
 * reads entries newer than the oldest retained call, stores a CallEvent describing them, and hands
 * a non-empty batch to handleCalls. handleCalls tags each entry as detected and matches its number
 * to an entity. When the logging policy allows, it writes a call row and opens a summary screen
 * for calls that were not missed. It then prunes retention and, once enough time has passed since
 * the last health check, reports on that window.
 */
package app.calllog;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.selratia.base.api.model.PhoneCall;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.search.OnlineSearchSuccessAction;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.UriQueryUtils;
import app.voice.monitor.CallMonitorComponents;
import app.voice.monitor.CallMonitorListener;
import app.voice.monitor.CallMonitorModule;
import app.voice.monitor.CallMonitorReportFactory;
import app.voice.monitor.HealthcheckConfig;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;

import java.util.Iterator;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.Interval;

import app.analytics.GatheringReporter;
import app.analytics.events.AndroidCallDetectedEvent;
import app.analytics.events.CallMatchedEvent;
import app.analytics.events.ErrorReport;
import cursors.CursorList;
import app.calloverlay.AppContextHolder;
import app.calloverlay.CallOverlayDependencies;
import app.calloverlay.ContentResolverHolder;
import app.calloverlay.HybridEntity;
import app.relations.NoteEntityField;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import optional.Absent;
import optional.Optional;
import optional.PresentOptional;
import com.google.common.collect.Iterables;
import lambdas.CallMonitorPredicate;
import filter.ui.MultiFunction;
import kotlin.text.StringsKt;

public final class CallLogSynchronizer {
    public final CallLogSource callLogSource;
    public final CallOverlayDependencies callOverlayDependencies;
    public final CallLogRetention callLogRetention;
    public final HealthCheckStore healthCheckStore;
    public final GsonHolder gsonHolder;
    public final CallMonitorModule callMonitorModule;

    public CallLogSynchronizer(CallLogSource callLogSource, CallOverlayDependencies callOverlayDependencies, CallLogRetention callLogRetention, HealthCheckStore healthCheckStore, GsonHolder gsonHolder, CallMonitorModule callMonitorModule) {
        this.callLogSource = callLogSource;
        this.callOverlayDependencies = callOverlayDependencies;
        this.callLogRetention = callLogRetention;
        this.healthCheckStore = healthCheckStore;
        this.gsonHolder = gsonHolder;
        this.callMonitorModule = callMonitorModule;
    }

    /**
     * Entries are processed in iteration order. An exception from any step, such as the deal check
     * below, ends the pass, so later entries, the retention prune and the health-check window are
     * all skipped. The list must be non-empty because Iterables.getLast is used at the end.
     */
    public final void handleCalls(CursorList callEntries) {
        CallOverlayDependencies callOverlayDependencies = this.callOverlayDependencies;
        Iterator it = callEntries.iterator();
        while (it.hasNext()) {
            CallLogEntry next = (CallLogEntry) it.next();
            // Every entry handled here is attributed to the same default detector, which is the
            // key its tags are stored under and later queried by.
            CallTag.CallDetector callDetector = CallOverlayDependencies.defaultSource;
            GatheringReporter eventTracker = callOverlayDependencies.interactions;
            eventTracker.buildSystemReport(new AndroidCallDetectedEvent(next, callDetector));
            CallLogRecord fromCallLogEntry = CallLogRecord.fromCallLogEntry(next);
            CallTag callTag = callOverlayDependencies.repository;
            // The DETECTED tag is written for every entry before any number or policy check, so
            // detection snapshots also include calls that later fail to match.
            callTag.insert(callDetector, fromCallLogEntry, CallTag.CallTagType.DETECTED);
            String number = next.getNumber();
            // Null or blank numbers stop here with only the DETECTED tag recorded; no entity
            // lookup or call row follows.
            if (number != null && !StringsKt.isBlank(number)) {
                HybridEntity resolve = callOverlayDependencies.phoneEntityResolver.findEntityByPhoneNumber(next.getNumber());
                if (resolve != null) {
                    // MATCHED_TO_BASE_ENTITY is only written after DETECTED for the same record,
                    // which DetectionSnapshot requires or it throws.
                    callTag.insert(callDetector, fromCallLogEntry, CallTag.CallTagType.MATCHED_TO_BASE_ENTITY);
                    boolean shouldLog = false;
                    // A policy refusal leaves a third tag and no call row, so the record ends with
                    // DETECTED, MATCHED_TO_BASE_ENTITY and DISCARDED_DUE_TO_DONT_LOG_FLAG.
                    if (!callOverlayDependencies.dataSource.shouldLog(resolve)) {
                        callTag.insert(callDetector, fromCallLogEntry, CallTag.CallTagType.DISCARDED_DUE_TO_DONT_LOG_FLAG);
                    } else {
                        shouldLog = true;
                    }
                    if (shouldLog) {
                        ContentResolverHolder callWriter = callOverlayDependencies.contentResolverHolder;
                        EntityType entityType = resolve.entityType;
                        // Deal entities throw instead of being skipped, which aborts the rest of
                        // the batch.
                        if (entityType == EntityType.DEAL) {
                            throw new IllegalStateException("Calls to deals are not supported");
                        }
                        HybridId hybridId = resolve.id;
                        Uri uri;
                        // Local entities get the calls URI nested under the entity's own URI, with
                        // the company parameter added when that URI maps to Account2. Remote
                        // entities use the flat calls URI and are identified by callable_id and
                        // callable_type in the values below.
                        if (hybridId.isLocal()) {
                            Uri entityUri = new HybridUri(hybridId, EntityTypeKt.toSearchableDataType(entityType), null).getUri();
                            Uri callsUri = ProviderContract.Calls.CONTENT_URI;
                            uri = ProviderContract.buildRelatedUri(entityUri, PhoneCall.class);
                            if (Account2.class.equals(ProviderTables.modelRegistry.modelClassOf(entityUri))) {
                                uri = NoteEntityField.appendUriParam(uri, NoteEntityField.COMPANY);
                            }
                        } else {
                            uri = ProviderContract.Calls.CONTENT_URI;
                        }
                        // Calls that were not missed get the prevent-instant-sync marker; missed
                        // calls are inserted through the plain URI.
                        if (!next.isMissed()) {
                            uri = UriQueryUtils.withPreventInstantSync(uri);
                        }
                        ContentValues values = new ContentValues();
                        values.put("is_incoming", Boolean.valueOf(next.isNotOutgoing()));
                        values.put("missed", Boolean.valueOf(next.isMissed()));
                        values.put("duration", next.getDuration());
                        values.put("phone_number", next.getNumber());
                        values.put("timestamp", Long.valueOf(next.getDate()));
                        Supplier<SessionPreferences> currentUserSupplier = SessionPreferences.sessionSupplier;
                        // Must run before getCurrentUserId(), so the user id is loaded when it is
                        // read.
                        SessionPreferences.Provider.get();
                        values.put("user_id", Long.valueOf(SessionPreferences.getCurrentUserId()));
                        values.put("has_recording", Boolean.FALSE);
                        values.put("logged", Boolean.TRUE);
                        if (!hybridId.isLocal()) {
                            values.put("callable_id", hybridId.getRemoteId());
                            values.put("callable_type", EntityTypeKt.toCallableType(entityType));
                        }
                        // A missed call is stored with an explicit null seen_at and actionable
                        // true; other calls omit seen_at and store actionable false.
                        if (next.isMissed()) {
                            values.putNull("seen_at");
                        }
                        values.put("actionable", Boolean.valueOf(next.isMissed()));
                        values.put("call_origin", CallSource.ANDROID_GSM.getValue());
                        ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(uri);
                        insertBuilder.contentValues.putAll(values);
                        // The URI of the new call row returned here is the data the summary intent
                        // below carries.
                        Uri callUri = insertBuilder.perform(callWriter.contentResolver);
                        // Missed calls stop after the insert: no CallMatchedEvent is reported and
                        // no screen is opened.
                        if (shouldLog && !next.isMissed()) {
                            boolean isRemote = !hybridId.isLocal();
                            eventTracker.buildSystemReport(new CallMatchedEvent(next, callDetector, isRemote));
                            AppContextHolder activityLauncher = callOverlayDependencies.contextHolder;
                            Intent intent;
                            if (hybridId.isLocal()) {
                                Intent insertIntent = new Intent()
                                        .setAction("com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_WITH_PHONE")
                                        .setData(callUri);
                                // A local entity opens the insert-call screen directly on the new
                                // row, in a new task.
                                intent = insertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                // Remote entities are synced first; the call summary opens once the search succeeds
                                SyncOnDemandRequestSource source = SyncOnDemandRequestSource.CALLER_IDENTIFICATION;
                                SearchableDataType searchableDataType = EntityTypeKt.toSearchableDataType(entityType);
                                HybridUri entityHybridUri = new HybridUri(hybridId, searchableDataType, source);
                                intent = new Intent(entityHybridUri.getAction(), entityHybridUri.getUri());
                                Intent insertIntent = new Intent()
                                        .setAction("com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_WITH_PHONE")
                                        .setData(callUri);
                                intent.putExtra("online_search_success_action",
                                        new OnlineSearchSuccessAction.LaunchIntent(insertIntent));
                                // CLEAR_TASK together with NEW_TASK starts the entity screen in a
                                // fresh task, replacing any activities already in that task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            activityLauncher.context.startActivity(intent);
                        }
                    }
                }
            }
        }
        // The last entry's date, in the order the list yields entries, becomes the retention
        // cut-off. getLast throws NoSuchElementException on an empty list, which sync guards
        // against.
        long date = ((CallLogEntry) Iterables.getLast(callEntries)).getDate();
        Instant instant = new Instant(date);
        this.callLogRetention.deleteBefore(instant);
        CallMonitorModule callMonitorModule = this.callMonitorModule;
        HealthcheckConfig healthcheckConfig = callMonitorModule.config;
        // The window start is the saved health-check time. When none is saved, it is the timestamp
        // of the oldest event from the scheduler's store; with neither, no report is made.
        Optional lastSyncTime = healthcheckConfig.healthcheckStore.loadHealthcheckTime();
        if (!lastSyncTime.isPresent()) {
            Optional<CallEvent> oldestCheck = healthcheckConfig.jobScheduler.oldest();
            if (oldestCheck.isPresent()) {
                lastSyncTime = new PresentOptional<>(oldestCheck.get().timestamp.toInstant());
            } else {
                lastSyncTime = Absent.ABSENT;
            }
        }
        Optional present;
        if (lastSyncTime.isPresent()) {
            org.joda.time.ReadableInstant start = (org.joda.time.ReadableInstant) lastSyncTime.get();
            // A window opens only when the cut-off is not before the start and the gap is strictly
            // longer than HEALTHCHECK_INTERVAL. A gap exactly equal to it yields no window, and
            // since no time is saved, the next sync retries from the same start.
            if (instant.getMillis() >= start.getMillis()) {
                if (new Duration(start, instant).isLongerThan(HealthcheckConfig.HEALTHCHECK_INTERVAL)) {
                    present = new PresentOptional<>(new Interval(start, instant));
                } else {
                    present = Absent.ABSENT;
                }
            } else {
                // A cut-off earlier than the start, for example start 5000 ms and cut-off 3000 ms,
                // is reported as an error carrying both millisecond values, and no window is
                // produced.
                ErrorReport.EventType eventType = ErrorReport.EventType.INVALID_GSM_HEALTHCHECK_INTERVAL;
                ImmutableMap details = ImmutableMap.of("interval_start", start.getMillis(), "interval_end", instant.getMillis());
                healthcheckConfig.notifier.report(new ErrorReport(eventType, details, null));
                present = Absent.ABSENT;
            }
        } else {
            present = Absent.ABSENT;
        }
        if (present.isPresent()) {
            Interval interval = (Interval) present.get();
            CallMonitorComponents callMonitorComponents = callMonitorModule.components;
            CallMonitorListener callMonitorListener = callMonitorComponents.errorHandler;
            CallTag callTag = callMonitorComponents.callLogSource;
            HealthCheckStore healthCheckStore = callMonitorComponents.gsmSource;
            try {
                try {
                    // Only detectors that pass the predicate get a snapshot. toSet removes
                    // duplicates, so buildKeepingLast below never meets a repeated key.
                    Iterator detectors = FluentIterable.from(CallTag.CallDetector.values()).filter(new CallMonitorPredicate(6)).toSet().iterator();
                    ImmutableMap.Builder snapshotsBuilder = ImmutableMap.builder();
                    while (detectors.hasNext()) {
                        Object detector = detectors.next();
                        snapshotsBuilder.put(detector, callTag.query((CallTag.CallDetector) detector, interval));
                    }
                    ImmutableMap snapshots = snapshotsBuilder.buildKeepingLast();
                    ImmutableList calls = callMonitorComponents.detectorConfig.queryCallsIn(interval);
                    ImmutableList healthChecks = healthCheckStore.inInterval(interval);
                    CallMonitorReportFactory.CallMonitorReport buildReport = callMonitorComponents.reportBuilder.buildReport(interval, snapshots, calls, healthChecks);
                    // The listener receives the report only when it counted at least one call log
                    // entry or some per-detector result passes the second predicate; otherwise the
                    // report is dropped.
                    if (buildReport.callLogCount > 0 || Iterables.any(buildReport.results.values(), new CallMonitorPredicate(7))) {
                        callMonitorListener.onReport(buildReport);
                    }
                } catch (Exception e7) {
                    callMonitorListener.onError(e7);
                }
            } finally {
                // Cleanup covers every detector, not just the filtered ones. It removes tags and
                // health checks dated before the window end even when the report failed, so those
                // records are not considered again.
                for (CallTag.CallDetector callDetector2 : CallTag.CallDetector.values()) {
                    callTag.deleteOlderThanForDetector(callDetector2, interval.getEnd());
                }
                healthCheckStore.deleteBefore(interval.getEnd());
            }
            // The window end is saved as the new health-check time only after cleanup completes;
            // if a delete throws, the time is not saved.
            DateTime time = interval.getEnd();
            callMonitorModule.healthcheckStore.saveHealthcheckTime(time);
        }
    }

    /**
     * synchronized, so two syncs on the same instance cannot read and tag the same call log
     * entries at the same time.
     */
    public final synchronized void sync(CallEventType callEventType) {
        // get() is called without a presence check, so a present oldest call is a precondition of
        // every sync.
        Instant instant = this.callLogRetention.oldestCall().get();
        CursorList entries = ((CallLogReader) this.callLogSource).queryCallsAfter(instant);
        try {
            // The health-check CallEvent is stored before the entries are handled, so it exists
            // even if handleCalls throws. It records the event type, the query instant and the
            // transformed entries serialized to JSON.
            this.healthCheckStore.insert(CallEvent.create(callEventType, instant, this.gsonHolder.gson.toJson(FluentIterable.from(entries).transform(new MultiFunction(23)).toList())));
            // This non-empty check is what keeps handleCalls from reaching getLast on an empty
            // list.
            if (!entries.isEmpty()) {
                handleCalls(entries);
            }
        } finally {
            // Closing after handleCalls keeps the entries readable during handling and releases
            // the cursor on both success and failure.
            entries.close();
        }
    }
}
