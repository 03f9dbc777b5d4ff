package predicate;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;

import filters.OperationVisitor;

/**
 * Tells whether an operation tree holds a filter that matches: every filter leaf is tested with
 * matches, and an And, Or or Not holds a match when one of its operands does.
 */
public abstract class FilterPredicate implements OperationVisitor<Boolean> {

    public abstract Boolean matches(Filter filter);

    @Override
    public Boolean visitAnd(And and) {
        return anyMatches(and.getOperations());
    }

    @Override
    public Boolean visitOr(Or or) {
        return anyMatches(or.getOperations());
    }

    @Override
    public Boolean visitNot(Not not) {
        return not.getOperation().accept(this);
    }

    @Override
    public Boolean visitFilter(Filter filter) {
        return matches(filter);
    }

    @Override
    public Boolean visitNoOp(NoOp noOp) {
        return Boolean.FALSE;
    }

    private Boolean anyMatches(Iterable<Operation> operations) {
        for (Operation operation : operations) {
            if (operation.accept(this)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
