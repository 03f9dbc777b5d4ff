/*
 * Snapshot of all pipelines and stages plus per-user settings, built once and held in immutable
 * maps. The constructor indexes pipelines by PIPELINE_ORDER and flattens every pipeline's stages
 * into an index keyed by STAGE_ORDER. It then derives each user's default pipeline and visible set
 * from the settings. Lookups for users without an entry fall back to all pipelines; the shared
 * instance comes from CachedValues.
 */
package com.selratia.base.pipelines;

import com.selratia.base.api.model.PipelineSettings;
import com.selratia.base.engage.IndexedFunction;
import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableList;

import app.filtering.loaders.FilterPredicate;

import optional.Absent;
import com.google.common.base.Predicates;
import com.google.common.base.Functions;
import optional.Optional;

import java.util.Collection;
import java.util.Set;

public final class PipelineRepository {
    public final ImmutableMap activePipelinesByOwner;
    public final ImmutableMap pipelinesByLocalId;
    public final ImmutableMap stagesById;
    public final ImmutableMap visiblePipelinesByOwner;

    public PipelineRepository(FluentIterable pipelines, FluentIterable settings) {
        // uniqueIndex throws IllegalArgumentException if two pipelines share a key.
        this.pipelinesByLocalId = Maps.uniqueIndex(pipelines, PipelineInfo.PIPELINE_ORDER);
        // toSet drops equal stages first, so duplicates of the same stage do not trip uniqueIndex,
        // but distinct stages sharing a key still do.
        this.stagesById = Maps.uniqueIndex(FluentIterable.from(pipelines).transformAndConcat(new IndexedFunction(17)).toSet(), PipelineStageInfo.STAGE_ORDER);
        ImmutableMap.Builder builder = ImmutableMap.builder();
        for (PipelineSettings pipelineSettings : (FluentIterable<PipelineSettings>) settings) {
            // A setting whose default pipeline is not in the index leaves that user without an
            // entry.
            PipelineInfo pipelineInfo = (PipelineInfo) this.pipelinesByLocalId.get(pipelineSettings.defaultPipeline);
            if (pipelineInfo != null) {
                builder.put(pipelineSettings.userId, pipelineInfo);
            }
        }
        // buildOrThrow throws if two settings share a userId; the same holds for the visible map
        // below.
        this.activePipelinesByOwner = builder.buildOrThrow();
        ImmutableMap pipelinesByLocalId = this.pipelinesByLocalId;
        ImmutableMap.Builder visibleBuilder = ImmutableMap.builderWithExpectedSize(4);
        for (PipelineSettings pipelineSettings2 : (FluentIterable<PipelineSettings>) settings) {
            // Unknown ids are filtered out before Functions.forMap, which throws on a missing key.
            // A user whose ids are all unknown gets an empty set, not the all-pipelines fallback.
            visibleBuilder.put(pipelineSettings2.userId, FluentIterable.from(pipelineSettings2.visiblePipelines.getIds()).filter(Predicates.in(pipelinesByLocalId.keySet())).transform(Functions.forMap(pipelinesByLocalId)).toSet());
        }
        this.visiblePipelinesByOwner = visibleBuilder.buildOrThrow();
    }

    public static PipelineRepository getInstance() {
        return CachedValues.pipelines.get();
    }

    /**
     * A user with a default pipeline gets it. Otherwise the result is the minimum of all pipelines
     * by the IndexedFunction(19) key, and with no pipelines at all min throws
     * NoSuchElementException.
     */
    public final PipelineInfo getPipeline(long userId) {
        if (this.activePipelinesByOwner.containsKey(Long.valueOf(userId))) {
            return (PipelineInfo) this.activePipelinesByOwner.get(Long.valueOf(userId));
        }
        Ordering ordering = Ordering.natural();
        return (PipelineInfo) ordering.onResultOf(new IndexedFunction(19)).min(this.pipelinesByLocalId.values().iterator());
    }

    public final Set<Long> getStageIds() {
        // Returns the ids of the stages that pass FilterPredicate(16), as a filtered view over the
        // immutable index.
        return Maps.filterValues(this.stagesById, new FilterPredicate(16)).keySet();
    }

    /**
     * Orders by the IndexedFunction(18) key compared with CollatingComparator.
     */
    public final ImmutableList getSortedPipelines() {
        Ordering ordering = Ordering.from(new CollatingComparator());
        return ImmutableList.sortedCopyOf(ordering.onResultOf(new IndexedFunction(18)), this.pipelinesByLocalId.values());
    }

    public final Set<Long> getWonStageIds() {
        return Maps.filterValues(this.stagesById, new FilterPredicate(17)).keySet();
    }

    public final Collection<PipelineInfo> getVisiblePipelines(long userId) {
        // An entry counts even when its set is empty; only users with no entry see every pipeline.
        return this.visiblePipelinesByOwner.containsKey(Long.valueOf(userId)) ? (Collection) this.visiblePipelinesByOwner.get(Long.valueOf(userId)) : this.pipelinesByLocalId.values();
    }

    public final boolean hasMultiplePipelines() {
        if (this.pipelinesByLocalId.size() > 1) {
            return true;
        }
        return false;
    }

    public final boolean isPipelineAccessible(long localId) {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        long currentUserId = SessionPreferences.getCurrentUserId();
        Optional<PipelineInfo> findPipelineByLocalId = findPipelineByLocalId(localId);
        // True only when the pipeline exists and the current user either has no visible-set entry
        // or has one that contains it.
        if (findPipelineByLocalId.isPresent()) {
            if (!this.visiblePipelinesByOwner.containsKey(Long.valueOf(currentUserId)) || ((Collection) this.visiblePipelinesByOwner.get(Long.valueOf(currentUserId))).contains(findPipelineByLocalId.get())) {
                return true;
            }
        }
        return false;
    }

    public final Optional<PipelineInfo> findPipelineByLocalId(long localId) {
        return Optional.fromNullable((PipelineInfo) this.pipelinesByLocalId.get(Long.valueOf(localId)));
    }

    public final Optional<PipelineInfo> findPipelineByStageId(long stageId) {
        Optional<PipelineStageInfo> findStageById = findStageById(stageId);
        if (findStageById.isPresent()) {
            // A stage stores its pipeline's remote id, the key that PIPELINE_ORDER indexes the
            // pipelines by.
            return findPipelineByLocalId(findStageById.get().pipelineId);
        }
        return (Optional<PipelineInfo>) (Optional) Absent.INSTANCE;
    }

    public final Optional<PipelineInfo> findPipelineByLocalIdAll(long localId) {
        // Scans all values and compares localId directly rather than going through the map key;
        // the first match wins.
        return Optional.fromNullable((PipelineInfo) FluentIterable.from(this.pipelinesByLocalId.values()).filter(new PipelineLocalIdPredicate(localId)).first().orNull());
    }

    public final Optional<PipelineStageInfo> findStageById(long stageId) {
        return Optional.fromNullable((PipelineStageInfo) this.stagesById.get(Long.valueOf(stageId)));
    }

    /**
     * The callers' names for getInstance, isPipelineAccessible, findPipelineByLocalId,
     * getWonStageIds and getStageIds.
     */
    public static PipelineRepository stageIds() {
        return getInstance();
    }

    public final boolean isAccessible(long localId) {
        return isPipelineAccessible(localId);
    }

    public final Optional<PipelineInfo> getById(long localId) {
        return findPipelineByLocalId(localId);
    }

    public final Set<Long> won() {
        return getWonStageIds();
    }

    public final Set<Long> active() {
        return getStageIds();
    }
}
