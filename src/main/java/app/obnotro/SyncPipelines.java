/*
 * Pipeline stages for a sync run. SyncDataEmitter pulls permission sync batches one after another
 * and dispatches each non-empty fast-track part as a fast_track_sync_data event and each non-empty
 * SyncData as a sync_data event. AckBatcher buffers incoming SyncData and, once 200 changes are
 * pending, stores them through SyncDataStore and dispatches trigger_ack. FastTrackAccumulator
 * collects fast-track inserts, deletes and acks into one PendingWrites, and ErrorCapture holds the
 * last error a stage reports; every dispatch casts the listener to PipelineDispatcher, so the
 * pipeline must supply one.
 */
package app.obnotro;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorEvent;
import app.sync.pipeline.EventLane;
import app.sync.pipeline.ErrorHandler;
import app.sync.pipeline.PipelineDispatcher;
import app.sync2.PendingWrites;
import app.sync2.PermissionsSyncData;
import app.sync2.SyncData;

import com.selratia.base.CachedFetcher;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncCancellationToken;
import com.selratia.base.sync.cosmic.dto.FastTrackSyncData;
import com.selratia.base.sync.cosmic.pipeline.PipelineEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SyncPipelines {

    /**
     * Flush the pending changes whenever this many created/updated/deleted entries are buffered.
     */
    private static final int BATCH_LIMIT = 200;

    public final SyncCancellationToken syncActiveEnsurer;

    public final ObnoTroApi queue;

    public final SyncDataStore store;

    public final PjSyncRunner.SyncInteractionId syncRunner;

    /**
     * Keeps the last error reported by the pipeline.
     */
    public static final class ErrorCapture implements ErrorHandler {
        /**
         * Each onError call overwrites this, so only the most recent error is kept; it stays null
         * while no error has been reported.
         */
        public Throwable error;

        @Override
        public void onError(Throwable t) {
            error = t;
        }
    }

    public final Context context;
    public final ContentResolver resolver;
    public final GatheringReporter interactions;

    public final TriggerAckSubscriber analytics;

    public SyncPipelines(Context context, ContentResolver contentResolver, ObnoTroApi queue,
                          SyncCancellationToken syncActiveEnsurer, PjSyncRunner.SyncInteractionId syncRunner,
                          SyncDataStore store, GatheringReporter interactions,
                          TriggerAckSubscriber analytics) {
        this.context = context;
        this.resolver = contentResolver;
        this.queue = queue;
        this.syncActiveEnsurer = syncActiveEnsurer;
        this.syncRunner = syncRunner;
        this.store = store;
        this.interactions = interactions;
        this.analytics = analytics;
    }

    /**
     * Convert sync dto into events.
     */
    public static final class SyncDataEmitter extends EventLane.Stage<Object> {
        public final String syncId;
        public final String syncInteractionId;
        public final ObnoTroApi syncState;
        public final ErrorCapture errors;

        public SyncDataEmitter(String syncId, String syncInteractionId, ObnoTroApi syncState,
                        ErrorCapture errors) {
            this.syncId = syncId;
            this.syncInteractionId = syncInteractionId;
            this.syncState = syncState;
            this.errors = errors;
        }

        @Override
        public void run(EventLane.PipelineListener p, Object input) {
            // generateSequence calls PermissionsFetcher for each next batch and ends at the first
            // null it returns, and takeWhile stops before the first batch that NoErrorPredicate
            // rejects. Batches are fetched lazily, one per loop step, so each batch is dispatched
            // before the next is requested.
            Sequence batches = SequencesKt.takeWhile(
                    SequencesKt.generateSequence(new PermissionsFetcher(this)),
                    new NoErrorPredicate(this));
            Iterator iterator = batches.iterator();
            while (iterator.hasNext()) {
                PermissionsSyncData syncData = (PermissionsSyncData) iterator.next();
                FastTrackSyncData fastTrack = syncData.fastTrackSyncData;
                // The fast-track event is sent when at least one of inserts, deletes or acks is
                // non-empty; a batch with all three empty skips it.
                if (!fastTrack.getInserts().isEmpty() || !fastTrack.getDeletes().isEmpty()
                        || !fastTrack.getAcks().isEmpty()) {
                    ((PipelineDispatcher) p).dispatch(new PipelineEvent("fast_track_sync_data", fastTrack));
                }
                SyncData data = syncData.syncData;
                // A SyncData with zero changes is not dispatched, so downstream stages only
                // receive batches with content.
                if (data.size() != 0) {
                    ((PipelineDispatcher) p).dispatch(new PipelineEvent("sync_data", data));
                }
            }
        }
    }

    /**
     * Buffers sync changes and stores them in batches, requesting an ack after each stored batch.
     */
    public static final class AckBatcher extends EventLane.Stage<SyncData> {
        public final CachedFetcher batch;
        public final SyncDataStore store;

        public final GatheringReporter interactions;

        public AckBatcher(SyncDataStore writer, GatheringReporter interactions) {
            store = writer;
            this.interactions = interactions;
        }

        {
            // The instance initializer runs before the constructor body, so batch is ready before
            // run is first called. run and flush treat its arg, extra and other fields as the
            // created, updated and deleted buffer lists.
            batch = new CachedFetcher(17);
        }

        @Override
        public void run(EventLane.PipelineListener p, SyncData data) throws InterruptedException {
            ArrayList created = (ArrayList) batch.arg;
            created.addAll(data.getCreated());
            ArrayList updated = (ArrayList) batch.extra;
            updated.addAll(data.getUpdated());
            ArrayList deleted = (ArrayList) batch.other;
            deleted.addAll(data.getDeleted());

            // Example: with 150 changes already buffered, an incoming SyncData of 60 brings the
            // total to 210, which reaches the limit and flushes. An incoming 40 would bring it to
            // 190, which stays buffered.
            int totalPending = created.size() + updated.size() + deleted.size();

            if (totalPending >= BATCH_LIMIT) {
                // Changes below the limit stay buffered across calls until a later run crosses the
                // limit or flush is called directly.
                flush();
                ((PipelineDispatcher) p).dispatch(new PipelineEvent("trigger_ack"));

                // The 500 ms pause comes after the trigger_ack dispatch; an interrupt during it
                // ends run with InterruptedException after the flush has already happened.
                Thread.sleep(500);
            }
        }

        /**
         * Stores the buffered changes, reports a failure as a sync error and always clears the buffer.
         */
        public void flush() {
            ArrayList updated = (ArrayList) batch.extra;
            ArrayList deleted = (ArrayList) batch.other;
            int pendingSize = ((ArrayList) batch.arg).size()
                    + updated.size()
                    + deleted.size();
            // An empty buffer returns early, so no empty SyncData reaches the store.
            if (pendingSize == 0) {
                return;
            }
            try {
                // The buffer lists themselves are passed in rather than copies, so the store must
                // be done with them before the finally block clears them.
                store.store(
                        new SyncData(
                                (ArrayList) batch.arg,
                                updated,
                                deleted
                        )
                );
            } catch (Exception e) {
                // The failure is reported but not rethrown, and the finally block still clears the
                // buffer, so changes from a failed store are dropped rather than retried.
                interactions.buildErrorReport(new ErrorEvent("sync_error", 0, e));
            } finally {
                batch.clearAll();
            }
        }
    }

    public static final class FastTrackAccumulator extends EventLane.Stage<FastTrackSyncData> {
        public final PendingWrites pendingWrites;
        public final ContentResolver resolver;

        public FastTrackAccumulator(ContentResolver resolver) {
            this.resolver =   resolver;
            // This PendingWrites lives as long as the stage, so entries from every
            // FastTrackSyncData the stage receives accumulate in it.
            this.pendingWrites = new PendingWrites();
        }

        @Override
        public void run(EventLane.PipelineListener p, FastTrackSyncData input) {
            // Each ContentValues is added under its map key one at a time; a key with an empty
            // list adds nothing.
            for (Map.Entry<String, List<ContentValues>> entry : input.getInserts().entrySet()) {
                String key = entry.getKey();
                for (ContentValues values : entry.getValue()) {
                    pendingWrites.addValues(key, values);
                }
            }
            for (Map.Entry<String, List<String>> entry : input.getDeletes().entrySet()) {
                String key = entry.getKey();
                for (String id : entry.getValue()) {
                    pendingWrites.addId(key, id);
                }
            }
            pendingWrites.acks.addAll((Collection) input.getAcks());
        }
    }
}
