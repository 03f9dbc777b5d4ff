/*
 * Decides whether a filter Operation tree can be evaluated locally by walking it with an
 * OperationVisitor and calling isEvaluableLocally again for each child operation. NoOp is always
 * local, and a Filter is local when IsLocalNodeExpression answers false for its parameter. And and
 * Or are local only if every child is, and Not gives the same answer as its operand.
 * FilterResultMapper uses the result to choose between Empty and a failed status for each request.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import filters.OperationVisitor;

import java.util.Iterator;
import java.util.List;

public final class OperationLocality {
    public static final boolean isEvaluableLocally(Operation operation, FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        // A fresh visitor is built for each call and captures filterableModel, which the nested
        // calls pass on.
        return ((Boolean)operation.accept(new OperationVisitor() {
            // Returns true for an empty list and otherwise stops at the first child that is not
            // local; for example, [local, remote, local] returns false after checking two
            // children.
            private final boolean allOperationsLocal(FilterableModel filterableModel, List list) {
                boolean cond = true;
                boolean res;
                List checkedList = list;
                if (checkedList.isEmpty()) {
                    cond = true;
                } else {
                    Iterator checkedIterator = checkedList.iterator();

                    // Loops while each child is local, returning true once the iterator runs out;
                    // leaving the loop means a child was not local.
                    do {
                        if (!checkedIterator.hasNext()) {
                            return cond;
                        }

                        res = (Boolean) OperationLocality.isEvaluableLocally((Operation) checkedIterator.next(), filterableModel);
                    } while(res);

                    cond = false;
                }

                return cond;
            }

            @Override
            public final Object visitNoOp(NoOp noOp) {
                Intrinsics.checkNotNullParameter(noOp, "noOp");
                return Boolean.TRUE;
            }

            @Override
            public final Object visitFilter(Filter filter) {
                Intrinsics.checkNotNullParameter(filter, "filter");
                @SuppressWarnings ("rawtypes")
                boolean isEvaluableLocally = !filter.getParameter().accept(new IsLocalNodeExpression());
                return isEvaluableLocally;
            }

            @Override
            public final Object visitOr(Or operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                List<Operation> operations = operation.getOperations();
                // Or uses the same all-children rule as And, so one non-local branch makes the
                // whole Or non-local.
                return this.allOperationsLocal(filterableModel, operations);
            }

            @Override
            public final Object visitNot(Not not) {
                Intrinsics.checkNotNullParameter(not, "operation");
                // Not passes on its operand's answer unchanged.
                return OperationLocality.isEvaluableLocally(not.getOperation(), filterableModel);
            }

            @Override
            public final Object visitAnd(And operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                List<Operation> operations = operation.getOperations();
                return this.allOperationsLocal(filterableModel, operations);
            }
        })).booleanValue();
    }
}
