/*
 * Declares one callback per operation tree node: And, Or, Not, a leaf Filter and the empty NoOp.
 */
package filters;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Or;

public interface OperationVisitor<T> {

    T visitAnd(And and);

    T visitNot(Not not);

    T visitOr(Or or);

    T visitFilter(Filter filter);

    T visitNoOp(NoOp noOp);
}
