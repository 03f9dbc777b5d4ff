/*
 * Flattens an operation tree into the filters it contains, walking And and Or operands lazily
 * through Guava's transformAndConcat.
 */
package filters;

import app.dataset.FunctionAdapter;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Or;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

// Collects every filter of an operation tree
public final class FilterListVisitor implements OperationVisitor {
    /**
     * Cast to a Guava Function and applied to each And or Or operand; the results are concatenated
     * into one iterable.
     */
    public final FunctionAdapter mapper = new FunctionAdapter(14, this);

    @Override
    public Object visitNot(Not not) {
        return (Iterable<Filter>) not.getOperation().accept(this);
    }

    @Override
    public Object visitNoOp(NoOp noOp) {
        // A NoOp contributes no filters.
        return ImmutableList.of();
    }

    @Override
    public Object visitFilter(Filter filter) {
        return ImmutableList.of(filter);
    }

    @Override
    public Object visitAnd(And and) {
        return FluentIterable.from(and.getOperations()).transformAndConcat((com.google.common.base.Function) this.mapper);
    }

    @Override
    public Object visitOr(Or or) {
        return FluentIterable.from(or.getOperations()).transformAndConcat((com.google.common.base.Function) this.mapper);
    }
}
