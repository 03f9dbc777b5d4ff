/*
 * Holds the deal counts of each stage for a pipeline, as a list of StageCounts that Gson reads
 * from the "stages" JSON field. countForStage builds a lookup map from stage id to count the first
 * time it is called and caches it in countsByStage. Every later lookup reuses that map, so changes
 * made to stages after the first call are not seen.
 */
package app.deals.stages;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.agenda.Builders;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public final class DealCounts {
    public LinkedHashMap<Long, Integer> countsByStage;
    @SerializedName("stages")
    private final List<StageCounts> stages;

    public DealCounts(List<StageCounts> stages) {
        this.stages = stages;
    }

    /**
     * Returns the count for a stage, or null when no entry has that stage id. For stages [(3, 7),
     * (4, 0)], stage 3 gives 7, stage 4 gives 0 and stage 9 gives null. If a stage id appears
     * twice, the later entry overwrites the earlier one in the map.
     */
    public final Integer countForStage(long stageId) {
        if (countsByStage == null) {
            List<StageCounts> list = stages;
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
            // Presizes the map for the number of stages, but with a capacity of at least 16.
            LinkedHashMap linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (StageCounts stageCounts : list) {
                linkedHashMap.put(stageCounts.getStageId(), stageCounts.getCount());
            }
            countsByStage = linkedHashMap;
        }
        LinkedHashMap<Long, Integer> linkedHashMap2 = countsByStage;
        Intrinsics.checkNotNull(linkedHashMap2);
        return linkedHashMap2.get(stageId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealCounts)) {
            return false;
        }
        // Compares only stages, so two instances are still equal whether or not either has built
        // its cache yet.
        return Intrinsics.areEqual(this.stages, ((DealCounts) obj).stages);
    }

    @Override
    public final int hashCode() {
        return this.stages.hashCode();
    }

    @Override
    public final String toString() {
        return Builders.appendAndClose(new StringBuilder("DealCounts(stages="), this.stages, ')');
    }
}
