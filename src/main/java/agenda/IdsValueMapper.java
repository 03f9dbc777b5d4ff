/*
 * Visitor that turns an Any whose values are Ids into an immutable list of those ids; other value
 * types fail the cast.
 */
package agenda;

import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.values.Ids;
import com.google.common.collect.ImmutableList;

import filters.FilterQueryVisitor;

public final class IdsValueMapper extends FilterQueryVisitor {
    @Override
    public final Object visitAny(Any any) {
        return ImmutableList.copyOf(((Ids)any.getValues()).ids);
    }

    public IdsValueMapper(int i) {
        super(i);
    }
}
