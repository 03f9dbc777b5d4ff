/*
 * Uploads queued local changes to the server in three passes and applies the server's replies
 * locally. runSync builds a PostBatchIterator for each stage with its own filters, and
 * processBatches handles each batch the same way: serialize with the serializer's Gson, post
 * through syncStore, parse the reply, record statistics in the SyncPostSummaryEvent, build an id
 * mapping, let each resource apply results and errors, then pass the reply snapshot to tokenStore.
 * Cancellation is checked before each batch, and a busy pending counter stops the run with
 * ResyncRequestedException before anything is posted for that batch. Problems go to eventBus as
 * issue, error or HTTP reports.
 */
package com.selratia.base.sync.post;

import app.analytics.GatheringReporter;

import android.os.RemoteException;
import android.os.SystemClock;

import com.selratia.base.api.model.SyncSetup;

import sync.BackoffSyncer;

import app.sync.changes.ModelChanges;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.Endpoint;
import com.selratia.base.api.model.IdMappingLoader;
import com.selratia.base.api.model.NullServerIdException;
import com.selratia.base.api.model.ResultList;
import com.selratia.base.api.model.RemoteIdMapper;
import com.selratia.base.api.model.SyncInterruptedException;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncCancellationToken;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.PendingCounter;
import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import app.engage.SyncPostObserver;

import app.analytics.events.ErrorReport;
import app.analytics.events.SyncErrorEvent;
import app.analytics.events.SyncPostOverwriteIssueEvent;
import app.analytics.events.SyncPostResponseIssueEvent;
import app.analytics.events.SyncPostSummaryEvent;

import handlers.ChangeFilter;
import handlers.ChangeHandler;
import app.sync.handlers.CustomFieldFilter;
import handlers.DeleteFilter;
import app.sync.handlers.DependencyOrderedLoader;
import app.sync.handlers.HandlerFilter;
import app.sync.handlers.SyncStage;
import handlers.SyncStore;

import java.io.IOException;
import java.util.EnumSet;

import app.deals.stages.ServiceAdapter;

import app.shared.DataHolder2;

public final class PostExecutor {
    /**
     * One shared filter instance serves both the deletes pass and the final pass.
     */
    public static final DeleteFilter deleteFilter = new DeleteFilter();
    public final BackoffSyncer resolver;
    public final ChangeHandler changeHandler;
    public final SyncCancellationToken interruptCheck;
    public final GatheringReporter eventBus;
    public final DataHolder2 session;
    public final PendingCounter flags;
    public final IdMappingLoader responseProcessor;
    public final DependencyOrderedLoader syncContext;
    public final SyncStore syncStore;
    public final ServiceAdapter serializer;
    public final PjSyncRunner.SyncInteractionId pjRunner;
    public final SyncPostObserver tokenStore;

    public PostExecutor(SyncStore syncStore, SyncCancellationToken syncCancellationToken, DataHolder2 session, PjSyncRunner.SyncInteractionId pjRunner, GatheringReporter eventBus, PendingCounter flags, DependencyOrderedLoader syncContext, ServiceAdapter serializer, SyncPostObserver tokenStore, ChangeHandler changeHandler, IdMappingLoader responseProcessor, BackoffSyncer resolver) {
        this.syncStore = syncStore;
        this.interruptCheck = syncCancellationToken;
        this.session = session;
        this.pjRunner = pjRunner;
        this.eventBus = eventBus;
        this.flags = flags;
        this.syncContext = syncContext;
        this.serializer = serializer;
        this.tokenStore = tokenStore;
        this.changeHandler = changeHandler;
        this.responseProcessor = responseProcessor;
        this.resolver = resolver;
    }

    /**
     * The payload is the post serialized with ApiGsonProvider; the response text is added only
     * when it is non-null, and the caught exception is passed on as the report's third argument.
     */
    public final void reportFailure(ErrorReport.EventType type, ModelChanges post, String ex, NullServerIdException response) {
        ImmutableMap.Builder data = ImmutableMap.builder();
        data.put("payload", ApiGsonProvider.gson.toJson(post));
        if (ex != null) {
            data.put("response", ex);
        }
        this.eventBus.buildIssueReport(new ErrorReport(type, data.buildOrThrow(), response));
    }

