/*
 * Moves list specifications between their stored JSON form and QuadeNex. Reading takes a JSON
 * string from a WorkingList and decodes it into a WorkingListDefinition with the codec's shared
 * Gson. It then parses projection, sort and filter separately and ties them to the list's
 * filterable model. Writing turns each part of a QuadeNex back into its own JSON string. The three
 * toQuadeNex variants differ only in which string they read: the definition, the draft, or the
 * draft with the definition as fallback.
 */
package app.almetec;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListDefinition;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.telderen.SyncStatus;
import com.google.gson.JsonSyntaxException;
import filters.ListItemEntry;
import filters2.SmartFilterCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Converts between WorkingList JSON definitions and QuadeNex.
 */
public final class DataSetSpecs {
    /**
     * A read-only set with one element, the sync status attribute.
     */
    public static final Set<Attribute> defaultAttributes;

    static {
        defaultAttributes = SetsKt.setOf(new Attribute(SyncStatus.ATTRIBUTE, null, 2, null));
    }

    public static final QuadeNex toQuadeNex(WorkingList workingList, SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(workingList, "<this>");
        Intrinsics.checkNotNullParameter(smartFilterCodec, "teldeRenParser");
        return parseQuadeNex(workingList, smartFilterCodec, workingList.getDefinition());
    }

    /**
     * Returns null when getDraft gives null, so callers can tell "nothing to parse" apart from a
     * parsed spec.
     */
    public static final QuadeNex toQuadeNexFromDefinition(WorkingList workingList, SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(workingList, "<this>");
        Intrinsics.checkNotNullParameter(smartFilterCodec, "teldeRenParser");
        String smartListDefinition = workingList.getDraft();
        if (smartListDefinition != null) {
            return parseQuadeNex(workingList, smartFilterCodec, smartListDefinition);
        }
        return null;
    }

    /**
     * Prefers the draft, and a list without one falls back to its stored definition. A draft that
     * is present but malformed is not caught here and throws from parseQuadeNex instead of falling
     * back.
     */
    public static final QuadeNex toQuadeNexOrDefault(WorkingList workingList, SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(workingList, "<this>");
        Intrinsics.checkNotNullParameter(smartFilterCodec, "teldeRenParser");
        QuadeNex quadeNexFromDefinition = toQuadeNexFromDefinition(workingList, smartFilterCodec);
        if (quadeNexFromDefinition == null) {
            quadeNexFromDefinition = toQuadeNex(workingList, smartFilterCodec);
        }
        return quadeNexFromDefinition;
    }

    /**
     * Serialises filter, projection and sort with the shared Gson instance. Projection goes
     * through AttributeJson, so parseQuadeNex can read the result back.
     */
    public static final WorkingListDefinition toSmartListDefinition(QuadeNex quadeNex, SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(quadeNex, "<this>");
        Intrinsics.checkNotNullParameter(smartFilterCodec, "teldeRenParser");
        String filterJson = SmartFilterCodec.gson.toJson(quadeNex.filter);
        List<Attribute> list = quadeNex.projection;
        // The list is presized to the projection's size. It is then copied to a typed array, so
        // Gson writes a JSON array of AttributeJson objects.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<Attribute> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(SmartAttributesKt.toAttributeJson(it.next()));
        }
        AttributeJson[] attributeJsonArray = (AttributeJson[]) arrayList.toArray(new AttributeJson[0]);
        String projectionJson = SmartFilterCodec.gson.toJson(Arrays.copyOf(attributeJsonArray, attributeJsonArray.length));
        List<ListItemEntry> list2 = quadeNex.sorting;
        ListItemEntry[] listItemEntryArray = list2.toArray(new ListItemEntry[0]);
        String sortJson = SmartFilterCodec.gson.toJson(Arrays.copyOf(listItemEntryArray, listItemEntryArray.length));
        // Gson's toJson(Object) returns the text "null" for a null argument, so a null return is
        // not expected here.
        Intrinsics.checkNotNull(filterJson);
        Intrinsics.checkNotNull(sortJson);
        Intrinsics.checkNotNull(projectionJson);
        return new WorkingListDefinition(filterJson, sortJson, projectionJson);
    }

    /**
     * The account sync's name for toSmartListDefinition.
     */
    public static final WorkingListDefinition toDefinition(QuadeNex quadeNex, SmartFilterCodec smartFilterCodec) {
        return toSmartListDefinition(quadeNex, smartFilterCodec);
    }

    /**
     * This is shared by every reading path. str must be a JSON object that holds the filter, sort
     * and projection, each as its own string, in the shape toSmartListDefinition writes.
     */
    public static final QuadeNex parseQuadeNex(WorkingList workingList, SmartFilterCodec smartFilterCodec, String str) {
        WorkingListDefinition workingListDefinition;
        // The model comes from the list's entity type. It is used both to resolve each projection
        // attribute and as the model of the resulting spec.
        FilterableModel filterableModel = EntityTypeKt.toFilterableModel(workingList.getEntityType());
        smartFilterCodec.getClass();
        try {
            workingListDefinition = SmartFilterCodec.gson.fromJson(str, WorkingListDefinition.class);
        } catch (JsonSyntaxException e) {
            // Only malformed outer JSON is wrapped here, with the offending string in the message.
            // Errors from the three part parsers propagate unchanged.
            throw new RuntimeException(Builders.concat("Cannot get definition for json: ", str), e);
        }
        AttributeJson[] jsonArray = SmartFilterCodec.parseAttributes(workingListDefinition.projection);
        Intrinsics.checkNotNullExpressionValue(jsonArray, "getProjection(...)");
        ArrayList arrayList = new ArrayList(jsonArray.length);
        for (AttributeJson attributeJson : jsonArray) {
            Intrinsics.checkNotNull(attributeJson);
            // Each stored attribute is resolved against the model, and the stored order is kept.
            arrayList.add(SmartAttributesKt.attributeFromJson(attributeJson, filterableModel));
        }
        List<ListItemEntry> sorting = SmartFilterCodec.parseSorting(workingListDefinition.sort);
        Intrinsics.checkNotNullExpressionValue(sorting, "getSorting(...)");
        Operation operation = SmartFilterCodec.parseOperation(workingListDefinition.filter);
        Intrinsics.checkNotNullExpressionValue(operation, "getFilteringOperation(...)");
        // Mask 80 sets bits 16 and 64. Bit 16 clears permissions, and bit 32 is unset, so the new
        // HybridContext is kept. fallbackData ends up false because that constructor never
        // forwards it. The context source is chosen by isWorkingList.
        return new QuadeNex(filterableModel, arrayList, sorting, operation, null, new HybridContext(workingList.isWorkingList() ? AdHocSource.WORKING_LIST : AdHocSource.SMART_LIST, 2), 80);
    }
}
