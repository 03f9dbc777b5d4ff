/*
 * Helpers that build lead-status filter operations. toIds reduces lead statuses to the server ids
 * of those that are not deleted. operationForEntityType uses it to build the default operation for
 * each entity type.
 */
package telderen.worklist;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.util.CachedValues;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

public final class FilterOperationsKt {
    /**
     * Keeps the input order. For example, statuses with ids 1, 2 and 3, where 2 is deleted, give
     * [1, 3]; an empty list gives an empty list.
     */
    public static ArrayList toIds(final List list) {
        final ArrayList stages = new ArrayList<>();
        for (final Object o : (Iterable) list) {
            if (!((LeadStatus) o).isDeleted()) {
                stages.add(o);
            }
        }
        // stages is a collection, so its size is used as the capacity and 10 is only the fallback.
        final ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stages, 10));
        for (final Object o : stages) {
            ids.add(((LeadStatus) o).serverId);
        }
        return ids;
    }

    public static Operation operationForEntityType(final EntityType entityType) {
        Operation operation;
        // A null entityType throws NullPointerException at the switch.
        switch (entityType) {
            case LEAD: {
                // Reads the cached statuses at call time, so the filter reflects whatever the
                // cache holds at that moment.
                final List<LeadStatus> list = CachedValues.positionedItems.get();
                final Attribute attribute = new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, null, 2, null);
                final ArrayList ids = toIds(list);
                final Operation[] operations = {new Filter(attribute, new Any(new Ids(ids)))};
                // Leads get an And with one filter matching any non-deleted status id, while
                // contacts and deals get NoOp. Both shapes are ones getOperations2 accepts.
                operation = new And(operations);
                break;
            }
            case CONTACT:
            case DEAL:
                operation = NoOp.INSTANCE;
                break;
            default:
                // Reached by any enum constant other than the three handled above.
                throw new NoWhenBranchMatchedException();
        }
        return operation;
    }
}
