/*
 * Indexes a list of Labels by serverId into an insertion-ordered map; ObservedItemsSupplier uses
 * the shared INSTANCE to turn each list it receives into the lookup map that MarkerDataMapper
 * uses.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.api.model.Label;

import java.util.LinkedHashMap;
import java.util.List;

public final class VisitOutcomesById extends Lambda implements Function1 {
    public static final VisitOutcomesById INSTANCE = new VisitOutcomesById(1);

    public VisitOutcomesById(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List<Label> outcomeLabels = (List) obj;
        // A null list is rejected here with an exception.
        Intrinsics.checkNotNull(outcomeLabels);
        // The capacity comes from the list size through mapCapacity and is raised to at least 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(outcomeLabels, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap labelsById = new LinkedHashMap(capacity);
        for (Label label : outcomeLabels) {
            // For duplicate serverIds the last label wins, but the key keeps the position of its
            // first insertion.
            labelsById.put(label.serverId, label);
        }
        return labelsById;
    }
}
