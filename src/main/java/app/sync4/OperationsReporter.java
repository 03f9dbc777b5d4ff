/*
 * Turns sync processing data into Gson JSON arrays for reporting. eventsToJson maps each trace to
 * an object holding its relative time and event. operationsToJson maps each processed-changes
 * record to an object with its first operations, counts, resource, durations and traversed-object
 * counts. Both methods build an intermediate list first, then copy it into a JsonArray in input
 * order. The Gson instance serialises the count maps.
 */
package app.sync4;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import app.sync.ChangeType;
import app.sync.ChangesProcessingTrace;
import app.sync.ChangesProcessor;
import com.google.common.collect.Multiset;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.Duration;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class OperationsReporter {
    public static final Duration SHORT_TIMEOUT;
    public static final Duration LONG_TIMEOUT;
    static {
        SHORT_TIMEOUT = Duration.standardSeconds(1L);
        LONG_TIMEOUT = Duration.standardSeconds(3L);
    }

    public final GatheringReporter interactions;
    public final Gson gson;

    public OperationsReporter(Gson gson, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.interactions = interactions;
        this.gson = gson;
    }

    /**
     * Static and stateless; an empty list yields an empty array. The list is raw, so a non-trace
     * element fails with ClassCastException.
     */
    public static JsonArray eventsToJson(ArrayList traceList) {
        ArrayList traceObjects = new ArrayList(CollectionsKt.collectionSizeOrDefault(traceList, 10));
        Iterator it = traceList.iterator();
        while (it.hasNext()) {
            ChangesProcessingTrace changesProcessingTrace = (ChangesProcessingTrace) it.next();
            JsonObject jsonObject = new JsonObject();
            // Each object has exactly two keys: at, taken from relativeMillis, and event.
            jsonObject.addProperty("at", changesProcessingTrace.relativeMillis);
            jsonObject.addProperty("event", changesProcessingTrace.event);
            traceObjects.add(jsonObject);
        }
        JsonArray jsonArray = new JsonArray();
        Iterator it2 = traceObjects.iterator();
        while (it2.hasNext()) {
            jsonArray.add((JsonObject) it2.next());
        }
        return jsonArray;
    }

    /**
     * Output order matches statsList. The size hint only presizes the buffer, and an empty list
     * yields an empty array.
     */
    public final JsonArray operationsToJson(List<ChangesProcessor.ProcessedChangesStats> statsList) {
        Iterable<ChangesProcessor.ProcessedChangesStats> statsEntries = statsList;
        ArrayList statsObjects = new ArrayList(CollectionsKt.collectionSizeOrDefault(statsEntries, 10));
        for (ChangesProcessor.ProcessedChangesStats processedChangesStats : statsEntries) {
            JsonObject jsonObject = new JsonObject();
            JsonArray firstOperations = new JsonArray();
            // Only the first 50 operations are listed. For 120 operations, first_operations holds
            // 50 names while operations_count below still reports 120.
            Iterator it = CollectionsKt.take(processedChangesStats.operations, 50).iterator();
            while (it.hasNext()) {
                firstOperations.add(((ChangeType) it.next()).name());
            }
            Unit unit = Unit.INSTANCE;
            jsonObject.add("first_operations", firstOperations);
            jsonObject.addProperty("operations_count", Integer.valueOf(processedChangesStats.operations.size()));
            ChangesProcessor.Resource resource = processedChangesStats.resource;
            jsonObject.addProperty("resource_type", resource.table);
            jsonObject.addProperty("resource_local_id", resource.localId);
            jsonObject.addProperty("process_changes_duration", processedChangesStats.processDuration);
            jsonObject.addProperty("delete_changes_duration", processedChangesStats.deleteChangesDuration);
            // The multiset's entries become element-to-count pairs. Each distinct element appears
            // once, so a multiset of a, a, b gives {a=2, b=1}.
            Iterable entrySet = processedChangesStats.traversedObjectsCount.entrySet();
            Intrinsics.checkNotNullExpressionValue(entrySet, "entrySet(...)");
            ArrayList elementCounts = new ArrayList(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
            for (Multiset.Entry entry : (Iterable<Multiset.Entry>) entrySet) {
                elementCounts.add(new Pair(entry.getElement(), entry.getCount()));
            }
            Map countsByElement = MapsKt.toMap(elementCounts);
            // Gson turns the map into a JSON object, using each element's string form as the key
            // by default.
            jsonObject.add("traversed_objects", this.gson.toJsonTree(countsByElement));
            statsObjects.add(jsonObject);
        }
        JsonArray statsArray = new JsonArray();
        for (JsonObject jsonObject2 : (ArrayList<JsonObject>) statsObjects) {
            statsArray.add(jsonObject2);
        }
        return statsArray;
    }
}
