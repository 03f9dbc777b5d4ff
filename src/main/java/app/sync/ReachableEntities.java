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

/**
 * One step of a breadth-first walk: marks the current entity reached and queues its neighbors that
 * are not yet reached and not yet queued.
 */
public final class ReachableEntities extends Lambda implements Function2 {
    public final /* synthetic */ LinkedHashSet $allReachable;

    public final /* synthetic */ RelationResolver this$0;

    public ReachableEntities(LinkedHashSet visited, RelationResolver RelationResolver) {
        super(2);
        this.$allReachable = visited;
        this.this$0 = RelationResolver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Queue queue = (Queue) obj;
        Entity current = (Entity) obj2;
        Intrinsics.checkNotNullParameter(queue, "queue");
        Intrinsics.checkNotNullParameter(current, "current");
        LinkedHashSet set = this.$allReachable;
        // Marked before its neighbors are computed, so a link leading back to itself is filtered
        // out.
        set.add(current);
        RelationResolver this_RelationResolver = this.this$0;
        SyncAwarenessConfiguration syncAwarenessConfiguration = this_RelationResolver.context;
        Iterable<PathLink> arrayList = (Iterable) syncAwarenessConfiguration.syncStatusPropagation.traverseLinks;

        ArrayList arrayList2 = new ArrayList();
        for (Object obj3 : arrayList) {
            // Uses only links that start from the current entity's table.
            if (Intrinsics.areEqual(((PathLink) obj3).from.getTableName(), current.table)) {
                arrayList2.add(obj3);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj4 : arrayList2) {
            PathLink pathLink = (PathLink) obj4;
            LinkedHashMap linkedHashMap = this_RelationResolver.resolutions;
            ChangeEvent target = pathLink.to;
            RelationResolver.ResolutionKey keyRelationResolver = new RelationResolver.ResolutionKey(current, target);
            Object relationshipCollector = linkedHashMap.get(keyRelationResolver);
            // Related entities are resolved once per key and cached.
            if (relationshipCollector == null) {
                ArrayList collected = new ArrayList();
                relationshipCollector = collected;
                RelationshipCollector visitor = new RelationshipCollector(collected, this_RelationResolver, current, target);
                syncAwarenessConfiguration.modelGraph.accept(visitor);
                linkedHashMap.put(keyRelationResolver, collected);
            }
            Iterable iterable = (Iterable) relationshipCollector;

            ArrayList arrayList5 = new ArrayList();
            for (Object obj5 : iterable) {
                // Filtered against the reached set as it was before this step; entities added
                // later in this call are not removed here.
                if (!set.contains((Entity) obj5)) {
                    arrayList5.add(obj5);
                }
            }
            ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
            for (Object obj6 : arrayList5) {
                arrayList6.add(new RelationResolver.PathEntity((Entity) obj6, pathLink.endsPath));
            }
            CollectionsKt.addAll(arrayList3, arrayList6);
        }
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList7 = new ArrayList();
        for (Object obj7 : arrayList3) {
            // Entities on path-ending links are marked reached but never queued, so the walk stops
            // at them.
            if (((RelationResolver.PathEntity) obj7).endsPath) {
                arrayList4.add(obj7);
            } else {
                arrayList7.add(obj7);
            }
        }
        ArrayList endingEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList4, 10));
        for (Object obj8 : arrayList4) {
            endingEntities.add(((RelationResolver.PathEntity) obj8).entity);
        }
        // Added before the queue step, so one entity reached by both an ending and a continuing
        // link is marked reached and also queued.
        set.addAll(endingEntities);
        ArrayList arrayList10 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList7, 10));
        for (Object obj9 : arrayList7) {
            arrayList10.add(((RelationResolver.PathEntity) obj9).entity);
        }

        ArrayList notQueued = new ArrayList();
        // distinct plus the contains check keep each entity in the queue only once, though
        // contains costs linear time in the queue length.
        for (Object obj10 : (Iterable) CollectionsKt.distinct(arrayList10)) {
            if (!queue.contains((Entity) obj10)) {
                notQueued.add(obj10);
            }
        }
        for (Object obj11 : notQueued) {
            queue.add((Entity) obj11);
        }
        return Unit.INSTANCE;
    }
}
