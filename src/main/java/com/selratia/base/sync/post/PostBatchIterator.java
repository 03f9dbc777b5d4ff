/*
 * Walks a list of endpoints once per handler step, handing out each endpoint with its filtered
 * handlers, and builds capped change batches for them. The caller takes a PostItem from next(),
 * passes its resources to buildBatch(), and repeats. When a batch fills up, buildBatch() sets
 * rewindPending so the next next() returns the same endpoint again, and it adds each batch to
 * pendingBatchState. When the endpoints run out, hasNext() allows a new pass with the following
 * step only if the finished pass produced changes; next() starts that pass through reset().
 * lastBatchState catches an identical repeated batch for one endpoint.
 */
package com.selratia.base.sync.post;

import android.os.RemoteException;

import app.sync.changes.ChangeLoader;
import app.sync.changes.CreatedChangeLoader;
import app.sync.changes.DeletedChangeLoader;
import app.sync.changes.ModelChanges;
import app.sync.changes.UpdatedChangeLoader;
import checks.Preconditions;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.ColumnMaps;
import com.selratia.base.api.model.Endpoint;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import app.sync.handlers.DependencyOrderedLoader;
import app.sync.handlers.HandlerFilter;
import app.sync.handlers.SyncStage;
import app.filtering.loaders.DispatchPredicate;
import com.google.common.base.Objects;
import sync.BackoffSyncer;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class PostBatchIterator implements Iterator<PostBatchIterator.PostItem> {
    public final List<Endpoint> items;

    public final Iterator<HandlerFilter> stepIterator;

    /**
     * Union of all batch snapshots built since the last reset(); if it is empty when the endpoints
     * run out, iteration ends.
     */
    public ModelChanges.ChangeMaps pendingBatchState;

    public ListIterator<Endpoint> itemIterator;

    public final DependencyOrderedLoader itemResolver;

    /**
     * Snapshot of the previous batch for the current endpoint, or null when no batch has been
     * built since moving to it.
     */
    public ModelChanges.ChangeMaps lastBatchState;

    public final EnumSet<SyncStage> stages;

    /**
     * Set when a batch reached the size cap, so next() steps back and yields the same endpoint
     * again.
     */
    public boolean rewindPending;

    public HandlerFilter currentStep;

    public final BackoffSyncer syncContext;

    public static final class PostItem {
        public final ImmutableList<AbstractResourceSync> resources;
        public final Endpoint endpoint;

        public PostItem(Endpoint endpoint, ImmutableList<AbstractResourceSync> resources) {
            this.endpoint = endpoint;
            this.resources = resources;
        }
    }

    public PostBatchIterator(List<Endpoint> items, DependencyOrderedLoader resolver, EnumSet<SyncStage> stages, BackoffSyncer syncContext, HandlerFilter... steps) {
        this.syncContext = syncContext;
        // At least one step is required, because reset() below takes the first one from
        // stepIterator.
        Preconditions.checkArgument(steps.length > 0);
        itemResolver = resolver;
        this.items = items;
        this.stages = stages;
        stepIterator = Arrays.asList(steps).iterator();
        reset();
    }

    public final void reset() {
        // Each call consumes one step, so reset() also advances to the next pass; it throws
        // NoSuchElementException if no step is left, which hasNext() guards against.
        currentStep = stepIterator.next();
        pendingBatchState = new ModelChanges.ChangeMaps();
        itemIterator = items.listIterator();
        rewindPending = false;
        lastBatchState = null;
    }

    public final ModelChanges buildBatch(ImmutableList<AbstractResourceSync> items) throws InfinitePostLoopException {
        ModelChanges.ChangesBuilder cb = new ModelChanges.ChangesBuilder();
        cb.created = new CreatedChangeLoader();
        cb.updated = new UpdatedChangeLoader();
        cb.deleted = new DeletedChangeLoader();
        int maxBatchSize = 25;

        for (SyncStage stage : stages) {
            // Each stage gets only the room left under the 25-entry cap; for example, with 18
            // entries already loaded by earlier stages, this stage may load at most 7.
            int remaining = maxBatchSize - (cb.created.entries.size() + cb.updated.entries.size() + cb.deleted.entries.size());
            ChangeLoader cl = stage.createChangeLoader();
            for (AbstractResourceSync item : items) {
                if (cl.entries.size() >= remaining) {
                    break;
                }
                try {
                    BackoffSyncer backoffSyncer = syncContext;
                    Class modelClass = item.getModelClass();
                    String table = (String) ColumnMaps.DEFAULT.tables.get(modelClass);
                    // Throws when the model class has no table in the default column map.
                    Intrinsics.checkNotNullExpressionValue(table, "getTable(...)");
                    BackoffSyncer.SyncState skipList = backoffSyncer.syncState;
                    Intrinsics.checkNotNull(skipList);
                    Set entryIdsToSkip = (Set) skipList.entriesToSkip.get(table);
                    // A table with no skip entries is loaded with an empty skip set.
                    if (entryIdsToSkip == null) {
                        entryIdsToSkip = EmptySet.INSTANCE;
                    }
                    // Each item's load is limited to what this stage still has free: with
                    // remaining at 7 and 4 entries loaded, the next item may add at most 3.
                    cl.loadUpdatedEntities(item, remaining - cl.entries.size(), entryIdsToSkip);
                } catch (RemoteException e) {
                    // A remote failure is recorded on the loader instead of aborting the batch, so
                    // later items are still loaded.
                    cl.errors.add(e);
                }
            }
            cl.attachTo(cb);
        }

        ModelChanges changes = new ModelChanges(cb.created, cb.updated, cb.deleted);
        ModelChanges.ChangeMaps currentBatchState = changes.snapshot();

        // An identical snapshot for the same endpoint means the previous batch made no progress;
        // rewindPending is cleared so a later next() moves on instead of repeating the endpoint.
        if (Objects.equal(currentBatchState, lastBatchState)) {
            rewindPending = false;
            throw new InfinitePostLoopException(changes);
        }

        // A full batch of 25 or more changes may have left entries behind, so the endpoint is
        // revisited; a smaller batch is treated as the endpoint's last.
        rewindPending = changes.totalCount() >= maxBatchSize;
        lastBatchState = currentBatchState;
        // Accumulated over the pass so hasNext() can tell whether this step changed anything.
        pendingBatchState.created.putAll(currentBatchState.created);
        pendingBatchState.updated.putAll(currentBatchState.updated);
        pendingBatchState.deleted.putAll(currentBatchState.deleted);
        return changes;
    }

    @Override
    public final boolean hasNext() {
        // At the end of the endpoints with no rewind pending, iteration goes on only if this step
        // produced changes and another step is available.
        if (!itemIterator.hasNext() && !rewindPending) {
            ModelChanges.ChangeMaps state = pendingBatchState;
            if (state.created.isEmpty() && state.updated.isEmpty() && state.deleted.isEmpty() || !stepIterator.hasNext()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final PostItem next() {
        // End of the endpoints with nothing to revisit, so the next step's pass starts from the
        // first endpoint.
        if (!itemIterator.hasNext() && !rewindPending) {
            reset();
        }
        if (rewindPending) {
            rewindPending = false;
            // Step back so the following next() returns the endpoint whose batch filled up.
            itemIterator.previous();
        } else {
            // A new endpoint starts with no previous batch to compare against.
            lastBatchState = null;
        }
        Endpoint item = itemIterator.next();
        // Keeps only the endpoint's handlers that pass the dispatch predicate, which is given this
        // iterator.
        ImmutableList<AbstractResourceSync> resources = FluentIterable.from(itemResolver.getHandlers(item)).filter(new DispatchPredicate(22, this)).toList();
        return new PostItem(item, resources);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
