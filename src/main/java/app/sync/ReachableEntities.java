/*
 * One step of a breadth-first walk over related rows, run for each entity taken from the queue. It
 * marks the entity reached and follows every configured link leaving its table. Related entities
 * are resolved through RelationshipCollector, with results cached in the resolver. New entities
 * are sorted by the link's endsPath: ending ones go straight into the reached set, continuing ones
 * join the queue.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.ChangeEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Queue;

public final class ReachableEntities extends Lambda implements Function2 {
    /**
     * Shared reached set, owned by the caller and filled across all invocations; it also filters
     * out entities already seen.
     */
    public final /* synthetic */ LinkedHashSet $allReachable;

    public final /* synthetic */ RelationResolver this$0;

    public ReachableEntities(LinkedHashSet visited, RelationResolver RelationResolver) {
        super(2);
        this.$allReachable = visited;
        this.this$0 = RelationResolver;
    }

    @Override
    public final Object invoke(Object rawQueue, Object rawCurrent) {
        Queue queue = (Queue) rawQueue;
        Entity current = (Entity) rawCurrent;
        Intrinsics.checkNotNullParameter(queue, "queue");
        Intrinsics.checkNotNullParameter(current, "current");
        LinkedHashSet reachedSet = this.$allReachable;
        // Current is marked before its links are resolved, so a link back to its own table cannot
        // enqueue it again.
        reachedSet.add(current);
        RelationResolver this_RelationResolver = this.this$0;
        SyncAwarenessConfiguration syncAwarenessConfiguration = this_RelationResolver.context;
        Iterable<PathLink> allLinks = (Iterable) syncAwarenessConfiguration.syncStatusPropagation.traverseLinks;

        ArrayList outgoingLinks = new ArrayList();
        for (Object candidateLink : allLinks) {
            if (Intrinsics.areEqual(((PathLink) candidateLink).from.getTableName(), current.table)) {
                outgoingLinks.add(candidateLink);
            }
        }
        ArrayList pathEntities = new ArrayList();
        for (Object outgoingLink : outgoingLinks) {
            PathLink pathLink = (PathLink) outgoingLink;
            LinkedHashMap resolutionCache = this_RelationResolver.resolutions;
            ChangeEvent target = pathLink.to;
            RelationResolver.ResolutionKey keyRelationResolver = new RelationResolver.ResolutionKey(current, target);
            // The cache key is the current entity plus the target model. The first lookup runs the
            // collector over the whole model graph; later lookups reuse the stored list, even
            // across different links that share the same target.
            Object relationshipCollector = resolutionCache.get(keyRelationResolver);
            // Related entities are resolved once per key and cached.
            if (relationshipCollector == null) {
                ArrayList collected = new ArrayList();
                relationshipCollector = collected;
                RelationshipCollector visitor = new RelationshipCollector(collected, this_RelationResolver, current, target);
                syncAwarenessConfiguration.modelGraph.accept(visitor);
                resolutionCache.put(keyRelationResolver, collected);
            }
            Iterable related = (Iterable) relationshipCollector;

            ArrayList unreached = new ArrayList();
            for (Object relatedEntity : related) {
                // Filtering uses the reached set as it stands now. Ending entities from earlier
                // links are only added further down, so an entity found through both an ending and
                // a continuing link ends up both reached and queued.
                if (!reachedSet.contains((Entity) relatedEntity)) {
                    unreached.add(relatedEntity);
                }
            }
            ArrayList linkPathEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(unreached, 10));
            for (Object unreachedEntity : unreached) {
                linkPathEntities.add(new RelationResolver.PathEntity((Entity) unreachedEntity, pathLink.endsPath));
            }
            CollectionsKt.addAll(pathEntities, linkPathEntities);
        }
        ArrayList endingPathEntities = new ArrayList();
        ArrayList continuingPathEntities = new ArrayList();
        for (Object pathEntity : pathEntities) {
            if (((RelationResolver.PathEntity) pathEntity).endsPath) {
                endingPathEntities.add(pathEntity);
            } else {
                continuingPathEntities.add(pathEntity);
            }
        }
        ArrayList endingEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(endingPathEntities, 10));
        for (Object endingPathEntity : endingPathEntities) {
            endingEntities.add(((RelationResolver.PathEntity) endingPathEntity).entity);
        }
        // Ending entities count as reached without being processed, so their own links are never
        // followed.
        reachedSet.addAll(endingEntities);
        ArrayList continuingEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(continuingPathEntities, 10));
        for (Object continuingPathEntity : continuingPathEntities) {
            continuingEntities.add(((RelationResolver.PathEntity) continuingPathEntity).entity);
        }

        ArrayList notQueued = new ArrayList();
        // distinct removes duplicates within this step, and the contains check skips anything
        // already waiting, so this step never queues an entity twice.
        for (Object candidate : (Iterable) CollectionsKt.distinct(continuingEntities)) {
            if (!queue.contains((Entity) candidate)) {
                notQueued.add(candidate);
            }
        }
        for (Object unqueued : notQueued) {
            queue.add((Entity) unqueued);
        }
        return Unit.INSTANCE;
    }
}
