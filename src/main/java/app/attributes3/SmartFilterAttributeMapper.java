/*
 * Turns a filter condition into per-attribute filtering data for attributes that have a registered
 * handler. Only an And condition is split: each child operation is paired with its single
 * attribute, the handler registered under that attribute's name maps the child, and attributes
 * without a handler are dropped. The handler table is fixed at construction and holds only the
 * "location" entry.
 */
package app.attributes3;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import attributes.AttributeExtractor;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Operation;

import app.filters.FilterableModel;

import java.util.ArrayList;
import java.util.Map;

public final class SmartFilterAttributeMapper implements FilterDataSource {
    public final Map<String, OperationMapper> attributeHandlers;
    public final AttributeExtractor lock = new AttributeExtractor();

    public SmartFilterAttributeMapper(ContextFilterSource contextFilterSource) {
        // A single-pair mapOf gives a read-only map, so no handler can be added later.
        this.attributeHandlers = MapsKt.mapOf(new Pair<>("location", contextFilterSource));
    }

    @Override
    public final Map<Attribute, FilteringData> filtersFor(Operation operation, FilterableModel filterableModel) {
        // Any operation that is not an And, including a lone condition on "location", yields an
        // empty map.
        if (operation instanceof And) {
            Iterable<Operation> operations = ((And) operation).getOperations();
            ArrayList<Pair> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(operations, 10));
            for (Operation next : operations) {
                // single throws when a child refers to no attribute or to more than one, which
                // aborts the whole call.
                arrayList.add(new Pair(CollectionsKt.single(this.lock.attributesOf(next, filterableModel)), next));
            }
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (Pair attributeOperation : arrayList) {
                Attribute attribute = (Attribute) attributeOperation.getFirst();
                Operation operation2 = (Operation) attributeOperation.getSecond();
                String key = attribute.getIdentifier().getName();
                Pair pair2 = null;
                OperationMapper operationMapper = this.attributeHandlers.get(key);
                if (operationMapper != null) {
                    FilteringData.LocationFilteringData operationData = operationMapper.mapOperation(operation2);
                    pair2 = new Pair(attribute, operationData);
                }
                arrayList2.add(pair2);
            }
            // filterNotNull drops unhandled children, so And(location, name) gives a map holding
            // only the location entry; if two children share an attribute, toMap keeps the later
            // one.
            return MapsKt.toMap(CollectionsKt.filterNotNull(arrayList2));
        } else {
            return (Map) MapsKt.emptyMap();
        }
    }
}