    // Deletes go first, then updates, then creates together with the remaining updates
    public final void runSync(SyncPostSummaryEvent results, SyncSetup postState) throws SyncInterruptedException, ApiResponseException, IOException, ResyncRequestedException {
        // Built once from the full queue and used only in the final pass.
        ChangeFilter changeFilter = new ChangeFilter((ImmutableList) postState.n, this.syncContext, this.changeHandler);
        ImmutableList queued = (ImmutableList) postState.n;
        // The deletes pass works on a LinkedList copy of the queue, while the two later passes
        // share the queued list itself.
        PostBatchIterator preFilter = new PostBatchIterator(Lists.newLinkedList(queued), this.syncContext, EnumSet.of(SyncStage.DELETES), this.resolver, new HandlerFilter[]{deleteFilter});
        processBatches(results, preFilter);
        SyncStage syncStage = SyncStage.UPDATES;
        PostBatchIterator postBatchIterator = new PostBatchIterator(queued, this.syncContext, EnumSet.of(syncStage), this.resolver, new HandlerFilter[]{CustomFieldFilter.instance});
        processBatches(results, postBatchIterator);
        SyncStage syncStage2 = SyncStage.CREATES;
        // The last pass takes creates and updates together, filtered by both the delete filter and
        // the change filter.
        processBatches(results, new PostBatchIterator(queued, this.syncContext, EnumSet.of(syncStage2, syncStage), this.resolver, new HandlerFilter[]{deleteFilter, changeFilter}));
    }

