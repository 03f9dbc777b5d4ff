/*
 * One-argument function that turns a list of lead statuses into an And holding a single filter.
 * The filter matches the server id of any non-deleted status. operationForEntityType builds the
 * same shape for leads from the cached statuses.
 */
package telderen.worklist;

import kotlin.jvm.functions.Function1;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.Ids;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListToFilterOperation extends Lambda implements Function1 {

    public ListToFilterOperation(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // toIds drops deleted statuses, so an empty or fully deleted list yields an Any over no
        // ids.
        Operation[] operations = {
                new Filter(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE, null, 2, null),
                        new Any(
                                new Ids(
                                        FilterOperationsKt.toIds(list)
                                )
                        )
                )
        };
        return new And(operations);
    }
}
