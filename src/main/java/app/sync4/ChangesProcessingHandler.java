/*
 * Runs one batch of pending change processing when the provider method action_process_changes is
 * called, and answers with a bundle whose is_done flag tells whether rows remain in the changes
 * table. While the pause flag is set it empties the table instead. Otherwise it wires a
 * ChangesProcessor from the shared dependencies, times a ResolveRelations pass, compares snapshots
 * taken before and after, and files an issue report, a system report or both when the pass ran
 * long. Every call except the paused one ends by notifying observers of the changes URI.
 */
package app.sync4;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.BundleCallHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.Duration;

import app.analytics.events.ErrorReport;
import kotlin.jvm.internal.Intrinsics;
import app.clock.DefaultClock;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import model.ChangeEvent;
import app.analytics.GatheringReporter;
import org.chalup.microorm.MicroOrm;
import bl.Migrations;
import sql.ContentDelete;
import app.sync.ChangesProcessor;
import app.sync.Pausable;
import app.sync.RelationResolver;
import app.sync.ResolveRelations;
import app.sync.SyncAwarenessConfiguration;
import app.sync.SyncDatabaseAccess;
import app.sync.SyncRecoveryScheduler;
import app.sync.SyncSnapshot;
import app.sync.SyncTimingLog;
import app.session.SwitchTask;
import app.database2.DatabaseSchema;

public final class ChangesProcessingHandler implements BundleCallHandler {

    /**
     * Every caller gets these same two instances, so changing one would alter every later reply.
     */
    public static final Bundle DONE_BUNDLE;
    public static final Bundle NOT_DONE_BUNDLE;

    static {
        DONE_BUNDLE = new Bundle();
        DONE_BUNDLE.putBoolean("is_done", true);

        NOT_DONE_BUNDLE = new Bundle();
        NOT_DONE_BUNDLE.putBoolean("is_done", false);
    }

    public final ChangesProcessingDependencies components;
    public final ContentResolver resolver;

    public final SQLiteOpenHelper database;
    /**
     * The pause flag checked at the start of call; the recovery branch pauses
     * components.recoveryStore instead.
     */
    public final Pausable recoveryStore;

    public ChangesProcessingHandler(final ChangesProcessingDependencies components,
                                    final ContentResolver resolver,
                                    final SQLiteOpenHelper database,
                                    final Pausable recoveryStore) {
        this.components = components;
        this.resolver = resolver;
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(recoveryStore, "recoveryStore");
        this.database = database;
        this.recoveryStore = recoveryStore;
    }

    @Override
    public final String getMethodName() {
        return "action_process_changes";
    }

    @Override
    public final Bundle call(final Bundle extras) {
        // While paused, every change row is deleted with no where clause and the call reports
        // done, skipping processing, reports and the change notification.
        if (recoveryStore.isPaused()) {
            final ContentDelete delete = new ContentDelete();
            delete.table = "changes";
            delete.perform(database.getWritableDatabase());
            return DONE_BUNDLE;
        }

        final SQLiteDatabase db = database.getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "getWritableDatabase(...)");

        final SyncAwarenessConfiguration changeRepository = components.changeRepository;
        final MicroOrm changeStore = components.changeStore;
        // One access object over the writable database is shared by the recovery scheduler and the
        // processor, and also supplies the row counts that decide is_done.
        final SyncDatabaseAccess syncDatabase =
                new SyncDatabaseAccess(db, changeRepository.syncColumns, changeStore);

        final DatabaseSchema schemasProvider = components.schemasProvider;
        final Migrations.MigrationInfo schemaCache = schemasProvider.createOpenHelper();
        final RelationResolver relationResolver =
                new RelationResolver(changeRepository, db, schemaCache);

        final GatheringReporter interactions = components.interactions;

