package agenda;

import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.values.Ids;
import com.google.common.collect.i1_2;

import filters.FilterQueryVisitor;

/**
 * Maps an Any value holding Ids to an immutable list of those ids.
 */
public final class IdsValueMapper extends FilterQueryVisitor {
    @Override
    public final Object visitAny(Any any) {
        return i1_2.q(((Ids)any.getValues()).ids);
    }

    public IdsValueMapper(int i) {
        super(i);
    }
}