    public final void processBatches(SyncPostSummaryEvent results, PostBatchIterator postBatchIterator) throws SyncInterruptedException, ApiResponseException, IOException, ResyncRequestedException {
        while (postBatchIterator.hasNext()) {
            // Checking here means a cancellation lands between posts and never interrupts a batch
            // in flight.
            interruptCheck.throwIfCancelled();
            PostBatchIterator.PostItem next = postBatchIterator.next();
            Endpoint endpoint = next.endpoint;
            ImmutableList batches = next.resources;
            // Batches with no resources are skipped without any post or statistics.
            if (!batches.isEmpty()) {
                try {
                    long start = SystemClock.elapsedRealtime();
                    ModelChanges post = postBatchIterator.buildBatch(batches);
                    // elapsedRealtime is monotonic, so the measured time is not affected by
                    // wall-clock changes.
                    results.postPrepareTime += SystemClock.elapsedRealtime() - start;
                    // Fetching errors are recorded before the empty-change check, so a batch that
                    // turns out to have no changes still reports them.
                    results.addDataFetchingErrors(post.changeMaps());
                    if (!post.hasChanges()) {
                        continue;
                    }
                    // Tested after building but before posting, so nothing from this batch reaches
                    // the server when a resync is requested.
                    if (this.flags.isBusy()) {
                        throw new ResyncRequestedException();
                    }
                    results.recordEndpoint(endpoint);
                    String errors = null;
                    try {
                        DataHolder2 context = this.session;
                        // Captures the counter state before the post, so it can be compared with
                        // the state after the reply has been applied.
                        boolean wasStale = ((PendingCounter) context.first).isBusy();
                        String requestBody = ((Gson) this.serializer.delegate).toJson(post);
                        // errors holds the raw response body; it stays null if the post throws,
                        // and the catch blocks below pass that value into their reports.
                        errors = this.syncStore.post(endpoint, requestBody, this.pjRunner);
                        ModelChanges rsvp = this.serializer.fromJson(errors);
                        results.addResponseParsingErrors(rsvp.changeKeys());
                        ModelChanges.ChangeMaps snapshot = rsvp.snapshot();
                        results.mergeSyncedEntriesIds(snapshot);
                        reportResponseErrors(post, rsvp, requestBody, errors);
                        // The id mapping is built from the sent changes and the batch before any
                        // resource applies the reply, since each resource uses it.
                        RemoteIdMapper resolver = this.responseProcessor.buildIdMapping(post, batches);
                        start = SystemClock.elapsedRealtime();
                        for (AbstractResourceSync batch : (ImmutableList<AbstractResourceSync>) batches) {
                            // Each resource first applies the reply's results and then resolves
                            // errors, and its results are added to the summary.
                            ResultList postResults = batch.syncChanges(rsvp, resolver, this.resolver);
                            batch.resolveErrors(post, rsvp, resolver, this.resolver);
                            results.addApplyPostResults(postResults);
                        }
                        results.postSaveTime += SystemClock.elapsedRealtime() - start;
                        this.tokenStore.postEntities(snapshot);
                        // Local changes made while the post was in flight may be overwritten by the reply
                        if (!wasStale && ((PendingCounter) context.first).isBusy()) {
                            GatheringReporter reporter = (GatheringReporter) context.second;
                            ModelChanges.ChangeMaps postSnapshot = post.snapshot();
                            PendingCounter counter = (PendingCounter) context.first;
                            ImmutableSet pending;
                            synchronized (counter) {
                                // Copies the pending keys under the counter's own lock, so the
                                // report gets a stable set.
                                pending = ImmutableSet.copyOf(counter.pendingKeys);
                            }
                            reporter.buildIssueReport(new SyncPostOverwriteIssueEvent(endpoint, postSnapshot, pending));
                        }
                    } catch (NullServerIdException e5) {
                        // A null server id is reported with the payload and response, and the loop
                        // goes on to the next batch.
                        reportFailure(ErrorReport.EventType.NULL_SERVER_ID_IN_POST_REPLY, post, errors, e5);
                    } catch (RemoteException e) {
                        // A RemoteException is reported and also does not stop the remaining
                        // batches.
                        this.eventBus.buildErrorReport(new SyncErrorEvent(e, post, errors));
                    } catch (NullAuthTokenException e3) {
                        // A missing auth token ends the whole run as an authorization failure; the
                        // original exception is not attached.
                        throw new SyncInterruptedException(SyncInterruptedException.Reason.AUTHORIZATION_FAILURE);
                    } catch (ApiResponseException e4) {
                        this.eventBus.reportHttpError(e4);
                        throw e4;
                    } catch (Exception e6) {
                        // Any other failure is reported with the payload and response and then
                        // rethrown, which stops the remaining batches.
                        this.eventBus.buildErrorReport(new SyncErrorEvent(e6, post, errors));
                        throw e6;
                    }
                } catch (InfinitePostLoopException e7) {
                    // Catches the exception whether buildBatch threw it or the inner block rethrew
                    // it, reports the carried post, and continues with the next batch.
                    reportFailure(ErrorReport.EventType.INFINITE_POST_LOOP, e7.post, null, null);
                }
            }
        }
    }

    public final void reportResponseErrors(ModelChanges post, ModelChanges queryResult, String requestBody, String responseBody) {
        // At most one issue is ever added: an error dictionary in the reply takes precedence, and
        // only a clean reply is checked for a count mismatch with the request.
        EnumSet<SyncPostResponseIssueEvent.ResponseIssue> responseIssues = EnumSet.noneOf(SyncPostResponseIssueEvent.ResponseIssue.class);
        if (queryResult.isDirty()) {
            responseIssues.add(SyncPostResponseIssueEvent.ResponseIssue.RESPONSE_WITH_ERROR_DICTIONARY);
        } else if (!post.sameCountsAs(queryResult)) {
            responseIssues.add(SyncPostResponseIssueEvent.ResponseIssue.RESPONSE_SIZE_INCORRECT);
        }
        // Nothing is reported when the reply is clean and its counts match the post.
        if (!responseIssues.isEmpty()) {
            this.eventBus.buildIssueReport(new SyncPostResponseIssueEvent(responseIssues, requestBody, responseBody));
        }
    }
}