        final InteractionsSource changeMarker = new InteractionsSource(interactions);
        final Iterable nestedModels = changeRepository.nestedModels;
        // Table names of the nested models, de-duplicated into a set; the initial capacity is the
        // iterable's size, or 10 when it is not a collection.
        final ArrayList relationNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nestedModels, 10));
        for (final ChangeEvent event : (Iterable<ChangeEvent>) nestedModels) {
            relationNames.add(event.getTableName());
        }
        final Set syncedRelations = CollectionsKt.toSet(relationNames);

        final OperationsReporter statsFormatter = components.statsFormatter;
        final Pausable recovery = components.recoveryStore;
        final SyncRecoveryScheduler recoveryScheduler =
                new SyncRecoveryScheduler(syncDatabase, statsFormatter, recovery);

        final DefaultClock tracer = components.tracer;
        final ChangesProcessor changesProcessor =
                new ChangesProcessor(relationResolver, tracer, syncDatabase, changeMarker, syncedRelations, statsFormatter, recoveryScheduler);

        final boolean doneProcessing;
        // Nothing pending: no timing, snapshots or reports, and the answer is done.
        if (syncDatabase.countChanges() == 0) {
            doneProcessing = true;
        } else {
            final ResolveRelations process = new ResolveRelations(changesProcessor);

            final SyncTimingLog timings = new SyncTimingLog(tracer);
            // Events are recorded in the order Start, Before processing, After processing, End
            // around the snapshots and the pass; the list becomes processing_traces.
            timings.recordEvent("Start");
            final SyncSnapshot before = changesProcessor.collectStats();
            timings.recordEvent("Before processing");
            final List processedChangesStats = (List) process.invoke(timings);
            timings.recordEvent("After processing");
            final SyncSnapshot after = changesProcessor.collectStats();
            timings.recordEvent("End");

            final ArrayList traces = timings.events;

            Intrinsics.checkNotNullParameter(traces, "traces");
            Intrinsics.checkNotNullParameter(processedChangesStats, "processedChangesStats");

            // Each duration is the difference of one snapshot field taken as milliseconds: fromId
            // gives duration, toId gives uptime_duration and version gives thread_duration; e.g.
            // version 1200 before and 5200 after gives 4000 ms.
            final Duration duration = Duration.millis(after.fromId - before.fromId);
            Intrinsics.checkNotNullExpressionValue(duration, "millis(...)");
            final Duration uptimeDuration = Duration.millis(after.toId - before.toId);
            Intrinsics.checkNotNullExpressionValue(uptimeDuration, "millis(...)");
            final Duration threadDuration = Duration.millis(after.version - before.version);
            Intrinsics.checkNotNullExpressionValue(threadDuration, "millis(...)");

            // Only thread time decides recovery: above SyncRecoveryScheduler.DELAY the pass is
            // filed as an issue, a SwitchTask runs in a transaction on the same access object, and
            // components.recoveryStore is paused.
            final boolean isChangesProcessingRecovery = threadDuration.isLongerThan(SyncRecoveryScheduler.DELAY);
            final LinkedHashMap beforeBecause = before.removedRemoteIds;
            final LinkedHashMap afterBecause = after.removedRemoteIds;

            if (isChangesProcessingRecovery) {
                final ErrorReport.EventType type = ErrorReport.EventType.CHANGES_PROCESSING_RECOVERY;

                final Map<String, ?> properties =
                        MapsKt.mapOf(
                                new Pair<String, Long>("duration", duration.getMillis()),
                                new Pair<String, Long>("uptime_duration", uptimeDuration.getMillis()),
                                new Pair<String, Long>("thread_duration", threadDuration.getMillis()),
                                new Pair<String, JsonObject>("because_counts_before", statsFormatter.gson.toJsonTree(beforeBecause).getAsJsonObject()),
                                new Pair<String, JsonObject>("because_counts_after", statsFormatter.gson.toJsonTree(afterBecause).getAsJsonObject()),
                                new Pair<String, JsonArray>("processing_traces", OperationsReporter.eventsToJson(traces)),
                                new Pair<String, JsonArray>("processed_changes", statsFormatter.operationsToJson(processedChangesStats))
                        );

                statsFormatter.interactions.buildIssueReport(new ErrorReport(type, properties, null));
                syncDatabase.runInTransaction(null, new SwitchTask(5, syncDatabase));
                recovery.pause();
            }

            // Independent of the recovery branch, so one pass can yield both reports; either limit
            // suffices, e.g. a short uptime with thread time above SHORT_TIMEOUT still reports.
            if (uptimeDuration.isLongerThan(OperationsReporter.LONG_TIMEOUT) || threadDuration.isLongerThan(OperationsReporter.SHORT_TIMEOUT)) {
                final ChangesProcessorStatsEvent systemReport = new ChangesProcessorStatsEvent(duration, uptimeDuration, threadDuration, statsFormatter.gson.toJsonTree(beforeBecause).getAsJsonObject(), statsFormatter.gson.toJsonTree(afterBecause).getAsJsonObject(), OperationsReporter.eventsToJson(traces), statsFormatter.operationsToJson(processedChangesStats));
                statsFormatter.interactions.buildSystemReport(systemReport);
            }

            // Recounted after the pass, so rows left behind make the answer not done.
            doneProcessing = syncDatabase.countChanges() == 0;
        }

        // Sent whether or not anything was processed, with no observer excluded and no network
        // sync requested.
        resolver.notifyChange(ProviderContract.Changes.CONTENT_URI, null, false);
        return doneProcessing ? DONE_BUNDLE : NOT_DONE_BUNDLE;
    }

}
