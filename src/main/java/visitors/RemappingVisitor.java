package visitors;

import com.google.common.base.Function;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.values.Ids;

import java.util.ArrayList;
import java.util.List;

import app.filtering.loaders.FilterPredicate;
import filters.OperationVisitor;

/**
 * Rebuilds an operation tree with the ids of its stage filters passed through the function; an id
 * that the function maps to null stays as it was. Other filters are kept unchanged.
 */
public final class RemappingVisitor implements OperationVisitor<Operation> {
    public final Function<Long, Long> function;

    public RemappingVisitor(Function function) {
        this.function = function;
    }

    @Override
    public Operation visitAnd(And and) {
        return new And(acceptAll(and.getOperations()));
    }

    @Override
    public Operation visitNot(Not not) {
        return new Not(not.getOperation().accept(this));
    }

    @Override
    public Operation visitOr(Or or) {
        return new Or(acceptAll(or.getOperations()));
    }

    @Override
    public Operation visitFilter(Filter filter) {
        // The same test that picks the stage filter out of the stored operations (kind 28).
        if (!new FilterPredicate(28).apply(filter) || !(filter.getParameter() instanceof Any)
                || !(((Any) filter.getParameter()).getValues() instanceof Ids)) {
            return filter;
        }
        Long[] ids = ((Ids) ((Any) filter.getParameter()).getValues()).ids;
        Long[] remapped = new Long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Long mapped = function.apply(ids[i]);
            remapped[i] = mapped != null ? mapped : ids[i];
        }
        return new Filter(filter.getAttributeJson(), new Any(new Ids(remapped)));
    }

    @Override
    public Operation visitNoOp(NoOp noOp) {
        return noOp;
    }

    private List<Operation> acceptAll(Iterable<Operation> operations) {
        List<Operation> result = new ArrayList<>();
        for (Operation operation : operations) {
            result.add(operation.accept(this));
        }
        return result;
    }
}
