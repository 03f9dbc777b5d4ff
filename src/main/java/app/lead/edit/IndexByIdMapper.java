/*
 * Indexes a list of custom field definitions by remote id into an insertion-ordered map, with one
 * put per definition.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IndexByIdMapper extends Lambda implements Function1 {

    public static final IndexByIdMapper INSTANCE = new IndexByIdMapper(1);

    public IndexByIdMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object source) {
        List definitions = (List<? extends LeadCustomFieldDefinition>) source;
        Iterable iterable = (Iterable) definitions;
        // The capacity is sized from the list size (10 when the size is unknown) and raised to at
        // least 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        byte minimumCapacity = 16;

        if (capacity < minimumCapacity) {
            capacity = minimumCapacity;
        }

        Map result;
        result = new LinkedHashMap(capacity);
        for (Object element : iterable) {
            Object keySource = (element);

            // A repeated remote id keeps the later definition, since put overwrites; a null
            // remoteId becomes a null key.
            result.put(((LeadCustomFieldDefinition) keySource).remoteId, element);
        }
        return result;
    }
}
