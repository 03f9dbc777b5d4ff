package telderen.worklist;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.values.Ids;

import app.collectionutil.l_2;

import java.util.List;

/**
 * Turns a list of stages into an And holding one filter that matches a lead status among the
 * non-deleted stage ids.
 */
public final class ListToFilterOperation extends l_2 implements ev.l_2 {

    public ListToFilterOperation(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // An empty or fully deleted stage list yields an Any over no ids.
        Operation[] operations = {
                new Filter(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.INSTANCE, null, 2, null),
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
